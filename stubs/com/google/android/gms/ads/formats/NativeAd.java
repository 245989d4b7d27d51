// Stand-in for AdMob native ad assets (the ad stand-ins never fill): the Image an ad would carry.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
