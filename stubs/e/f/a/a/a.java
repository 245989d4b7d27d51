// Stand-in for the preferences helper library: static getters and putters over one SharedPreferences.
package e.f.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class a {
    private static SharedPreferences p;

    public static boolean b(String k, boolean d) { return p.getBoolean(k, d); }
    public static int c(String k, int d) { return p.getInt(k, d); }
    public static long d(String k, long d) { return p.getLong(k, d); }
    public static String f(String k, String d) { return p.getString(k, d); }
    public static void h(String k, boolean v) { p.edit().putBoolean(k, v).apply(); }
    public static void i(String k, int v) { p.edit().putInt(k, v).apply(); }
    public static void j(String k, long v) { p.edit().putLong(k, v).apply(); }
    public static void k(String k, String v) { p.edit().putString(k, v).apply(); }

    /** Builder: context, mode, name, use default preferences; a() sets the preferences used above. */
    public static final class a_2 {
        private Context ctx;
        private int mode;
        private String name;
        private boolean useDefault;

        public a_2 b(Context c) { ctx = c; return this; }
        public a_2 c(int m) { mode = m; return this; }
        public a_2 d(String n) { name = n; return this; }
        public a_2 e(boolean u) { useDefault = u; return this; }

        public void a() {
            p = useDefault ? PreferenceManager.getDefaultSharedPreferences(ctx) : ctx.getSharedPreferences(name, mode);
        }
    }
}
