/*
 * Enumeration with two constants and no fields or behaviour.
 */
package com.bradevex.memer.utils.download;

public enum DownloadType {
    SHARED,
    DOWNLOADED
}
