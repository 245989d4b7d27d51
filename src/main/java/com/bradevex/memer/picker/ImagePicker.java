/*
 * Lets an activity or fragment pick an image through the system chooser and receive it as a local
 * file. pickImage stores the PickRequest under a fresh request code and starts the chooser. The
 * host must forward its result to onActivityResult, which finds the request by that code and
 * copies the chosen content into a new timestamped file under the app's files directory. If
 * enabled, it then downsamples the image, turns it upright from its EXIF orientation and rewrites
 * it as JPEG. Finally it reports success, failure or cancellation to the request and drops it from
 * the pending map.
 */
package com.bradevex.memer.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ImagePicker {
    private static final String TAG="ImagePicker";

    /**
     * Whenever activity is non-null it takes priority over fragment, in every method that uses a
     * host.
     */
    private Activity activity;
    private Fragment fragment;
    private MediaType mediaType;
    /**
     * Requests waiting for a result, keyed by request code; an entry is removed once its success,
     * failure or cancel is delivered.
     */
    private HashMap<Integer, PickRequest> pending;
    /**
     * This is one flag for the whole picker, not per request: the latest pickImage call decides
     * compression for whichever result is handled next.
     */
    private boolean compressImage = true;
    /**
     * Incremented before each launch, so the first request uses code 101.
     */
    private int requestCode = 100;

    public ImagePicker(Activity activity, MediaType mediaType) {
        this.activity = activity;
        this.pending = new HashMap<>();
    }

    /**
     * Derives the decode sample factor from the shorter side only: width greater than height
     * divides height by reqHeight, otherwise width by reqWidth. For a 4000x3000 image with 700
     * requested, 3000/700 = 4.29 rounds to 4. An image within both limits gets 1. For 800x300,
     * 300/700 rounds to 0.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                return Math.round((float) height / (float) reqHeight);
            }
            else {
                return Math.round((float) width / (float) reqWidth);
            }
        }
        return 1;
    }

    /**
     * Rewrites the file in place as a downsampled, upright JPEG at quality 100. A null or empty
     * path, an image that cannot be decoded, or a logged IOException leaves the file as it is.
     * Every path returns the same File.
     */
    private File compressCameraImage(File file) {
        try {
            if (file != null && !file.getPath().isEmpty()) {
                Bitmap bitmap = decodeScaledBitmap(file, 700);
                if (bitmap == null) {
                    return file;
                }
                // Encoding into memory first means the file is only truncated and rewritten once
                // the JPEG bytes exist.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                }
                return file;
            }
            return file;
        }
        catch (IOException e) {
            Log.d(TAG, "compressCameraImage", e);
            return file;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller owns both.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * The name carries the local time to the second, so two picks in the same second map to one
     * path, and onActivityResult deletes the older file. The "Daily Memes" directory is not
     * created here. Returns null when neither the activity nor the fragment's context is
     * available.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "JPEG_" + timeStamp + ".jpg";
        if (this.activity != null) {
            return new File(new File(this.activity.getFilesDir(), "Daily Memes"), fileName);
        } else if(this.fragment!=null && this.fragment.getContext()!=null){
            return new File(new File(this.fragment.getContext().getFilesDir(), "Daily Memes"), fileName);
        }
        return null;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, fills only the dimensions
     * into options. The sample factor is derived from those, and the second pass decodes the
     * pixels at that reduced size. If the rotation step throws, for example because the decode
     * returned null, the error is logged and the unrotated bitmap, possibly null, is returned.
     */
    private static Bitmap decodeScaledBitmap(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options, size, size);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        try {
            // A missing tag reads as normal and gets no rotation. The rotated orientations are
            // turned 180, 90 and 270 degrees so the pixels appear upright.
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            // With an unrotated orientation the matrix stays identity, so the redraw keeps the
            // pixels' layout.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (Exception e) {
            Log.d(TAG, "getBitmapFromFile", e);
        }
        return bitmap;
    }

    // Copies the picked content into a new file, optionally compresses it and notifies the request.
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Result codes other than OK and CANCELED are ignored and leave the request pending.
        if (resultCode == Activity.RESULT_OK) {
            if (pending.containsKey(requestCode)){
                PickRequest pickRequest = pending.get(requestCode);
                if(pickRequest!=null){
                    // A request that already holds a file skips the copy and goes straight to
                    // compression and the success callback.
                    if (pickRequest.getFile() == null) {
                        try {
                            pickRequest.setFile(createImageFile());
                            // An older file with the same name is deleted so the copy starts
                            // empty. Otherwise the parent directory is created, because
                            // createImageFile does not make it. A null file from createImageFile
                            // throws here and is reported as a failure.
                            if (pickRequest.getFile().exists()) {
                                pickRequest.getFile().delete();
                            } else {
                                pickRequest.getFile().getParentFile().mkdirs();
                            }
                            InputStream inputStream = null;
                            if (this.activity != null) {
                                inputStream = this.activity.getContentResolver().openInputStream(intent.getData());
                            } else if (this.fragment != null) {
                                inputStream = this.fragment.getActivity().getContentResolver().openInputStream(intent.getData());
                            }
                            // A null stream has nothing to copy, so the request fails below.
                            if (inputStream == null) {
                                throw new FileNotFoundException(String.valueOf(intent.getData()));
                            }
                            try (InputStream in = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(pickRequest.getFile())) {
                                copyStream(in, fileOutputStream);
                            }
                        } catch (Exception e) {
                            pickRequest.onResult(false, null, pickRequest.getMediaType());
                            pending.remove(requestCode);
                            return;
                        }
                    }
                    if (this.compressImage) {
                        File file = pickRequest.getFile();
                        // compressCameraImage rewrites the same path, so the File set back on the
                        // request is the same object.
                        compressCameraImage(file);
                        pickRequest.setFile(file);
                    }
                    pickRequest.onResult(true, pickRequest.getFile(),pickRequest.getMediaType());
                    pending.remove(requestCode);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (pending.containsKey(requestCode)){
                PickRequest pickRequest = pending.get(requestCode);
                if(pickRequest!=null){
                    pickRequest.onCancel();
                }
                // The entry is removed even when the stored request is null.
                pending.remove(requestCode);
            }
        }
    }

    public enum MediaType {
        IMAGE,
        VIDEO
    }

    /**
     * Each call takes the next request code and sets the media type on the request before storing
     * it. With neither host set, the request is still stored but no chooser starts.
     */
    public void pickImage(PickRequest pickRequest, boolean compressImage) {
        this.mediaType = MediaType.IMAGE;
        this.compressImage = compressImage;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Incremented before the put, so the code stored in pending matches the one passed to
        // startActivityForResult.
        requestCode++;
        pickRequest.setMediaType(mediaType);
        pending.put(requestCode, pickRequest);
        if (this.activity != null) {
            this.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        }
        else if (this.fragment != null) {
            this.fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        }
    }
}
