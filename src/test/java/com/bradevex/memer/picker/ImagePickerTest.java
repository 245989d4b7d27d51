/*
 * Runs an ImagePicker on a Robolectric activity the way Android would. pick starts the chooser and
 * registers the picked Uri's stream with the shadow content resolver. answer feeds the captured
 * request code back through onActivityResult. The PickRequest callbacks append to events and keep
 * the delivered file in picked, so the tests check the callback order and the decoded size of the
 * stored file.
 */
package com.bradevex.memer.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.util.*;

/** ImagePicker: the picked picture is copied, downscaled to about 700 px, and each result reaches its request. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private Activity activity;
    private ImagePicker picker;
    private final List<String> events = new ArrayList<>();
    private File picked;
    private Uri uri;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new ImagePicker(activity, ImagePicker.MediaType.IMAGE);
    }

    /** Picks through the chooser with a content Uri serving the stream; gives the request code. */
    private int pick(boolean compress, InputStream content) {
        picker.pickImage(new PickRequest() {
            @Override
            public void onResult(boolean isSuccess, File file, ImagePicker.MediaType mediaType) {
                events.add("result " + isSuccess + " " + (file != null));
                picked = file;
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        }, compress);
        // The Uri is built after pickImage and gets a new suffix from events.size(), so a second
        // pick in one test serves its own stream; answer reuses the latest one.
        uri = Uri.parse("content://media/picked/" + events.size());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, content);
        // Takes the intent that pickImage just started; its request code is what onActivityResult
        // must receive to match this request.
        return shadowOf(activity).getNextStartedActivityForResult().requestCode;
    }

    private void answer(int code, int resultCode) {
        picker.onActivityResult(code, resultCode, new Intent().setData(uri));
    }

    private int[] compressedSize(int width, int height) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encodes a real JPEG of the given size at quality 80, so the picker has an actual picture
        // to decode and scale.
        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        answer(pick(true, new ByteArrayInputStream(jpeg.toByteArray())), Activity.RESULT_OK);
        assertEquals("result true true", events.get(events.size() - 1));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so outWidth and outHeight give the stored size without loading
        // any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picked.getPath(), bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    public void largePicturesAreScaledToAbout700OnTheShorterSide() {
        // 2800x1400 has a shorter side of 1400, halved to 700, giving 1400x700; 600x400 is already
        // below 700 and keeps its size.
        assertArrayEquals(new int[]{1400, 700}, compressedSize(2800, 1400));
        assertArrayEquals(new int[]{700, 1400}, compressedSize(1400, 2800));
        assertArrayEquals(new int[]{600, 400}, compressedSize(600, 400));
    }

    @Test
    public void cancelUnknownCodeAndFailingStreamReachTheRequest() {
        int code = pick(false, new ByteArrayInputStream(new byte[0]));
        answer(code, Activity.RESULT_CANCELED);
        // A code the picker never issued must produce no callback, so events still holds only the
        // cancel.
        answer(code + 100, Activity.RESULT_OK);
        assertEquals(List.of("cancel"), events);
        code = pick(false, new InputStream() {
            @Override
            public int read() throws IOException {
                // Every read fails, so the copy cannot finish and the request must get a failed
                // result with no file.
                throw new IOException("unreadable");
            }
        });
        answer(code, Activity.RESULT_OK);
        assertEquals(List.of("cancel", "result false false"), events);
    }
}
