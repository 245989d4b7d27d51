package com.bradevex.memer.ui.viewmodel;

import com.bradevex.memer.utils.download.DownloadType;

// Maps each download status to its switch case index.
public final class DownloadStatusMapping {
    /**
     * Indexed by ordinal: SHARED maps to 1, DOWNLOADED to 2, and any other status stays 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$com$bradevex$memer$utils$download$DownloadStatus = new int[DownloadType.values().length];

    static {
        $SwitchMap$com$bradevex$memer$utils$download$DownloadStatus[DownloadType.SHARED.ordinal()] = 1;
        $SwitchMap$com$bradevex$memer$utils$download$DownloadStatus[DownloadType.DOWNLOADED.ordinal()] = 2;
    }
}
