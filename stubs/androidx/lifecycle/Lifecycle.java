// Stand-in for AndroidX Lifecycle: a state that its owner moves; observers run on every change.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private State state = State.INITIALIZED;
    private final List<Runnable> observers = new ArrayList<>();

    public State getCurrentState() {
        return state;
    }

    public void addObserver(Runnable observer) {
        // Adding an observer does not run it here, whereas AndroidX's LifecycleRegistry brings a
        // new observer up to the current state at once.
        observers.add(observer);
    }

    public void setCurrentState(State newState) {
        if (newState == state) return;
        state = newState;
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
        if (newState == State.DESTROYED) observers.clear();
    }
}
