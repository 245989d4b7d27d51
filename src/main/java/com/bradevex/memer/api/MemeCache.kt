package com.bradevex.memer.api

import com.bradevex.memer.data.model.Meme
import kotlinx.coroutines.flow.Flow

/**
 * Everything the screens read and write: local favourites and remote lists as Resource flows.
 */
interface MemeCache : MemeLocalSource {
    /**
     * Each call returns a flow of Resource states rather than the data itself.
     */
    fun fetchLatestMemes(): Flow<Resource<List<Meme>>>
    fun markDownloaded(id: Int): Flow<Resource<Any>>
    fun fetchMemes(): Flow<Resource<List<Meme>>>
    /**
     * id is passed straight through to the since request.
     */
    fun fetchMemesSince(id: Int): Flow<Resource<List<Meme>>>
    fun markShared(id: Int): Flow<Resource<Any>>
    fun likeMeme(id: Int): Flow<Resource<Any>>
}
