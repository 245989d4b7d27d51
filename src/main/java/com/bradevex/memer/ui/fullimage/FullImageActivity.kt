/*
 * `start` copies the list, with its null entries, into an `ArrayList` extra along with the start
 * position, and launches from `AppController.context` with `FLAG_ACTIVITY_NEW_TASK`. `onCreate`
 * makes one page per entry, a `NativeAdFragment` for null and a `FullImageFragment` otherwise,
 * then opens the pager at that position.
 */
package com.bradevex.memer.ui.fullimage

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.bradevex.memer.AppController
import com.bradevex.memer.R
import com.bradevex.memer.data.model.Meme
import com.bradevex.memer.ui.adapter.TabPagerAdapter

/**
 * Swipes through the memes of a grid, one page each; a null entry is an ad slot.
 */
class FullImageActivity : AppCompatActivity() {
    companion object {
        fun start(memes: List<Meme?>, position: Int) {
            val context = AppController.context
            context.startActivity(
                Intent(context, FullImageActivity::class.java)
                    .putParcelableArrayListExtra("memes", ArrayList(memes))
                    .putExtra("position", position)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_image)
        val adapter = TabPagerAdapter(supportFragmentManager)
        // Every entry, null included, adds a page, so page indices match list indices. Position 3
        // opens the fourth entry even when it is an ad slot. A missing extra leaves the pager
        // empty.
        intent.getParcelableArrayListExtra<Meme>("memes")?.forEach { meme ->
            adapter.addFragment(if (meme == null) NativeAdFragment() else FullImageFragment.newInstance(meme), "")
        }
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = adapter
        pager.currentItem = intent.getIntExtra("position", 0)
    }
}
