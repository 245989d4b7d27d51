/*
 * Captures a view's pixels into a bitmap and writes bitmaps as JPEG files under the app's folder
 * in external storage. captureView gives the bitmap to a callback, asynchronously through
 * PixelCopy on API 26 and later, or at once by drawing the view on older versions. saveBitmap
 * reports the saved file's absolute path, or null, through its callback.
 */
package com.bradevex.memer.utils.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;

import com.pixplicity.easyprefs.library.Prefs;

public final class ScreenshotHelper {
    private final String appName;

    public final void captureView(View view, Window window, Function1<? super Bitmap, Unit> bitmapCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A width or height of zero makes createBitmap throw, so the view must already be laid
            // out.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            int[] locations = new int[2];
            view.getLocationInWindow(locations);
            // The copy region is the view's bounds in window coordinates: a 300×200 view at (10,
            // 50) copies Rect(10, 50, 310, 250).
            Rect rect = new Rect(locations[0], locations[1], locations[0] + view.getWidth(), locations[1] + view.getHeight());
            PixelCopy.request(window, rect, bitmap, new PixelCopyCallback(bitmapCallback, bitmap), new Handler(Looper.getMainLooper()));
        } else {
            // Older versions draw the view into an RGB_565 bitmap, which has no alpha, and the
            // callback runs before captureView returns.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            canvas.setBitmap(null);
            bitmapCallback.invoke(bitmap);
        }
    }

    public final void saveBitmap(Bitmap finalBitmap, Context context, Function1<? super String, Unit> callback) {
        // The name is the stored user id plus the current time in milliseconds: "abc" and 1234
        // give "abc1234.jpg".
        String fileName = Prefs.getString("current_user_id", "") + System.currentTimeMillis() + ".jpg";
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File destDirectory = new File(storagePath + "/" + this.appName + "/created");
        destDirectory.mkdirs();
        File photo = new File(destDirectory, fileName);
        photo.mkdirs();
        if (photo.exists()) {
            photo.delete();
        }

        try {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
            new MediaScanner(context, photo);
            callback.invoke(photo.getAbsolutePath());
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.invoke(null);
        }

    }

    public ScreenshotHelper() {
        super();
        this.appName = "Daily Memes";
    }
}
