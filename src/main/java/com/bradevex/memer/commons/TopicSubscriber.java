/*
 * Shared completion listener for a messaging topic subscription; it only logs through Logger
 * whether the task succeeded or failed, with no retry.
 */
package com.bradevex.memer.commons;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.orhanobut.logger.Logger;

final class TopicSubscriber implements OnCompleteListener<Void> {
    public static final TopicSubscriber INSTANCE = new TopicSubscriber();

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Logger.d("Subscribed to topic");
        } else {
            Logger.d("Failed to subscribe to topic");
        }

    }
}
