/*
 * Koin factory that builds a new DownloadManager on each call; a single shared INSTANCE serves as
 * the definition's factory, since it holds no state.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.utils.download.DownloadManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParameterList;

final class DownloadManagerFactory extends Lambda<DownloadManager> implements Function1<ParameterList, DownloadManager> {

    public static final DownloadManagerFactory INSTANCE = new DownloadManagerFactory();

    DownloadManagerFactory() {
        super(1);
    }

    @Override
    public final DownloadManager invoke(ParameterList it) {
        return new DownloadManager();
    }
}
