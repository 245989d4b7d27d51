/*
 * Puts a local store and a remote service behind the meme cache interface. Local reads and writes
 * go straight to the local source. Each remote call is wrapped in an anonymous network-bound
 * repository whose fetchRemote forwards the suspend call with its continuation. flowOn then moves
 * that flow onto the IO dispatcher, so the network work runs off the collector's thread. For
 * fetchMemesSince, loadLastId chooses the id that is sent, using shared preferences.
 */
package com.bradevex.memer.data;

import com.bradevex.memer.api.MemeCache;
import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.api.MemeRemoteSource;
import com.bradevex.memer.api.NetworkBoundRepository;
import com.bradevex.memer.api.Resource;
import com.bradevex.memer.data.model.Meme;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Response;

public final class MemeRepository implements MemeCache {
    private final MemeRemoteSource remoteSource;
    private final MemeLocalSource localSource;
    /**
     * Page value that marks a first load; loadLastId compares the caller's id against it.
     */
    private final int initialPage = 1;

    public MemeRepository(MemeRemoteSource remoteSource, MemeLocalSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    /**
     * The caller's id only picks the branch and is never returned. When id equals initialPage (1),
     * the fixed start value 1000000000 is used, so a first load ignores any stored id. For any
     * other id, the "last_id" preference is read, with the same start value as the fallback when
     * it was never written. So id 1 gives 1000000000 and id 5 gives the stored last_id.
     */
    private final int loadLastId(int id) {
        return id != this.initialPage ? Prefs.getInt("last_id", 1000000000) : 1000000000;
    }

    @Override
    public int countBySmallUrl(String smallUrl) {
        return localSource.countBySmallUrl(smallUrl);
    }

    @Override
    public Flow<List<Meme>> observeLocalMemes(){
        return localSource.observeLocalMemes();
    }


    @Override
    public void saveMeme(Meme meme) {

        localSource.saveMeme(meme);
    }

    @Override
    public void removeMeme(Meme meme) {

        localSource.removeMeme(meme);
    }

    @Override
    public Flow<Resource<List<Meme>>> fetchLatestMemes() {
        // The raw repository type leaves the flow's element type unchecked. fetchRemote returns
        // whatever the suspending remote call returns, which can be the coroutine suspension
        // marker rather than a response.
        return FlowKt.flowOn(new NetworkBoundRepository() {
            @Override
            protected Object fetchRemote(Continuation continuation) {
                return remoteSource.fetchLatestMemes(continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }



    @Override
    public Flow<Resource<Object>> markDownloaded(int id) {
        return FlowKt.flowOn(new NetworkBoundRepository<Object>() {
            @Override
            protected Object fetchRemote(Continuation<? super Response<Object>> continuation) {
                return remoteSource.markDownloaded(id, continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }

    @Override
    public Flow<Resource<List<Meme>>> fetchMemes() {
        return FlowKt.flowOn(new NetworkBoundRepository() {
            @Override
            protected Object fetchRemote(Continuation continuation) {
                return remoteSource.fetchMemes(continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }

    @Override
    public Flow<Resource<List<Meme>>> fetchMemesSince(int id) {
        return FlowKt.flowOn(new NetworkBoundRepository() {
            @Override
            protected Object fetchRemote(Continuation continuation) {
                // The server receives the id chosen by loadLastId, not the id passed to
                // fetchMemesSince.
                return remoteSource.fetchMemesSince(loadLastId(id), continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }

    @Override
    public Flow<Resource<Object>> markShared(int id) {
        return FlowKt.flowOn(new NetworkBoundRepository<Object>() {
            @Override
            protected Object fetchRemote(Continuation<? super Response<Object>> continuation) {
                return remoteSource.markShared(id, continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }

    @Override
    public Flow<Resource<Object>> likeMeme(int id) {
        return FlowKt.flowOn(new NetworkBoundRepository<Object>() {
            @Override
            protected Object fetchRemote(Continuation<? super Response<Object>> continuation) {
                return remoteSource.likeMeme(id, continuation);
            }

        }.asFlow(), Dispatchers.getIO());
    }
}
