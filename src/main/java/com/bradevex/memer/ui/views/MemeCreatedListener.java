package com.bradevex.memer.ui.views;

import com.google.android.gms.tasks.OnSuccessListener;
import e.e.b.f_2;

/**
 * Shared success listener for meme writes; it only logs.
 */
final class MemeCreatedListener<TResult> implements OnSuccessListener<Void> {
    public static final MemeCreatedListener INSTANCE = new MemeCreatedListener<>();

    @Override
    public final void onSuccess(Void it) {
        f_2.c("Created meme");
    }

    MemeCreatedListener() {
    }
}
