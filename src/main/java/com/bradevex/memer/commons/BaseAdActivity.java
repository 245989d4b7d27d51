/*
 * Base for activities that show an interstitial: every onCreate preloads a Facebook ad, and the
 * show_ad_destroy preference, read once per instance with default true, decides whether showAd
 * runs at creation or at destruction.
 */
package com.bradevex.memer.commons;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pixplicity.easyprefs.library.Prefs;

public abstract class BaseAdActivity extends AppCompatActivity {
    private final boolean showAdOnDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.INSTANCE.loadFacebookAd();
        if (!this.showAdOnDestroy) {
            AdHelper.INSTANCE.showAd();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.showAdOnDestroy) {
            AdHelper.INSTANCE.showAd();
        }

    }

    public BaseAdActivity() {
        super();
        this.showAdOnDestroy = Prefs.getBoolean("show_ad_destroy", true);
    }
}
