// Stand-in for the EasyPrefs preferences library: static getters and putters over one SharedPreferences.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
    private static SharedPreferences p;

    public static boolean getBoolean(String k, boolean d) { return p.getBoolean(k, d); }
    public static int getInt(String k, int d) { return p.getInt(k, d); }
    public static long getLong(String k, long d) { return p.getLong(k, d); }
    public static String getString(String k, String d) { return p.getString(k, d); }
    public static void putBoolean(String k, boolean v) { p.edit().putBoolean(k, v).apply(); }
    public static void putInt(String k, int v) { p.edit().putInt(k, v).apply(); }
    public static void putLong(String k, long v) { p.edit().putLong(k, v).apply(); }
    public static void putString(String k, String v) { p.edit().putString(k, v).apply(); }

    /** Context, mode, name, use default preferences; build() sets the preferences used above. */
    public static final class Builder {
        private Context ctx;
        private int mode;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context c) { ctx = c; return this; }
        public Builder setMode(int m) { mode = m; return this; }
        public Builder setPrefsName(String n) { name = n; return this; }
        public Builder setUseDefaultSharedPreference(boolean u) { useDefault = u; return this; }

        public void build() {
            // Without setPrefsName the name stays null here; EasyPrefs uses the package name.
            p = useDefault ? PreferenceManager.getDefaultSharedPreferences(ctx) : ctx.getSharedPreferences(name, mode);
        }
    }
}
