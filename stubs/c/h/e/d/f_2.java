// Stand-in for AndroidX ResourcesCompat (short name c.h.e.d.f): font lookup from resources.
package c.h.e.d;

import android.content.Context;
import android.graphics.Typeface;

public final class f_2 {
    public static Typeface b(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
