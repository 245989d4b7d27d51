/*
 * Shows an alert with one button and a title and message from the caller.
 */
package com.bradevex.memer.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bradevex.memer.R;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog {
    public final void show(Context context, String title, String message) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.got_it, DismissListener.INSTANCE);
        // Back presses and taps outside do not close the dialog, so the got_it button, wired to
        // DismissListener, is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
