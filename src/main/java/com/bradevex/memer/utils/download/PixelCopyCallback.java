package com.bradevex.memer.utils.download;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    final Bitmap bitmap;
    final Function1 callback;

    @Override
    public final void onPixelCopyFinished(int result) {
        // The callback gets the bitmap when the copy succeeds, and null on any other result.
        this.callback.invoke(result == PixelCopy.SUCCESS ? this.bitmap : null);

    }

    PixelCopyCallback(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }
}
