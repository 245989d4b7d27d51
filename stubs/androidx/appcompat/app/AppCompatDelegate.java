// Stand-in for AndroidX AppCompatDelegate: vector drawables need nothing on this host.
package androidx.appcompat.app;

public class AppCompatDelegate {
    /**
     * Empty here; AppCompat stores the flag for resource loading.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
