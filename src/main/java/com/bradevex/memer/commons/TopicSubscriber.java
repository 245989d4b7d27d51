package com.bradevex.memer.commons;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for the topic subscription; it only logs the outcome and has no state, so
 * one shared instance serves every call.
 */
final class TopicSubscriber<TResult> implements OnCompleteListener<Void> {
    public static final TopicSubscriber INSTANCE = new TopicSubscriber();

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            e.e.b.f_2.c("Subscribed to topic");
        } else {
            e.e.b.f_2.c("Failed to subscribe to topic");
        }

    }
}
