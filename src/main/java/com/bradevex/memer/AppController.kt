package com.bradevex.memer

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import c.o.b_2
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.bradevex.memer.commons.AdHelper
import com.bradevex.memer.di.AppModule
import com.bradevex.memer.notifications.NetworkHelper
import e.e.a.g_2
import e.e.b.f_2
import e.f.a.a.a
import h.a.a.a.c_2 as CrashlyticsInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n.a.a.a.a.c
import net.gotev.uploadservice.UploadService
import java.util.UUID

@Suppress("DEPRECATION")
class AppController : b_2(), NativeAdsManager.Listener {
    private lateinit var adLoader: AdLoader

    companion object {
        private var adsLoading = true
        lateinit var mInstance: AppController

        val context: Context
            get() = mInstance.applicationContext

        fun isAdsLoading(): Boolean {
            return adsLoading
        }

        var adsManager: NativeAdsManager? = null
            private set

        var currentNativeAd: UnifiedNativeAd? = null
            private set
        var isAdsFailed = false
            private set
        var isAdsEnabled = false
            private set
        var isUpdateChecked = false
        var isRecentLoaded = false

        fun logEvent(event: String) {
            FirebaseAnalytics.getInstance(mInstance).a(event, null)
        }

        fun setNativeAd(ad: UnifiedNativeAd?) {
            currentNativeAd = ad
        }

        fun setAdsFailed(failed: Boolean) {
            isAdsFailed = failed
        }

        fun setAdsEnabled(enabled: Boolean) {
            isAdsEnabled = enabled
        }

        private var rateRequested: Boolean = false


        fun shouldShowRate(): Boolean {
            // Shows the prompt only after more than three opens (the fourth or later) and while
            // "rated_app" is still false.
            val shouldShow =
                a.c("app_open_count", 0) > 3 &&
                        !a.b("rated_app", false) && !rateRequested
            // The flag is set even when the prompt is not due, so each process run answers true at
            // most once.
            rateRequested = true
            return shouldShow
        }

        private val adsLiveData = MutableLiveData<Boolean>()

        val adsState: LiveData<Boolean>
            get() = adsLiveData

        /**
         * Increment the app opened count
         */
        fun incrementAppOpenCount(){
            a.i("app_open_count", a.c("app_open_count", 0).plus(1))
        }
    }

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        c.o.a.l(this)
        // Set before anything that reads context or logEvent, since both go through this instance.
        mInstance = this
        CrashlyticsInit.x(this, com.crashlytics.android.a())
        FirebaseApp.initializeApp(this@AppController)
        initNetwork(this)
        setupServices()
        GlobalScope.launch {
            // The connectivity check runs off the main thread; when offline, adsState gets false
            // and no config fetch is started.
            if (!NetworkHelper.checker.isConnected(applicationContext)) {
                adsLiveData.postValue(false)
            } else {
                getFirebaseData()
            }
        }

