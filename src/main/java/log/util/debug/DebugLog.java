package log.util.debug;

import android.util.Log;

/**
 * Debug output under one tag.
 */
public final class DebugLog {
    public static void print(String message) {
        Log.d("DebugLog", message);
    }

    /**
     * Not instantiable; call print statically.
     */
    private DebugLog() {
    }
}
