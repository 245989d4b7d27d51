/*
 * Implements the local meme source by handing every call straight to the injected data-access
 * object. It adds no caching, filtering or threading of its own.
 */
package com.bradevex.memer.data;

import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.data.dao.MemeDao;
import com.bradevex.memer.data.model.Meme;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class LocalMemeSource implements MemeLocalSource {

    private final MemeDao dao;

    public LocalMemeSource(MemeDao memeDataDao) {
        this.dao = memeDataDao;
    }

    @Override
    public int countBySmallUrl(String smallUrl) {
        // Returns the data-access object's count of stored memes with this small URL, so zero
        // means no match.
        return this.dao.countBySmallUrl(smallUrl);
    }

    @Override
    public Flow<List<Meme>> observeLocalMemes() {
        return this.dao.getAllMemes();
    }

    @Override
    public void saveMeme(Meme meme) {
        dao.insert(meme);
    }

    @Override
    public void removeMeme(Meme meme) {
        dao.delete(meme);
    }
}