        // A random UUID is stored only when no user id exists yet, so the id persists across
        // launches.
        if (a.f("current_user_id", "").isNullOrEmpty()) {
            a.k("current_user_id", UUID.randomUUID().toString())
        }
        // "last_id" is reset to this value on every process start, overwriting any stored value.
        a.i("last_id", 1000000000)
    }

    private object UnifiedAdListener : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
            setNativeAd(ad)
        }
    }

    private class AdLoadCallback : AdListener() {
        override fun onAdFailedToLoad(i: Int) {
            f_2.d("Ad load Failed $i")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            f_2.c("Ad loaded" )
        }
    }

    override fun onAdError(error: AdError?) {
        // Two events are logged per failure: one split by whether the Facebook app is installed,
        // and one total.
        logEvent(if (isFacebookInstalled()) "native_ad_failed_with_facebook" else "native_ad_failed_without_facebook")
        logEvent("native_ad_failed")

        f_2.d("Ad loading failed with error: ${error?.errorMessage}")
    }

    override fun onAdsLoaded() {
        // Cleared only here, so isAdsLoading stays true until a Facebook batch loads successfully.
        adsLoading = false
        f_2.c("Ads loaded")
        logEvent("native_ad_success")
    }

    private fun setupServices() {
        UploadService.p = "com.bradevex.memer"
        g_2.c(this).a()
        loadAdmobNativeAd()
        AudienceNetworkAds.initialize(this)
        f_2.a(e.e.b.a())
        a.a_2().apply {
            b(this@AppController)
            c(0)
            d(packageName)
            e(true)
        }.a()
        // Counted once per process start, which feeds the threshold in shouldShowRate.
        incrementAppOpenCount()
        // Load Facebook ad
        if (NetworkHelper.checker.isConnected(this)) {
            loadFacebookNativeAd()
        } else {
            // Offline start keeps the loading flag true, since no Facebook request is made.
            adsLoading = true
        }
    }

    /**
     * Runs on the IO dispatcher; the loaded ad is published through setNativeAd from
     * UnifiedAdListener.
     */
    fun loadAdmobNativeAd() = GlobalScope.launch(Dispatchers.IO) {
        MobileAds.initialize(context, getString(R.string.ADMOB_APP_ID))
        adLoader = AdLoader.Builder(context, getString(R.string.ADMOB_NATIVE_AD_ID)).apply {
            forUnifiedNativeAd(UnifiedAdListener)
            withAdListener(AdLoadCallback())
        }.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun isFacebookInstalled(): Boolean {
        return try {
            // The lookup throws NameNotFoundException when the package is absent, which maps to
            // false.
            packageManager.getApplicationInfo("com.facebook.katana", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun loadFacebookNativeAd() {
        // Uses the remotely configured id once one has been stored, falling back to the bundled
        // resource id before that.
        val facebookNativeId = a.f("facebook_native_id", getString(R.string.FACEBOOK_NATIVE_AD_ID))
        // Requests up to 5 native ads; this class receives the results through onAdsLoaded and
        // onAdError.
        adsManager = NativeAdsManager(context, facebookNativeId, 5).apply {
            setListener(this@AppController)
            loadAds()
        }
    }

    private fun initNetwork(context: Context) {
        c(context, listOf(AppModule().createModule()))
    }

    private class RemoteConfigListener(private val remoteConfig: FirebaseRemoteConfig) :
        OnCompleteListener<Boolean> {
        /**
         * Values are copied into preferences only when the task reports success; on failure the
         * earlier stored values stay.
         */
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                a.k("base_url", remoteConfig.getString("base_url"))
                a.k("facebook_inter_id", remoteConfig.getString("facebook_inter_id"))
                a.k("facebook_native_id", remoteConfig.getString("facebook_native_id"))
                a.k("admob_inter", remoteConfig.getString("admob_inter"))
                a.k("app_link", remoteConfig.getString("app_link"))
                a.j("ad_diff_millis", remoteConfig.h("ad_diff_millis"))
                a.h("show_ad_destroy", remoteConfig.e("show_ad_destroy"))
                a.h("show_only_admob", remoteConfig.e("show_only_admob"))
                // The Facebook ad is preloaded only when "show_ad_destroy" is false.
                if (!remoteConfig.e("show_ad_destroy")) {
                    AdHelper.INSTANCE.loadFacebookAd()
                }

                // An empty "latest_app_version" leaves adsState unchanged; a non-numeric value
                // makes parseInt throw.
                if (!remoteConfig.getString("latest_app_version").isNullOrEmpty()) {
                    // adsState becomes true only when the configured version is above 43, e.g.
                    // "44" gives true and "43" gives false.
                    adsLiveData.postValue(Integer.parseInt(remoteConfig.getString("latest_app_version")) > 43)
                }
            }
        }

    }

    suspend fun getFirebaseData(): Task<Boolean> = withContext(Dispatchers.IO) {
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            // A zero interval means every launch fetches fresh values instead of using cached
            // ones.
            e(0L)
        }.build()

        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            p(configSettings)
        }
        remoteConfig.d().also {
            it.addOnCompleteListener(RemoteConfigListener(remoteConfig))
        }
    }

}
