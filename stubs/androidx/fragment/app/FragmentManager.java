// Stand-in for AndroidX FragmentManager: a thin wrapper of the framework FragmentManager.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return framework.beginTransaction();
    }

    /**
     * Returns the framework Fragment; AndroidX returns its own Fragment.
     */
    public android.app.Fragment findFragmentByTag(String tag) {
        return framework.findFragmentByTag(tag);
    }
}
