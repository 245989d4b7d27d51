package com.bradevex.memer.utils.download;

/**
 * What became of a requested download.
 */
public enum DownloadStatus {
    SHARED,
    DOWNLOADED
}
