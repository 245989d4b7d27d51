/*
 * Builds a pager with the user's memes first, then one `LoadMemeTemplatesFragment` per
 * `TemplateCategory` in enum order, each given its category and its count as arguments. The
 * gallery button opens `ImagePicker`, and a successful pick is posted to the companion
 * `fileLiveData`. `CreateMemeActivity` sets that value back to null in `onDestroy`.
 * `onActivityResult` must hand results to the picker, or its callback never runs.
 */
package com.bradevex.memer.ui.addmemes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.bradevex.memer.R
import com.bradevex.memer.customviews.MyTabLayout
import com.bradevex.memer.picker.ImagePicker
import com.bradevex.memer.picker.PickRequest
import com.bradevex.memer.ui.adapter.TabPagerAdapter
import com.bradevex.memer.ui.views.MyMemesFragment
import java.io.File

/**
 * The user's memes and one tab of templates per category; a picked gallery image goes out through
 * fileLiveData to the template pages, which open the editor.
 */
class TemplatesActivity : AppCompatActivity() {
    companion object {
        /**
         * A companion value is shared by every instance and outlives each activity, so an observer
         * gets the most recent file that was posted.
         */
        val fileLiveData = MutableLiveData<File>()
    }

    private lateinit var imagePicker: ImagePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_templates)
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(MyMemesFragment(), getString(R.string.my_memes))
        // The four categories make five pages: My memes, Funny, Movies, Animals, Sports.
        TemplateCategory.values().forEach { category ->
            val fragment = LoadMemeTemplatesFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("template_category", category)
                // The same count is also reachable through the category itself, and is passed
                // separately under "last_count".
                putInt("last_count", category.lastCount)
            }
            adapter.addFragment(fragment, category.title)
        }
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = adapter
        findViewById<MyTabLayout>(R.id.viewpagerTab).setViewPager(pager)

        // Set in `onCreate`, before any result can reach `onActivityResult`, which relies on the
        // field being initialised.
        imagePicker = ImagePicker(this, ImagePicker.MediaType.IMAGE)
        findViewById<View>(R.id.gallery).setOnClickListener {
            imagePicker.pickImage(object : PickRequest() {
                override fun onResult(isSuccess: Boolean, file: File?, mediaType: ImagePicker.MediaType?) {
                    // A failed pick, a null file or a cancel posts nothing, so the last value
                    // stays in place.
                    if (isSuccess && file != null) {
                        fileLiveData.value = file
                    }
                }

                override fun onCancel() {
                }
            }, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }
}
