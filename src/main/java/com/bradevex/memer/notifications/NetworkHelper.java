/*
 * Reports whether the device has an active network that is connected, through one shared Checker
 * instance that callers reach by the static field. A missing connectivity service or no active
 * network both yield false, so callers get a plain boolean and never a null.
 */
package com.bradevex.memer.notifications;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkHelper {
    public static final Checker checker = new Checker(null);

    public static final class Checker {
        private Checker() {
        }

        public  Checker(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isConnected(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            // A null service fails instanceof, so connected stays false.
            if (systemService instanceof ConnectivityManager) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                // With no active network this is null, which also reports false.
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
            }
            return connected;
        }
    }
}
