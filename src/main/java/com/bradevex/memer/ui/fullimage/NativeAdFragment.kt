/*
 * Displays a single AdMob unified native ad inside a fragment. onCreateView inflates the layout.
 * onViewCreated then registers each asset view with the UnifiedNativeAdView and asks AppController
 * to load an ad. It fills the view only if AppController.currentNativeAd is already set at that
 * moment, and nothing in this fragment fills the view later.
 */
package com.bradevex.memer.ui.fullimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.bradevex.memer.AppController
import com.bradevex.memer.R
import com.bradevex.memer.notifications.UiExtensions.makeInVisible
import com.bradevex.memer.notifications.UiExtensions.makeVisible

class NativeAdFragment : Fragment() {

    /**
     * Copies the headline, body and call-to-action text into the views registered in
     * onViewCreated; the casts fail if those views are of other types.
     */
    private fun populateNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        // The icon is optional: it is shown with its drawable when present and hidden otherwise.
        nativeAd.icon?.let { icon ->
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            makeVisible(adView.iconView)
        } ?: run {
            makeInVisible(adView.iconView)
        }
        // Binds the ad to the view only after all its assets are filled in.
        adView.setNativeAd(nativeAd)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adView = view.findViewById(R.id.ad_view) as UnifiedNativeAdView
        adView.apply {
            // Asset views are assigned before setNativeAd, so the SDK knows which child shows
            // which asset.
            this.mediaView = adView.findViewById(R.id.ad_media) as MediaView
            this.headlineView = adView.findViewById(R.id.ad_headline)
            this.bodyView = adView.findViewById(R.id.ad_body)
            this.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            this.iconView = adView.findViewById(R.id.ad_icon)
        }
        AppController.mInstance.loadAdmobNativeAd()
        // currentNativeAd is read right after the load request; if it is still null, the ad view
        // stays empty.
        AppController.currentNativeAd?.let { nativeAd ->
            populateNativeAdView(nativeAd, adView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_admob, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
