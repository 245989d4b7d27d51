/*
 * Adapts the remote meme source interface onto the service interface, forwarding each call's
 * arguments and continuation unchanged. Each method returns the service's result as Object, which
 * is either the Retrofit response or the coroutine suspension marker, as with any Kotlin suspend
 * function called from Java.
 */
package com.bradevex.memer.data;

import com.bradevex.memer.api.MemeDataSource;
import com.bradevex.memer.api.MemeRemoteSource;
import com.bradevex.memer.data.model.Meme;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class RemoteMemeSource implements MemeRemoteSource {
    private final MemeDataSource service;

    public RemoteMemeSource(MemeDataSource memeService) {
        this.service = memeService;
    }

    @Override
    public Object fetchMemesSince(int id, Continuation<? super Response<List<Meme>>> continuation) {
        return service.getMemesSince(id, continuation);
    }

    @Override
    public Object fetchMemes(Continuation<? super Response<List<Meme>>> continuation) {
        return service.getMemes(continuation);
    }

    @Override
    public Object markDownloaded(int id, Continuation<? super Response<Object>> continuation) {
        return service.markDownloaded(id, continuation);
    }

    @Override
    public Object fetchLatestMemes(Continuation<? super Response<List<Meme>>> continuation) {
        // Always passes 0 as the first argument, so callers of fetchLatestMemes cannot choose a
        // different value.
        return service.getLatestMemes(0, continuation);
    }

    @Override
    public Object likeMeme(int id, Continuation<? super Response<Object>> continuation) {
        return service.likeMeme(id, continuation);
    }

    @Override
    public Object markShared(int id, Continuation<? super Response<Object>> continuation) {
        return service.markShared(id, continuation);
    }
}
