package com.bradevex.memer.utils.download;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    final Bitmap bitmap;
    final Function1 callback;

    @Override
    public final void onPixelCopyFinished(int result) {
        // The callback runs only when the copy succeeds (0); on any other result it is never
        // called.
        if (result == 0) {
            Function1 bitmapCallback = this.callback;
            Bitmap copiedBitmap = this.bitmap;
            bitmapCallback.invoke(copiedBitmap);
        }

    }

    PixelCopyCallback(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }
}
