/*
 * Failure handler for the meme save task: prints the exception's stack trace and writes a debug
 * entry through Logger. One shared instance serves every save.
 */
package com.bradevex.memer.ui.views;

import com.google.android.gms.tasks.OnFailureListener;
import com.orhanobut.logger.Logger;

import kotlin.Unit;

final class MemeCreateErrorListener implements OnFailureListener {
    public static final MemeCreateErrorListener INSTANCE = new MemeCreateErrorListener();

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        Logger.d(Unit.INSTANCE);
    }

    MemeCreateErrorListener() {
    }
}
