/*
 * Stateless singleton with two helpers: building a File for a download named from its URL, and
 * writing device details as the opening of a feedback message.
 */
package com.bradevex.memer.utils.download;

import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

public final class DownloadHelper {
    public static final DownloadHelper INSTANCE;

    public final File getPictureFile(String url) {
        String picturesDirectory = Environment.DIRECTORY_PICTURES;
        // DIRECTORY_PICTURES holds only a directory name, so the returned File is a relative path.
        // URLUtil guesses the file name from the URL alone.
        return new File(picturesDirectory + File.separator + URLUtil.guessFileName(url, null, null));
    }

    public final String getDeviceInfo() {
        // The os.version property is followed by the build's incremental number in parentheses.
        String info = "My Device Info is:\n OS Version: " + System.getProperty("os.version") + '(' + Build.VERSION.INCREMENTAL + ')';
        info = info + "\n OS API Level: " + Build.VERSION.SDK_INT;
        info = info + "\n Device: " + Build.DEVICE;
        info = info + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ')';
        info = info + "\n";
        info = info + "\n Hi my feedback about Daily Memes is";
        return info;
    }

    private DownloadHelper() {
        super();
    }

    static {
        INSTANCE = new DownloadHelper();
    }
}
