// Stand-in for the crash-reporting set-up (Fabric.with): nothing to do on this host.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static void with(Context context, Object... kits) { }
}
