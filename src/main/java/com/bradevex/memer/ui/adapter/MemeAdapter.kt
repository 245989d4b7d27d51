/*
 * Feeds a RecyclerView from an insertion-ordered set of Meme items, and turns each position into
 * one of three view types. Type 0 is a meme image, type 1 is a Facebook Audience Network native
 * ad, and type 2 is an AdMob unified native ad. Only meme rows are bound on each bind; ad holders
 * fill themselves once, when they are created, from ads held by AppController. Each position
 * lookup copies the set to a list, so positions follow the set's iteration order. The companion
 * object keeps the latest Coil request from any meme bind, shared by all adapter instances, so
 * that disposeLastImageRequest can cancel it.
 */
package com.bradevex.memer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.LoadRequestBuilder
import coil.request.RequestDisposable
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.bradevex.memer.AppController
import com.bradevex.memer.R
import com.bradevex.memer.data.model.Meme
import com.bradevex.memer.notifications.UiExtensions
import kotlinx.android.extensions.LayoutContainer

/**
 * Because the memes are held in a set, an item equal to one already present is silently dropped
 * when added.
 */
class MemeAdapter(
    private val memeList: MutableSet<Meme> = mutableSetOf(),
    private val onClick: (Meme) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Only one request is kept: each new bind overwrites it, and earlier requests are no
         * longer reachable from here.
         */
        private var lastImageRequest: RequestDisposable? = null
        fun setLastImageRequest(request: RequestDisposable) {
            lastImageRequest = request
        }
    }

    fun resume() {
        // A full refresh also re-evaluates getItemViewType, which depends on AppController's ad
        // state at that moment.
        notifyDataSetChanged()
    }

    fun clearMemes() {
        memeList.clear()
        notifyDataSetChanged()
    }

    /**
     * The inserted range starts at the old size and counts only the memes that were not there yet.
     */
    fun addMemes(paginatedData: List<Meme>, page: Int) {
        // Example: the set holds 10 memes and a page of 5 arrives, 2 of them already present; the
        // size becomes 13 and rows 10 to 12 are reported as inserted.
        val start = memeList.size
        memeList.addAll(paginatedData.toSet())
        // The set can only be empty here if it was empty before and the page was empty too; in
        // that case a full refresh is sent instead of an empty range.
        if (memeList.isEmpty())
            notifyDataSetChanged()
        else
            notifyItemRangeInserted(start, memeList.size - start)
    }

    override fun getItemCount(): Int {
        return memeList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry marks an ad slot
        val meme = memeList.toList()[position]
        return when (meme) {
            null -> {
                // With ads disabled an ad slot is always type 1; with ads enabled it is type 2
                // only while AppController holds an AdMob ad, and otherwise type 1.
                return if (AppController.isAdsEnabled) {
                    if (AppController.currentNativeAd != null) 2 else 1
                } else 1
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad holders are skipped here because they load their content in init, so a recycled ad
        // row keeps the ad it was created with.
        if (holder is MemeViewHolder)
            holder.bindMeme(memeList.toList()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                MemeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_meme, parent, false),
                    onClick
                )
            }
            1 -> {
                NativeAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.native_ad_layout, parent, false) as NativeAdLayout
                )
            }
            2 -> {
                UnifiedAdViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.ad_layout, parent, false)
                )
            }
            else -> {
                NativeAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.native_ad_layout, parent, false) as NativeAdLayout
                )
            }
        }
    }

    fun disposeLastImageRequest() {
        lastImageRequest?.dispose()
    }

    class UnifiedAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast assumes the ad_layout view with id ad_view is a UnifiedNativeAdView; any other
         * view would throw ClassCastException here.
         */
        private var adView: UnifiedNativeAdView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView

        init {
            // The asset views must be registered before populateAd runs, since it reads them back
            // through the adView getters and casts them.
            adView.mediaView =
                adView.findViewById<View>(R.id.ad_media) as com.google.android.gms.ads.formats.MediaView
            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)

            //Loading by calling directly from AppController

            AppController.mInstance.loadAdmobNativeAd()

            // This reads whatever ad AppController holds right after the load request; if none is
            // held, the row keeps the layout's default content.
            AppController.currentNativeAd?.let { populateAd(it, adView) }
        }

        private fun populateAd(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Fill the ad view with the loaded ad's assets.
            (adView.headlineView as TextView).text = nativeAd.headline

            (adView.bodyView as TextView).text = nativeAd.body

            (adView.callToActionView as Button).text = nativeAd.callToAction

            val icon = nativeAd.icon
            // A missing icon is hidden rather than left showing a drawable from an earlier ad.
            if (icon == null) {
                UiExtensions.makeInVisible(adView.iconView)
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    icon.drawable
                )
                UiExtensions.makeVisible(adView.iconView)
            }

            // setNativeAd comes after the assets are filled, tying this ad object to the view that
            // now shows its content.
            adView.setNativeAd(nativeAd)
        }
    }

    class MemeViewHolder(
        override val containerView: View,
        private val onClick: (Meme) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * A null meme leaves the row untouched, including any image and click listener from an
         * earlier bind.
         */
        fun bindMeme(meme: Meme?) {
            meme?.let {
                val memeView = containerView.findViewById<View>(R.id.meme_imv) as ImageView
                val imageLoader = Coil.loader()
                val requestBuilder = LoadRequestBuilder(memeView.context, imageLoader.defaults)
                // The request loads the meme's small URL into the image view, shows the
                // placeholder while loading and meme_image1 on failure, and may use Coil's memory
                // cache.
                val request = requestBuilder.apply {
                    data(meme.smallUrl)
                    target(memeView)
                    placeholder(R.drawable.placeholder)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    error(R.drawable.meme_image1)
                }.build()

                // Every bind replaces the shared value, so disposeLastImageRequest acts on the most
                // recently bound item.
                setLastImageRequest(imageLoader.load(request))

                // The listener is set again on every bind, so a click always reports the meme
                // currently bound to this row.
                containerView.setOnClickListener {
                    onClick.invoke(meme)
                }
            }
        }
    }

    private class NativeAdViewHolder(private var nativeAdLayout: NativeAdLayout) :
        RecyclerView.ViewHolder(nativeAdLayout) {

        private var mediaView: MediaView
        private var iconMedia: MediaView
        private var titleView: TextView
        private var bodyView: TextView
        private var callToActionButton: Button
        private var socialContextView: TextView
        private var sponsoredLabelView: TextView
        private var adChoicesContainer: LinearLayout

        init {
            mediaView = nativeAdLayout.findViewById(R.id.native_ad_media)
            iconMedia = nativeAdLayout.findViewById(R.id.native_ad_icon)
            titleView = nativeAdLayout.findViewById(R.id.native_ad_title)
            bodyView = nativeAdLayout.findViewById(R.id.native_ad_body)
            socialContextView = nativeAdLayout.findViewById(R.id.native_ad_social_context)

            sponsoredLabelView = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label)
            callToActionButton = nativeAdLayout.findViewById(R.id.native_ad_call_to_action)

            adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container)

            // One ad is taken from the manager when the holder is created; if none is returned,
            // the views keep their layout defaults.
            val nativeAd = AppController.adsManager?.nextNativeAd()
            nativeAd?.let {
                titleView.text = it.advertiserName
                bodyView.text = it.adBodyText
                socialContextView.text = it.adSocialContext
                sponsoredLabelView.setText(R.string.sponsored)
                callToActionButton.text = it.adCallToAction
                callToActionButton.visibility = if (it.hasCallToAction()) View.VISIBLE else View.INVISIBLE

                val adOptionsView: AdOptionsView = AdOptionsView(itemView.context, it, nativeAdLayout)
                // Clearing the container first leaves it holding only the AdOptionsView for this
                // ad.
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)

                // Only the icon, the media view and the call-to-action button respond to clicks;
                // the title and body text do not.
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(iconMedia)
                clickableViews.add(mediaView)
                clickableViews.add(callToActionButton)

                it.registerViewForInteraction(
                    nativeAdLayout,
                    mediaView,
                    iconMedia,
                    clickableViews
                )
            }

        }
    }
}
