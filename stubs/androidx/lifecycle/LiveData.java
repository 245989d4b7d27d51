// Stand-in for AndroidX LiveData: keeps the latest value and hands it to observers whose owner is
// at least STARTED; an observer goes when its owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {
    private T value;
    private int version;
    private final Map<Observer<? super T>, Runnable> observers = new LinkedHashMap<>();

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A repeated observer is silently ignored, even with another owner, where AndroidX throws
        // IllegalArgumentException.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) return;
        Runnable wrapper = new Runnable() {
            int seen;

            @Override
            public void run() {
                Lifecycle.State state = lifecycle.getCurrentState();
                if (state == Lifecycle.State.DESTROYED) {
                    observers.remove(observer);
                } else if (state.isAtLeast(Lifecycle.State.STARTED) && seen != version && observers.get(observer) == this) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
        observers.put(observer, wrapper);
        lifecycle.addObserver(wrapper);
        wrapper.run();
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T newValue) {
        value = newValue;
        version++;
        for (Runnable wrapper : new ArrayList<>(observers.values())) wrapper.run();
    }

    protected void postValue(T newValue) {
        // Each post is delivered on its own here, whereas AndroidX keeps only the latest pending
        // value.
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }
}
