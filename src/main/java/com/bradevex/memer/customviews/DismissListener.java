/*
 * One shared click listener that closes whichever dialog fired it, no matter which button was
 * pressed.
 */
package com.bradevex.memer.customviews;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissListener() {
    }

    static {
        INSTANCE = new DismissListener();
    }
}
