/*
 * Holds the meme screens' state as LiveData and fills it from the MemeCache repository in
 * viewModelScope coroutines. Each fetch method launches a coroutine, gets a flow from the
 * repository and collects it under a 3000 ms timeout. Every emitted value is written into one
 * LiveData field, which the matching getter or companion accessor exposes. The share, download and
 * vote actions collect their flows only to make them run, and they discard the values.
 * insertAdSlots is a pure list transform that touches no stored state.
 */
package com.bradevex.memer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradevex.memer.api.MemeCache
import com.bradevex.memer.api.Resource
import com.bradevex.memer.data.model.Meme
import com.bradevex.memer.utils.download.DownloadType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import log.util.debug.DebugLog

class MemesViewModel(private val memeRepository: MemeCache) : ViewModel() {
    private val randomMemes = MutableLiveData<Resource<List<Meme>>>()
    private val trendingMemes = MutableLiveData<Resource<List<Meme>>>()
    private val recentMemes = MutableLiveData<Resource<List<Meme>>>()
    private val favoriteMemes = MutableLiveData<List<Meme>>()
    private val favoriteStatus = MutableLiveData<Int>()

    companion object {
        @JvmStatic fun randomMemesOf(viewModel: MemesViewModel) = viewModel.randomMemes
        @JvmStatic fun trendingMemesOf(viewModel: MemesViewModel) = viewModel.trendingMemes
        @JvmStatic fun recentMemesOf(viewModel: MemesViewModel) = viewModel.recentMemes
        @JvmStatic fun favoriteMemesOf(viewModel: MemesViewModel) = viewModel.favoriteMemes
    }

    fun checkIsFav(smallUrl: String) = viewModelScope.launch {
        // Stores whatever count the repository returns for this smallUrl, replacing any earlier
        // count; observers read it through getFavoriteStatus.
        favoriteStatus.value = memeRepository.countBySmallUrl(smallUrl)
    }

    fun getFavorites(): LiveData<List<Meme>> {
        return favoriteMemes
    }

    fun fetchRandomMemes() {
        viewModelScope.launch {
            val flow = memeRepository.fetchMemes()
            // If the flow has not finished within 3000 ms, withTimeout cancels the collection.
            // Values already written stay in randomMemes, and because the timeout is a
            // cancellation, the launched coroutine ends without crashing.
            withTimeout(3000L) {
                flow.collect {
                    randomMemes.value = it
                }
            }
        }
    }

    fun fetchRecentMemes(page: Int) {
        DebugLog.print("MemesViewModel Loading page no $page")
        viewModelScope.launch {
            val flow = memeRepository.fetchMemesSince(page)
            withTimeout(3000L) {
                // Each emission replaces the whole value, so a new page overwrites earlier results
                // instead of being appended to them.
                flow.collect {
                    recentMemes.value = it
                }
            }
        }
    }

    fun fetchTrendingMemes() {
        viewModelScope.launch {
            val flow = memeRepository.fetchLatestMemes()
            withTimeout(3000L) {
                flow.collect {
                    trendingMemes.value = it
                }
            }
        }
    }

    fun getFavoriteMemes() = viewModelScope.launch {
        val flow = memeRepository.observeLocalMemes()
        withTimeout(3000L) {
            flow.collect {
                favoriteMemes.value = it
            }
        }
    }

    // Puts a null placeholder (ad slot) in front of every 20th meme.
    fun insertAdSlots(memeList: List<Meme>): List<Meme?> {
        // Slots and memes are appended in order, so every meme keeps its place after the slots.
        val memes = mutableListOf<Meme?>()
        memeList.forEachIndexed { index, meme ->
            if (index % 20 == 0) {
                memes.add(null)
            }
            memes.add(meme)
        }
        if (memes.isNotEmpty()) {
            // Drops the null added for index 0, so slots sit only before indexes 20, 40 and so on.
            // For example, 45 memes gain nulls before 0, 20 and 40, and after this removal the
            // list has 47 entries. An empty input enters neither branch and returns an empty list.
            memes.removeAt(0)
        }
        return memes
    }


    fun getFavoriteStatus(): LiveData<Int> {
        return favoriteStatus
    }

    fun getTrendingMemes(): LiveData<Resource<List<Meme>>> {
        return trendingMemes
    }

    fun getRandomMemes(): LiveData<Resource<List<Meme>>> {
        return randomMemes
    }

    fun setTrendingAction(
        downloadType: DownloadType,
        meme: Meme
    ) {
        // Only SHARED and DOWNLOADED call the repository; any other DownloadType does nothing.
        when (downloadType) {
            DownloadType.SHARED -> {
                viewModelScope.launch {
                    val flow = memeRepository.markShared(meme.id)
                    withTimeout(3000L) {
                        // The empty collect only drives the flow so the repository call runs;
                        // emitted values are ignored.
                        flow.collect {
                        }
                    }
                }
            }
            DownloadType.DOWNLOADED -> {
                viewModelScope.launch {
                    val flow = memeRepository.markDownloaded(meme.id)
                    withTimeout(3000L) {
                        flow.collect {
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    fun getRecentMemes(): LiveData<Resource<List<Meme>>> {
        return recentMemes
    }

    fun upVoteMeme(meme: Meme, downVote: Boolean = false) {
        viewModelScope.launch {
            // A down vote only calls removeMeme; unlike an up vote, no likeMeme flow is collected
            // and no timeout applies.
            if (downVote) {
                memeRepository.removeMeme(meme)
            } else {
                // The meme is saved before its like flow is collected, and both steps run in the
                // same coroutine.
                memeRepository.saveMeme(meme)
                val flow = memeRepository.likeMeme(meme.id)
                withTimeout(3000L) {
                    flow.collect {
                    }
                }
            }
        }
    }
}
