// Stand-in for AndroidX FragmentPagerAdapter: the pages a ViewPager shows.
package androidx.fragment.app;

/**
 * Unlike AndroidX, this extends no PagerAdapter and creates no fragments itself.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
