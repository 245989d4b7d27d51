// Stand-in for AdMob AdListener (the ad stand-ins never fill, so only onAdFailedToLoad is called).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
