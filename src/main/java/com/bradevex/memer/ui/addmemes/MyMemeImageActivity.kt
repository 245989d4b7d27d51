/*
 * Shows one `UserMeme` passed as a parcelable extra: its `memeUrl` goes into the full image view,
 * and its `approved` field picks the status text and icon. `launch` adds `FLAG_ACTIVITY_NEW_TASK`
 * so that any `Context`, not only an activity, can start the screen.
 */
package com.bradevex.memer.ui.addmemes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.Coil
import coil.request.LoadRequestBuilder
import com.bradevex.memer.R
import com.bradevex.memer.data.model.UserMeme

/**
 * One of the user's uploaded memes with its approval state.
 */
class MyMemeImageActivity : AppCompatActivity() {
    companion object {
        fun launch(userMeme: UserMeme, context: Context) {
            context.startActivity(
                Intent(context, MyMemeImageActivity::class.java)
                    .putExtra("user_meme", userMeme)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_meme_image)
        // The screen depends on `launch` having put the "user_meme" extra. Without it the value is
        // null and reading `memeUrl` fails.
        val userMeme = intent.getParcelableExtra<UserMeme>("user_meme")
        val imageView = findViewById<ImageView>(R.id.fullImage)
        val imageLoader = Coil.loader()
        imageLoader.load(
            LoadRequestBuilder(this, imageLoader.defaults)
                .data(userMeme.memeUrl)
                .target(imageView)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.meme_image1)
                .build()
        )
        // "1" marks a meme the moderators approved; anything else is still waiting.
        val approved = userMeme.approved == "1"
        findViewById<TextView>(R.id.approval_state)
            .setText(if (approved) R.string.approved else R.string.waiting_approval)
        // Uses the platform presence icons: online when approved, away otherwise. For example, the
        // "0" written by `CreateMemeActivity` gives the waiting text and the away icon.
        findViewById<ImageView>(R.id.approval_icon).setImageResource(
            if (approved) android.R.drawable.presence_online else android.R.drawable.presence_away
        )
    }
}
