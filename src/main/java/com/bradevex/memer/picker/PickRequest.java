/*
 * Holds one pick's state and receives its outcome. ImagePicker sets the media type at launch and
 * the file during the copy. It then calls onResult, with false and a null file on failure, or
 * onCancel.
 */
package com.bradevex.memer.picker;

import java.io.File;

public abstract class PickRequest {
    private File file ;
    private ImagePicker.MediaType mediaType;

    public abstract void onResult(boolean isSuccess , File file , ImagePicker.MediaType mediaType) ;

    public abstract void onCancel() ;

    public final File getFile() {
        return file ;
    }

    public final ImagePicker.MediaType getMediaType() {
        return mediaType ;
    }

    public final void setFile(File file) {
        this.file = file ;
    }

    public final void setMediaType(ImagePicker.MediaType mediaType) {
        this.mediaType = mediaType ;
    }

}
