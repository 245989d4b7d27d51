package com.bradevex.memer.utils.download;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    final Bitmap bitmap;
    final Function1 callback;

    @Override
    public final void onPixelCopyFinished(int result) {
        // The callback gets the bitmap when the copy succeeds (0), and null on any other result.
        Function1 bitmapCallback = this.callback;
        Bitmap copiedBitmap = this.bitmap;
        bitmapCallback.invoke(result == 0 ? copiedBitmap : null);

    }

    PixelCopyCallback(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }
}
