package com.bradevex.memer.api

import com.bradevex.memer.data.model.Meme
import kotlinx.coroutines.flow.Flow

/**
 * Memes saved on the device (the favourites).
 */
interface MemeLocalSource {
    /**
     * Zero when no saved meme has this small URL.
     */
    fun countBySmallUrl(smallUrl: String): Int
    fun observeLocalMemes(): Flow<List<Meme>>
    fun saveMeme(meme: Meme)
    fun removeMeme(meme: Meme)
}
