// Stand-in for Play Services Task: a result completed once; listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the getResult, getException and isComplete methods that the Play Services Task offers.
 */
public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception exception;

    Task() {
    }

    synchronized void complete(T value, Exception error) {
        if (done) throw new IllegalStateException("Task is already complete");
        done = true;
        result = value;
        exception = error;
        for (Runnable r : waiting) MAIN.post(r);
        waiting.clear();
    }

    private synchronized void whenDone(Runnable r) {
        if (done) MAIN.post(r);
        else waiting.add(r);
    }

    public synchronized boolean isSuccessful() {
        return done && exception == null;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenDone(() -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }
}
