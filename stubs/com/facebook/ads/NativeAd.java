// Stand-in for Audience Network NativeAd; the ad stand-ins never fill, so no instance is ever made.
package com.facebook.ads;

import android.view.View;
import java.util.List;

public abstract class NativeAd implements Ad {
    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickable);
}
