package com.bradevex.memer.ui.views;

import com.google.android.gms.tasks.OnFailureListener;
import e.e.b.f_2;

import kotlin.Unit;

/**
 * Shared failure listener for meme writes: prints the stack trace and logs.
 */
final class MemeCreateErrorListener implements OnFailureListener {
    public static final MemeCreateErrorListener INSTANCE = new MemeCreateErrorListener();

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        f_2.b(Unit.INSTANCE);
    }

    MemeCreateErrorListener() {
    }
}
