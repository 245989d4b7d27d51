// Stand-in for AdMob AdRequest (the ad stand-ins never fill); a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load reports: no fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
