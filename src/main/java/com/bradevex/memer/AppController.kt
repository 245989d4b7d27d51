/*
 * Sets up app-wide services when the process starts, and keeps shared ad, rating and update state
 * in the companion object. onCreate stores the instance first because the companion's context,
 * logEvent and both ad loaders read it. It then starts crash reporting, Firebase, Koin,
 * preferences, logging and the ad SDKs. AdMob and Audience Network ads load separately: the AdMob
 * ad is stored through setNativeAd, and the Audience Network manager reports back through this
 * class's listener methods. A background coroutine then posts false to adsState when offline, or
 * fetches remote config, whose listener copies values into Prefs and may post to adsState.
 */
package com.bradevex.memer

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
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
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import io.fabric.sdk.android.Fabric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.UploadService
import java.util.UUID
import org.koin.android.ext.android.startKoin

@Suppress("DEPRECATION")
class AppController : MultiDexApplication(), NativeAdsManager.Listener {
    /**
     * Assigned inside the IO coroutine started by loadAdmobNativeAd, so it is not set yet when
     * that call returns.
     */
    private lateinit var adLoader: AdLoader

    companion object {
        /**
         * Starts true and is set false only in onAdsLoaded, so it stays true when startup is
         * offline or the Audience Network load fails.
         */
        private var adsLoading = true
        lateinit var mInstance: AppController

        val context: Context
            get() = mInstance.applicationContext

        fun isAdsLoading(): Boolean {
            return adsLoading
        }

        /**
         * Stays null unless the device was connected when setupServices ran.
         */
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
            FirebaseAnalytics.getInstance(mInstance).logEvent(event, null)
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

        /**
         * Kept in memory only, so it resets on each process start and the prompt can be offered at
         * most once per run.
         */
        private var rateRequested: Boolean = false


        /**
         * Returns true only on the first call of a run, after more than three opens and before
         * rated_app is set. For example, with app_open_count 4 and rated_app false, the first call
         * returns true and every later call returns false, because rateRequested is set whatever
         * the result.
         */
        fun shouldShowRate(): Boolean {
            val shouldShow =
                Prefs.getInt("app_open_count", 0) > 3 &&
                        !Prefs.getBoolean("rated_app", false) && !rateRequested
            rateRequested = true
            return shouldShow
        }

        /**
         * Holds no value until something posts to it. postValue is used because writes come from
         * background threads.
         */
        private val adsLiveData = MutableLiveData<Boolean>()

        val adsState: LiveData<Boolean>
            get() = adsLiveData

        /**
         * Increment the app opened count
         */
        fun incrementAppOpenCount(){
            // Reads the stored count, defaulting to 0, and writes it back plus one, so a fresh
            // install goes from 0 to 1.
            Prefs.putInt("app_open_count", Prefs.getInt("app_open_count", 0).plus(1))
        }
    }

    init {
        // Runs when the instance is constructed, before onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // Must come before the calls below, because logEvent, context and the ad loaders all go
        // through mInstance.
        mInstance = this
        Fabric.with(this, Crashlytics())
        FirebaseApp.initializeApp(this@AppController)
        initNetwork(this)
        setupServices()
        // Runs off the main thread, so adsState may be posted after onCreate has returned.
        GlobalScope.launch {
            if (!NetworkHelper.checker.isConnected(applicationContext)) {
                adsLiveData.postValue(false)
            } else {
                getFirebaseData()
            }
        }

        // Creates a random id only when none is stored, so the id stays the same across launches.
        if (Prefs.getString("current_user_id", "").isNullOrEmpty()) {
            Prefs.putString("current_user_id", UUID.randomUUID().toString())
        }
        // Overwrites last_id with this constant on every start.
        Prefs.putInt("last_id", 1000000000)
    }

