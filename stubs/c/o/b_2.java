// Stand-in for multidex's MultiDexApplication (short name c.o.b): a plain Application on this host.
package c.o;

import android.app.Application;

public class b_2 extends Application {
}
