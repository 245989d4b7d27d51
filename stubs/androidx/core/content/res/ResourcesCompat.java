// Stand-in for AndroidX ResourcesCompat: font lookup from resources.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {
    public static Typeface getFont(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
