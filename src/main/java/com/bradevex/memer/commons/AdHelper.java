/*
 * Shows full-screen interstitial ads from Facebook Audience Network and Google AdMob through one
 * process-wide singleton whose ad objects and listeners are all built in the static initializer.
 * Callers preload with loadFacebookAd and then call showAd, which prefers a loaded Facebook ad
 * unless the show_only_admob preference is set and an AdMob ad is ready. Both show paths share the
 * last_time preference, so an ad from either network is shown only when more than adDiffMillis
 * have passed since the previous one. A Facebook load error triggers an AdMob request, and
 * dismissing a Facebook ad starts loading the next one.
 */
package com.bradevex.memer.commons;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.bradevex.memer.AppController;
import com.bradevex.memer.R;
import com.bradevex.memer.notifications.UiExtensions;
import com.pixplicity.easyprefs.library.Prefs;

public final class AdHelper {
    private static final Context appContext;
    private static final String facebookAdId;
    private static final InterstitialAd facebookInterstitial;
    private static final com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Minimum gap between two shown ads, read once from the ad_diff_millis preference with a
     * default of 2000 ms.
     */
    private static final long adDiffMillis;
    public static final AdHelper INSTANCE;

    private final void requestAdMob() {
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private final void showFacebookAd() {
        if (facebookInterstitial.isAdLoaded()) {
            // With no stored last_time the default 0 makes diff the current epoch time, so the
            // first ad passes the gap check; with last_time 10,000 and now 11,500, diff is 1,500
            // and a 2,000 ms gap skips the ad.
            long diff = System.currentTimeMillis() - Prefs.getLong("last_time", 0L);
            if (diff > adDiffMillis) {
                facebookInterstitial.show();
                // The timestamp is written only after a show, so a skipped ad does not restart the
                // waiting period.
                Prefs.putLong("last_time", System.currentTimeMillis());
            }
        } else {
            // An ad that is not ready is requested instead of shown, so a later showAd call can
            // succeed.
            this.loadFacebookAd();
        }

    }

    private final void showAdMobAd() {
        if (adMobInterstitial.isLoaded()) {
            long diff = System.currentTimeMillis() - Prefs.getLong("last_time", 0L);
            if (diff > adDiffMillis) {
                adMobInterstitial.show();
                Prefs.putLong("last_time", System.currentTimeMillis());
            }
        } else {
            this.requestAdMob();
        }

    }

    public final void loadFacebookAd() {
        if (!facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.loadAd();
        }

    }

    public final void showAd() {
        // With show_only_admob set and an AdMob ad loaded this test is false and AdMob is shown
        // directly; otherwise a loaded Facebook ad wins, and a loaded AdMob ad is the fallback.
        if (!Prefs.getBoolean("show_only_admob", false) || !adMobInterstitial.isLoaded()) {
            if (facebookInterstitial.isAdLoaded()) {
                this.showFacebookAd();
                return;
            }

            if (!adMobInterstitial.isLoaded()) {
                // With neither ad loaded only a Facebook load is started; AdMob is requested from
                // the Facebook error callback.
                this.loadFacebookAd();
                return;
            }
        }

        this.showAdMobAd();
    }

    private AdHelper() {
    }

    static {
        INSTANCE = new AdHelper();
        // appContext.getString below needs AppController to supply a non-null context by the time
        // this class is first used.
        appContext = AppController.Companion.getContext();
        // Ad unit ids come from preferences when present, falling back to the ids in string
        // resources.
        facebookAdId = Prefs.getString("facebook_inter_id", appContext.getString(R.string.FACEBOOK_AD_ID));
        facebookInterstitial = new com.facebook.ads.InterstitialAd(appContext, facebookAdId);
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(appContext);
        adDiffMillis = Prefs.getLong("ad_diff_millis", 2000L);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AppController.Companion.logEvent("inter_ad_success");
                // The displayed event is split into two further events by the result of
                // UiExtensions.isAppInstalled.
                if (UiExtensions.isAppInstalled(AdHelper.getContext(AdHelper.INSTANCE))) {
                    AppController.Companion.logEvent("inter_ad_success_with_facebook");
                } else {
                    AppController.Companion.logEvent("inter_ad_failed_without_facebook");
                }

                Log.e("AdHelper", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads right after dismissal so a Facebook ad is ready for the next showAd
                // call.
                if (!AdHelper.getInterstitialAd(AdHelper.INSTANCE).isAdLoaded()) {
                    AdHelper.getInterstitialAd(AdHelper.INSTANCE).loadAd();
                }

                Log.e("AdHelper", "Interstitial ad dismissed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("AdHelper", "Interstitial ad impression logged!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load falls back to requesting an AdMob ad.
                AdHelper.loadAdMobAfterFacebookError(AdHelper.INSTANCE);
                AppController.Companion.logEvent("inter_ad_failed");
                Log.e("AdHelper", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("AdHelper", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("AdHelper", "Interstitial ad is loaded and ready to be displayed!");
            }
        });
        // The AdMob ad unit id is set here, before any loadAd call can run from requestAdMob.
        adMobInterstitial.setAdUnitId(Prefs.getString("admob_inter", appContext.getString(R.string.ADMOB_AD_ID)));
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AdHelper", "Interstitial adMob loaded and ready to be displayed!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdHelper", "Interstitial adMob failed to load: " + errorCode);
            }
        });
    }

    public static final Context getContext(AdHelper helper) {
        return appContext;
    }

    public static final InterstitialAd getInterstitialAd(AdHelper helper) {
        return facebookInterstitial;
    }

    /**
     * The helper argument is the receiver for the private requestAdMob; the other two static
     * accessors ignore their argument.
     */
    public static final void loadAdMobAfterFacebookError(AdHelper helper) {
        helper.requestAdMob();
    }
}
