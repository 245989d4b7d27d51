/*
 * `download` sets the status to false, then on a Main coroutine copies the URL's bytes on the IO
 * dispatcher into a file under external storage. The status becomes true when the copy ends,
 * whatever the outcome. A failure shows a toast. A success passes the file to `MediaScanner`, then
 * either opens a share chooser or shows a toast. Each call launches on its own in `GlobalScope`,
 * so overlapping downloads share one status value.
 */
package com.bradevex.memer.utils.download

import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradevex.memer.AppController
import com.bradevex.memer.R
import com.bradevex.memer.notifications.UiExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Saves a meme under external storage's Pictures folder and then reports it or shares it.
 */
class DownloadManager {
    // False while a download runs, true once it has ended.
    private val status = MutableLiveData<Boolean>()

    fun downloadStatus(): LiveData<Boolean> = status

    fun download(url: String, share: Boolean = false) {
        status.value = false
        GlobalScope.launch(Dispatchers.Main) {
            // The relative path comes from `DownloadHelper` and is placed under the external
            // storage root.
            val file = File(
                Environment.getExternalStorageDirectory(),
                DownloadHelper.INSTANCE.getPictureFile(url).path
            )
            val saved = withContext(Dispatchers.IO) {
                try {
                    // The result of `mkdirs` is ignored. If the folder cannot be made, opening the
                    // output stream throws an `IOException`, which the catch below turns into
                    // false.
                    file.parentFile?.mkdirs()
                    // `use` closes both streams, even when the copy throws.
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    true
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
            // Set before the result is checked, so observers see the end even for a failed
            // download.
            status.value = true
            val context = AppController.context
            if (!saved) {
                UiExtensions.showToast(context, context.getString(R.string.download_failed), Toast.LENGTH_LONG)
                return@launch
            }
            MediaScanner(context, file)
            if (share) {
                // The authority is the package name plus ".provider". The read grant lets the
                // chosen app open the content URI.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // `FLAG_ACTIVITY_NEW_TASK` allows the chooser to start from a context that is not
                // an activity.
                context.startActivity(
                    Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                UiExtensions.showToast(context, context.getString(R.string.downloaded), Toast.LENGTH_LONG)
            }
        }
    }
}
