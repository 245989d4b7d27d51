// Stand-in for MultiDex (short name c.o.a): install has nothing to do on this host.
package c.o;

import android.content.Context;

public final class a {
    public static void l(Context context) {
    }
}
