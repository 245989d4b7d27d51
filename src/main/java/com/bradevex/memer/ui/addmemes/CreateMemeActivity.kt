/*
 * Editor screen. It loads the "image" extra into the template view, copies each edit field into
 * its overlay text, and cycles one text colour shared by both overlays. Both buttons first capture
 * the meme layout to a file through `saveMeme`. Saving then only reports the outcome, while
 * uploading sends the file to the meme API and, given a returned location, writes a record to
 * Firestore. `isActive` and `TemplatesActivity.fileLiveData` are companion state shared with other
 * screens, and `onDestroy` resets both.
 */
package com.bradevex.memer.ui.addmemes

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.Coil
import coil.request.LoadRequestBuilder
import com.bradevex.memer.R
import com.bradevex.memer.api.MemeDataSource
import com.bradevex.memer.customviews.MessageDialog
import com.bradevex.memer.notifications.UiExtensions
import com.bradevex.memer.utils.download.ScreenshotHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Puts top and bottom text on a template or picked image; the result can be saved to the gallery or
 * uploaded for approval.
 */
class CreateMemeActivity : AppCompatActivity() {
    companion object {
        // Set while an editor is open, so a repeated file emission does not open a second one.
        var isActive = false
    }

    /**
     * Injected lazily by Koin and first resolved when an upload starts.
     */
    private val memeDataSource: MemeDataSource by inject()
    private val screenshotHelper = ScreenshotHelper()
    private val textColors = intArrayOf(Color.WHITE, Color.BLACK, Color.YELLOW, Color.RED)
    /**
     * An index into `textColors`, starting at 0, which is white.
     */
    private var textColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActive = true
        setContentView(R.layout.activity_create_meme)
        val imageLoader = Coil.loader()
        // If the load fails, the error drawable replaces the placeholder.
        imageLoader.load(
            LoadRequestBuilder(this, imageLoader.defaults)
                .data(intent.getStringExtra("image"))
                .target(findViewById<ImageView>(R.id.template))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.meme_image1)
                .build()
        )
        showTyped(R.id.top_text_edit, R.id.top_text)
        showTyped(R.id.bottom_text_edit, R.id.bottom_text)
        findViewById<View>(R.id.text_color).setOnClickListener {
            // The modulo wraps the index: from 3 (red) the next tap returns to 0 (white).
            textColor = (textColor + 1) % textColors.size
            findViewById<TextView>(R.id.top_text).setTextColor(textColors[textColor])
            findViewById<TextView>(R.id.bottom_text).setTextColor(textColors[textColor])
        }
        findViewById<View>(R.id.saveToGallery).setOnClickListener {
            saveMeme { path ->
                showResult(if (path != null) R.string.meme_saved else R.string.meme_not_saved)
            }
        }
        findViewById<View>(R.id.uploadMeme).setOnClickListener {
            // Uploading needs a successful local save first, since the saved file is what gets
            // sent.
            saveMeme { path ->
                if (path == null) showResult(R.string.upload_failed) else uploadMeme(File(path))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // Sets the shared value to null, so observers of `fileLiveData` receive null after the
        // editor closes.
        TemplatesActivity.fileLiveData.value = null
    }

    /**
     * Each change copies the field's whole text, empty text included, into the overlay view.
     */
    private fun showTyped(editId: Int, textId: Int) {
        findViewById<EditText>(editId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(textId).text = s
            }
        })
    }

    /**
     * Captures the meme as shown and saves it under external storage; the path is null on failure.
     */
    private fun saveMeme(saved: (String?) -> Unit) {
        // Without storage permission it asks for it and returns without calling `saved`, so the
        // user has to tap again after granting.
        if (!UiExtensions.hasStoragePermissionActivity(this, this)) {
            UiExtensions.requestPermissionActivity(this)
            return
        }
        // A null bitmap reports failure at once. Otherwise the path from `saveBitmap` is passed
        // on, null when saving failed.
        screenshotHelper.captureView(findViewById(R.id.meme_layout), window) { bitmap: Bitmap? ->
            if (bitmap == null) saved(null) else screenshotHelper.saveBitmap(bitmap, this) { path -> saved(path) }
        }
    }

    /**
     * Uploads the saved meme, then records it for the current user in user-memes-latest, where My
     * memes finds it.
     */
    private fun uploadMeme(file: File) {
        // The progress view is shown before the coroutine starts and hidden after the upload
        // attempt, whether it succeeded or not.
        val progress = findViewById<View>(R.id.progressBar)
        UiExtensions.makeVisible(progress)
        // `GlobalScope` is not cancelled with the activity, so the upload and the Firestore write
        // can finish after the screen closes.
        GlobalScope.launch(Dispatchers.Main) {
            // The part is always labelled "image/jpeg" and sent under the form name "file".
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
            // An exception, a null body or a null location all end as null, which is reported as a
            // failed upload.
            val location = try {
                memeDataSource.uploadMeme(part).body()?.location
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            UiExtensions.gone(progress)
            if (location == null) {
                showResult(R.string.upload_failed)
                return@launch
            }
            // The same millisecond string is used both as `id` and as `created`.
            val created = System.currentTimeMillis().toString()
            // `approved` is the string "0". `MyMemeImageActivity` treats only "1" as approved, so
            // a new upload shows as waiting. `contributorId` is an empty string when no user id is
            // stored.
            val meme = hashMapOf<String, Any?>(
                "id" to created,
                "category" to "userMemes",
                "contributorId" to Prefs.getString("current_user_id", ""),
                "created" to created,
                "memeUrl" to location,
                "upVotes" to 0,
                "approved" to "0"
            )
            // `document()` creates a new auto-named document, separate from the `id` field stored
            // inside it.
            FirebaseFirestore.getInstance().collection("user-memes-latest").document().set(meme)
                .addOnSuccessListener { showResult(R.string.meme_uploaded) }
                .addOnFailureListener { showResult(R.string.upload_failed) }
        }
    }

    private fun showResult(messageId: Int) {
        MessageDialog().show(this, getString(R.string.app_name), getString(messageId))
    }
}