    private object UnifiedAdListener : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
            // Replaces any previously stored ad, so only the most recent AdMob ad is kept.
            setNativeAd(ad)
        }
    }

    private class AdLoadCallback : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            Logger.e("Ad load Failed $errorCode")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.d("Ad loaded" )
        }
    }

    /**
     * Logs the same failure under two events, one of them split by whether the package checked by
     * isFacebookInstalled is present.
     */
    override fun onAdError(error: AdError?) {
        logEvent(if (isFacebookInstalled()) "native_ad_failed_with_facebook" else "native_ad_failed_without_facebook")
        logEvent("native_ad_failed")

        Logger.e("Ad loading failed with error: ${error?.errorMessage}")
    }

    override fun onAdsLoaded() {
        adsLoading = false
        Logger.d("Ads loaded")
        logEvent("native_ad_success")
    }

    private fun setupServices() {
        UploadService.NAMESPACE = "com.bradevex.memer"
        Hawk.init(this).build()
        loadAdmobNativeAd()
        AudienceNetworkAds.initialize(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        // Prefs is built here, before incrementAppOpenCount and the user-id code in onCreate read
        // or write it.
        Prefs.Builder().apply {
            setContext(this@AppController)
            setMode(Context.MODE_PRIVATE)
            setPrefsName(packageName)
            setUseDefaultSharedPreference(true)
        }.build()
        incrementAppOpenCount()
        // Load Facebook ad
        if (NetworkHelper.checker.isConnected(this)) {
            loadFacebookNativeAd()
        } else {
            // Loading stays marked as in progress, because no Audience Network request is made
            // without a connection.
            adsLoading = true
        }
    }

    /**
     * Runs on Dispatchers.IO and returns the Job, so callers are not blocked while the SDK
     * initialises and the request is made.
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
            // Throws NameNotFoundException when the package is absent, which the catch turns into
            // false.
            packageManager.getApplicationInfo("com.facebook.katana", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun loadFacebookNativeAd() {
        // Uses the id saved by an earlier remote-config fetch, falling back to the bundled
        // resource, for example on a first launch.
        val facebookNativeId = Prefs.getString("facebook_native_id", getString(R.string.FACEBOOK_NATIVE_AD_ID))
        // Requests up to 5 ads, and results come back to this class through onAdsLoaded or
        // onAdError.
        adsManager = NativeAdsManager(context, facebookNativeId, 5).apply {
            setListener(this@AppController)
            loadAds()
        }
    }

    private fun initNetwork(context: Context) {
        startKoin(context, listOf(AppModule().createModule()))
    }

    private class RemoteConfigListener(private val remoteConfig: FirebaseRemoteConfig) :
        OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                // Runs only on success, so after a failed fetch the values from earlier runs stay
                // in Prefs.
                Prefs.putString("base_url", remoteConfig.getString("base_url"))
                Prefs.putString("facebook_inter_id", remoteConfig.getString("facebook_inter_id"))
                Prefs.putString("facebook_native_id", remoteConfig.getString("facebook_native_id"))
                Prefs.putString("admob_inter", remoteConfig.getString("admob_inter"))
                Prefs.putString("app_link", remoteConfig.getString("app_link"))
                Prefs.putLong("ad_diff_millis", remoteConfig.getLong("ad_diff_millis"))
                Prefs.putBoolean("show_ad_destroy", remoteConfig.getBoolean("show_ad_destroy"))
                Prefs.putBoolean("show_only_admob", remoteConfig.getBoolean("show_only_admob"))
                // Reads show_ad_destroy again straight from remote config rather than from the
                // value just stored in Prefs.
                if (!remoteConfig.getBoolean("show_ad_destroy")) {
                    AdHelper.INSTANCE.loadFacebookAd()
                }

                // Posts nothing when the value is empty. Otherwise it posts true only when the
                // parsed number is greater than 43, so "50" posts true and "43" posts false.
                if (!remoteConfig.getString("latest_app_version").isNullOrEmpty()) {
                    adsLiveData.postValue(Integer.parseInt(remoteConfig.getString("latest_app_version")) > 43)
                }
            }
        }

    }

    suspend fun getFirebaseData(): Task<Boolean> = withContext(Dispatchers.IO) {
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            // An interval of 0 lets every fetch go to the server instead of reusing recently
            // fetched values.
            setMinimumFetchIntervalInSeconds(0L)
        }.build()

        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
        }
        // Returns the fetch task right away, and its result is handled only in
        // RemoteConfigListener.
        remoteConfig.fetchAndActivate().also {
            it.addOnCompleteListener(RemoteConfigListener(remoteConfig))
        }
    }

}
