/*
 * Hands out one shared Toggle that always reports off and ignores resets.
 */
package app.noop;

import app.Toggle;

public final class NoOpProvider {

    /**
     * Built once, so every getInstance call returns this same object.
     */
    private static final Disabled instance = new Disabled();

    public static Toggle getInstance() {
        return instance;
    }

    static final class Disabled implements Toggle {

        @Override
        public boolean isOn() {
            return false;
        }

        @Override
        public void reset() {

        }
    }
}
