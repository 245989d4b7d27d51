// Stand-in for MultiDex: install has nothing to do on this host.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
