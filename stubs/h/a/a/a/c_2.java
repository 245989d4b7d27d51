// Stand-in for the crash-reporting set-up (Fabric.with): nothing to do on this host.
package h.a.a.a;

import android.content.Context;

public final class c_2 {
    public static void x(Context context, Object... kits) { }
}
