package com.bradevex.memer.utils.download;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import j.y.c.l_2;

final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    final Bitmap bitmap;
    final l_2 callback;

    @Override
    public final void onPixelCopyFinished(int result) {
        // The callback runs only when the copy succeeds (0); on any other result it is never
        // called.
        if (result == 0) {
            l_2 bitmapCallback = this.callback;
            Bitmap copiedBitmap = this.bitmap;
            bitmapCallback.i(copiedBitmap);
        }

    }

    PixelCopyCallback(l_2 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }
}
