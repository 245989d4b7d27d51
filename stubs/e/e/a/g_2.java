// Stand-in for the key-value store library: values kept as Gson JSON plus their class name in SharedPreferences.
package e.e.a;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;

public final class g_2 {
    private static final Gson GSON = new Gson();
    private static SharedPreferences p;
    private final Context ctx;

    private g_2(Context ctx) { this.ctx = ctx; }

    /** Starts the set-up; a() on the result opens the store. */
    public static g_2 c(Context ctx) { return new g_2(ctx); }

    public void a() { p = ctx.getSharedPreferences("key_value_store", Context.MODE_PRIVATE); }

    public static void d(String key, Object value) {
        p.edit().putString(key, value.getClass().getName() + "\n" + GSON.toJson(value)).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T b(String key) {
        String s = p.getString(key, null);
        if (s == null) return null;
        int i = s.indexOf('\n');
        try {
            return (T) GSON.fromJson(s.substring(i + 1), Class.forName(s.substring(0, i), true, g_2.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
