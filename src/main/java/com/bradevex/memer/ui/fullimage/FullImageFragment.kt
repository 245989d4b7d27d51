/*
 * Shows one meme full screen and lets the user download, share or upvote it, or open a store page
 * from it. onViewCreated does all the wiring. It reads the Meme from the arguments and saves it in
 * Hawk as the last viewed meme. It then starts a Coil load into the image view and observes both
 * the view model's favorite status and the download manager's status. Download, share and upvote
 * actions each end in showRateSheetOrAd, which shows either a rate sheet or an ad.
 */
package com.bradevex.memer.ui.fullimage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import coil.Coil
import coil.request.CachePolicy
import coil.request.LoadRequestBuilder
import coil.request.RequestDisposable
import com.like.LikeButton
import com.like.OnLikeListener
import com.bradevex.memer.AppController
import com.bradevex.memer.R
import com.bradevex.memer.commons.AdHelper
import com.bradevex.memer.commons.RateAppBottomSheet
import com.bradevex.memer.data.model.Meme
import com.bradevex.memer.ui.viewmodel.MemesViewModel
import com.bradevex.memer.notifications.UiExtensions.hasStoragePermission
import com.bradevex.memer.notifications.UiExtensions.gone
import com.bradevex.memer.notifications.UiExtensions.makeInVisible
import com.bradevex.memer.notifications.UiExtensions.makeVisible
import com.bradevex.memer.notifications.UiExtensions.requestPermission
import com.bradevex.memer.utils.download.DownloadManager
import com.bradevex.memer.utils.download.DownloadType
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullImageFragment : Fragment() {

    private lateinit var meme: Meme
    private val downloadManager: DownloadManager by inject()
    /**
     * Handle of the running Coil load, kept so onDestroy can dispose of it.
     */
    private var imageRequest: RequestDisposable? = null
    /**
     * Holds the delayed progress-bar show, so a later true download status can cancel it before it
     * runs.
     */
    private val progressHandler = Handler()

    private val memesViewModel by viewModel<MemesViewModel>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_full_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(view
            .findViewById(R.id.base_toolbar))

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)


        // Navigating up finishes the whole hosting activity, not just this fragment.
        requireView()
            .findViewById<Toolbar>(R.id.base_toolbar).setNavigationOnClickListener {
                activity?.finish()
            }

        // The cast fails when the argument is absent, so instances must come from newInstance,
        // which stores the meme under this same key.
        meme = arguments?.getParcelable<Meme>("myFragment_caught") as Meme
        // Overwrites any earlier entry, so only the most recently opened meme is kept.
        Hawk.put("last_viewed_meme", meme)


        requireView().findViewById<AppCompatImageView>(R.id.fullImage)
            .let { fullImageView ->
                val imageLoader = Coil.loader()
                // Loads largeUrl into the image view, showing the placeholder while loading and
                // meme_image1 if the load fails.
                imageRequest = imageLoader.load(LoadRequestBuilder(fullImageView.context,
                    imageLoader.defaults
                )
                    .data(meme.largeUrl)
                    .target(fullImageView)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.meme_image1)
                    .build())
            }



        // upvote_count is a format string filled with the meme's stored vote count.
        requireView().findViewById<TextView>(R.id.upvotes).text =
            getString(R.string.upvote_count).format(
                meme.upVotes
            )

        memesViewModel.run {
            // The observer is registered before checkIsFav runs, so it receives the lookup result.
            getFavoriteStatus().observe(viewLifecycleOwner, Observer {

                // Only a value of 1 changes the button, so any other value leaves it in its
                // default unliked state.
                if (it == 1) {
                    requireView().findViewById<LikeButton>(R.id.upVote).setLiked(true)

                }


            })
            // The favorite lookup is keyed by smallUrl, not by the largeUrl used for loading and
            // downloading.
            checkIsFav(meme.smallUrl)
        }



        requireView().findViewById<AppCompatImageView>(R.id.startDownload)
            .setOnClickListener {

                // The rate sheet or ad is offered after every tap, whether downloadMeme started a
                // download or showed the permission sheet.
                downloadMeme()
                showRateSheetOrAd()

            }

        requireView().findViewById<AppCompatImageView>(R.id.shareImage)
            .setOnClickListener {

                downloadMeme(true)
                showRateSheetOrAd()

            }

        requireView().findViewById<LikeButton>(R.id.upVote).setOnLikeListener(object :
            OnLikeListener {
            override fun liked(likeButton: LikeButton) {

                memesViewModel.upVoteMeme(meme)

                // The listener can fire after the fragment is detached, and this guard skips the
                // sheet or ad in that case.
                if (context != null)
                    showRateSheetOrAd()

                // Shows one more than the count held in meme. For example, 41 stored votes display
                // as 42 while liked, and unliking goes back to 41.
                requireView().findViewById<TextView>(R.id.upvotes).text =
                    getString(R.string.upvote_count).format(
                        meme.upVotes + 1
                    )
            }

            override fun unLiked(likeButton: LikeButton) {
                // The true flag reverses the vote, and the shown count returns to the original.
                memesViewModel.upVoteMeme(meme, true)
                requireView().findViewById<TextView>(R.id.upvotes).text =
                    getString(R.string.upvote_count).format(
                        meme.upVotes
                    )
            }
        })

        downloadManager.downloadStatus().observe(viewLifecycleOwner, Observer {


            // Example: false at 0 ms and true at 300 ms. The true status removes the pending show,
            // so the bar never appears for a download that quick.
            if (it) {
                progressHandler.removeCallbacksAndMessages(null)
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.run {
                    makeInVisible(this)
                }
            } else {
                // A false status shows the progress bar only after 500 ms; a true status hides it
                // at once and drops a pending show.
                progressHandler.postDelayed(Runnable {
                    // The view may already be gone when this runs
                    this@FullImageFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
                        makeVisible(this)
                    }
                }, 500)
            }
        })



        requireView().findViewById<AppCompatImageView>(R.id.fullImage).setOnClickListener {

            // Memes pointing at the promoted app open its store page
            if (meme.largeUrl.contains(Prefs.getString("app_link", "com.example.funnymemes"))) {
                // The market URI needs a store app to handle it. If none can, the same page opens
                // over https in a browser.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + Prefs.getString("app_link",
                            "com.example.funnymemes"))))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + Prefs.getString("app_link",
                            "com.example.funnymemes"))))
                }
            }

        }

        // On Android 10 (API 29) and later the share button is hidden, so only plain download is
        // offered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gone(requireView().findViewById<AppCompatImageView>(R.id.shareImage))
        }


    }

    override fun onAttachFragment(childFragment: android.app.Fragment) {
        super.onAttachFragment(childFragment)
        // A sheet restored after recreation has lost its callback, so it gets it again here.
        (childFragment as? RateAppBottomSheet)?.setClosedCallback { requestPermission(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing of the load here cancels it if it is still running when the fragment is
        // destroyed.
        imageRequest?.dispose()
    }

    private fun showRateSheetOrAd() {
        // shouldShowRate records the request itself, so the rate sheet is offered at most once per
        // process run; an ad shows on every other request.
        if (AppController.shouldShowRate()) {
            // The true argument selects the rating version of the sheet. Its close callback goes
            // on to ask for storage permission.
            val bottomSheet = RateAppBottomSheet.Companion.newInstance(true)
            bottomSheet.setClosedCallback {
                requestPermission(this@FullImageFragment)
            }
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        } else {
            AdHelper.INSTANCE.showAd()
        }
    }

    private fun downloadMeme(share: Boolean = false) {
        context?.let {
            // Without storage permission nothing is downloaded or recorded. The sheet is shown
            // instead, and closing it asks for the permission.
            if (hasStoragePermission(this, it)) {
                // The trending action is recorded before the download starts, as SHARED for shares
                // and DOWNLOADED otherwise.
                memesViewModel.setTrendingAction(if (share) DownloadType.SHARED else DownloadType.DOWNLOADED,
                    meme)
                downloadManager.download(meme.largeUrl, share = share)
            } else {
                // The false argument selects the permission version of the sheet, the same class
                // used for rating.
                val bottomSheet = RateAppBottomSheet.Companion.newInstance(false)
                bottomSheet.setClosedCallback {
                    requestPermission(this@FullImageFragment)
                }
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        }
    }

    companion object {
        /**
         * Puts the meme in a fresh Bundle under the key that onViewCreated reads back.
         */
        fun newInstance(meme: Meme): FullImageFragment {
            val args = Bundle()
            args.putParcelable("myFragment_caught", meme)
            val fragment = FullImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
