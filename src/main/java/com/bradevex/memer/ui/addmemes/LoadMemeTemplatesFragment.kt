/*
 * Shows one category's meme templates as a staggered grid of compressed preview images, and opens
 * CreateMemeActivity with the full-size image when a preview is tapped. Preview URLs are built
 * from the category name and the "last_count" argument. The fragment also watches
 * TemplatesActivity.fileLiveData and launches CreateMemeActivity with a local file path. That
 * launch is guarded by the shared CreateMemeActivity.isActive flag, so no file opens anything
 * while the flag is true.
 */
package com.bradevex.memer.ui.addmemes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bradevex.memer.R
import com.bradevex.memer.ui.adapter.TemplateAdapter
import com.bradevex.memer.commons.BaseGridFragment
import java.io.File

class LoadMemeTemplatesFragment : BaseGridFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_load_meme_templates

    private lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    private lateinit var templatesLayoutManager: RecyclerView.LayoutManager
    /**
     * Filled in onViewCreated and handed to TemplateAdapter; the same list instance is kept across
     * view recreations.
     */
    private val imageUrls = arrayListOf<String>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category argument is required: the cast throws if it is missing or is of another
        // type.
        var category = arguments?.getSerializable("template_category") as TemplateCategory
        // The lowercased name serves both as the folder and as the file name prefix in each URL.
        val path: String = category.name.toLowerCase()
        // Without last_count no grid is built, but the file observer below is still registered.
        val totalMemes = arguments?.getInt("last_count")
        if (totalMemes != null) {
            // A recreated view builds its previews again from an empty list.
            imageUrls.clear()
            // Indices run from 1 to last_count minus one, so a count of 4 gives three URLs ending
            // in path/path_1.jpg, path/path_2.jpg and path/path_3.jpg.
            for (i in 1 until totalMemes) {
                var imageUrl =
                    getString(R.string.BASE_MEME_URL) + getString(R.string.compressed) + path + "/" + path + "_" + i + ".jpg"
                imageUrls.add(imageUrl)
            }
            val adapter =
                TemplateAdapter(imageUrls) { imageUrl ->
                    val intent = Intent(
                        requireContext(),
                        CreateMemeActivity::class.java
                    )

                    // Open the full-size image instead of the compressed preview
                    intent.putExtra(
                        "image",
                        imageUrl.replace(getString(R.string.compressed), "")
                    )
                    startActivity(intent)
                }

            staggeredGridLayoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // The span count is overwritten after construction, so the grid ends up with two
            // columns.
            staggeredGridLayoutManager.spanCount = 2
            templatesLayoutManager = staggeredGridLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).also {
                it.layoutManager = templatesLayoutManager
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view).also {
                it.adapter = adapter
            }
        }

        // The observer is bound to viewLifecycleOwner, so it stops when this view is destroyed;
        // null values are ignored.
        TemplatesActivity.fileLiveData.observe(viewLifecycleOwner, Observer { file: File? ->
            if (file != null) {
                if (!CreateMemeActivity.isActive) {
                    // The flag is set before starting the activity, so later emissions launch
                    // nothing while it stays true.
                    CreateMemeActivity.isActive = true
                    val intent = Intent(
                        requireContext(),
                        CreateMemeActivity::class.java
                    )
                    intent.putExtra("image", file.absolutePath)
                    startActivity(intent)
                }

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Holds no cached views.
    override fun onViewDestroyed() {
    }
}
