package com.bradevex.memer.ui.viewmodel;

import com.bradevex.memer.utils.download.DownloadType;

// Maps each download status to its switch case index.
public final class DownloadStatusMapping {
    /**
     * Indexed by ordinal: SHARED maps to 1, DOWNLOADED to 2, and any other status stays 0, which
     * matches no case.
     */
    public static final int[] switchCases = new int[DownloadType.values().length];

    static {
        switchCases[DownloadType.SHARED.ordinal()] = 1;
        switchCases[DownloadType.DOWNLOADED.ordinal()] = 2;
    }
}
