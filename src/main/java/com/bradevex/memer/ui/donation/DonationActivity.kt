/*
 * Support screen with an up-navigating toolbar and four actions: rating the app in the store,
 * sharing a text invitation, and copying a UPI or PayPal id to the clipboard. Each action is wired
 * as a click listener in onCreate. Both copy actions go through copyToClipboard, which also
 * confirms the copy with a toast.
 */
package com.bradevex.memer.ui.donation

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.bradevex.memer.R
import com.bradevex.memer.commons.BaseAdActivity
import com.bradevex.memer.notifications.UiExtensions.showToast

class DonationActivity : BaseAdActivity() {
    /**
     * The up arrow behaves like the back button and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation)
        setSupportActionBar(findViewById<Toolbar>(R.id.base_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.support_me)
        findViewById<Button>(R.id.rateApp).setOnClickListener {
            try {
                // The market scheme needs a store app to handle it. Without one, startActivity
                // throws ActivityNotFoundException and the store's web page is opened instead.
                val marketIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName"))
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                startActivity(i)
            }
        }

        findViewById<Button>(R.id.share_app).setOnClickListener {
            try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                val shareBody = getString(R.string.shareBody)
                val shareSub = getString(R.string.app_name)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                // The fixed sentence is joined directly to shareBody with no separator between
                // them.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Do you like memes? Then I have found an app for you that you would enjoy a lot.$shareBody")
                // Any exception while building or launching the chooser is dropped without
                // feedback.
                startActivity(Intent.createChooser(sharingIntent, "choose one"))
            } catch (e: Exception) {
            }
        }

        findViewById<TextView>(R.id.upi_text).setOnClickListener {
            val upiText = getString(R.string.upi_id)
            copyToClipboard("Upi", upiText)
        }

        findViewById<TextView>(R.id.paypal_text).setOnClickListener {
            val paypalText = getString(R.string.paypal_id)
            copyToClipboard("Paypal", paypalText)
        }
    }

    /**
     * label is both the clip description and the start of the toast text, e.g. "Upi" followed by
     * the copied_message string.
     */
    private fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        // Replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(clipData)
        showToast(this, label + getString(R.string.copied_message), Toast.LENGTH_LONG)
    }

}
