/*
 * Suspend calls returning raw Retrofit responses: meme lists, either all or since an id, plus
 * like, share and download marks for one meme id.
 */
package com.bradevex.memer.api

import com.bradevex.memer.data.model.Meme
import retrofit2.Response

/**
 * Memes from the meme API.
 */
interface MemeRemoteSource {
    suspend fun fetchMemesSince(id: Int): Response<List<Meme>>
    suspend fun fetchMemes(): Response<List<Meme>>
    suspend fun markDownloaded(id: Int): Response<Any>
    suspend fun fetchLatestMemes(): Response<List<Meme>>
    suspend fun likeMeme(id: Int): Response<Any>
    suspend fun markShared(id: Int): Response<Any>
}
