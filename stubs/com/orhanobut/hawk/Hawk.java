// Stand-in for the Hawk key-value store: values kept as Gson JSON plus their class name in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;

public final class Hawk {
    private static final Gson GSON = new Gson();
    private static SharedPreferences p;
    private final Context ctx;

    private Hawk(Context ctx) { this.ctx = ctx; }

    /** Starts the set-up; build() on the result opens the store. */
    public static Hawk init(Context ctx) { return new Hawk(ctx); }

    public void build() { p = ctx.getSharedPreferences("key_value_store", Context.MODE_PRIVATE); }

    public static void put(String key, Object value) {
        p.edit().putString(key, value.getClass().getName() + "\n" + GSON.toJson(value)).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String s = p.getString(key, null);
        if (s == null) return null;
        int i = s.indexOf('\n');
        try {
            // Only the outer class is kept, so collection elements come back as Gson maps or
            // doubles.
            return (T) GSON.fromJson(s.substring(i + 1), Class.forName(s.substring(0, i), true, Hawk.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
