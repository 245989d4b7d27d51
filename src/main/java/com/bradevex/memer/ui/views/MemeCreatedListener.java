/*
 * Success handler for the meme save task that only logs a debug message. The shared INSTANCE is
 * reused for every save.
 */
package com.bradevex.memer.ui.views;

import com.google.android.gms.tasks.OnSuccessListener;
import com.orhanobut.logger.Logger;

final class MemeCreatedListener implements OnSuccessListener<Void> {
    public static final MemeCreatedListener INSTANCE = new MemeCreatedListener();

    @Override
    public final void onSuccess(Void it) {
        Logger.d("Created meme");
    }

    MemeCreatedListener() {
    }
}
