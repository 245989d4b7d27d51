package com.bradevex.memer.customviews;

import android.content.Context;

import com.bradevex.memer.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a simple message with one button that closes it.
 */
public final class MessageDialog {
    public final void show(Context context, String title, String message) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        androidx.appcompat.app.b_2.a dialog = new androidx.appcompat.app.b_2.a(context);
        dialog.k(title);
        dialog.g(message);
        dialog.i(R.string.got_it, DismissListener.INSTANCE);
        // The dialog cannot be dismissed by tapping outside or going back, only by the button.
        dialog.d(false);
        dialog.l();
    }
}
