package com.bradevex.memer.di;

import com.bradevex.memer.utils.download.DownloadManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes no dependencies, so a single shared instance of the factory is enough.
 */
final class DownloadManagerFactory extends Lambda<DownloadManager> implements Function1<n.a.b.e.a, DownloadManager> {

    public static final DownloadManagerFactory INSTANCE = new DownloadManagerFactory();

    DownloadManagerFactory() {
        super(1);
    }

    @Override
    public final DownloadManager invoke(n.a.b.e.a it) {
        // Registered as Single, so this runs only once per container.
        return new DownloadManager();
    }
}
