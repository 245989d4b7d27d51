// Stand-in for the logger library: a(adapter) adds an adapter, b/c log at debug, d at error.
package e.e.b;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f_2 {
    private static final List<a> adapters = new CopyOnWriteArrayList<>();

    public static void a(a adapter) { adapters.add(adapter); }
    public static void b(Object o) { log(Log.DEBUG, String.valueOf(o)); }
    public static void c(String s) { log(Log.DEBUG, s); }
    public static void d(String s) { log(Log.ERROR, s); }

    private static void log(int priority, String s) {
        for (a x : adapters) x.log(priority, s);
    }
}
