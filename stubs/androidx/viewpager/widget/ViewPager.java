// Stand-in for AndroidX ViewPager: shows one adapter page at a time inside itself (through the
// framework FragmentManager) and keeps its neighbours alive but hidden, as the default offscreen
// limit of one does; a horizontal swipe turns to the next or previous page.
package androidx.viewpager.widget;

import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Accepts only a FragmentPagerAdapter and switches pages without sliding them, unlike AndroidX,
 * which takes any PagerAdapter.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private FragmentPagerAdapter adapter;
    private int current = -1;
    private float downX, downY;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = -1;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return Math.max(current, 0);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here; AndroidX clamps it to the first or last page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) return;
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction().setReorderingAllowed(false);
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getItem(i);
            if (Math.abs(i - item) <= 1) {
                if (page.isDetached()) transaction.attach(page);
                else if (!page.isAdded()) transaction.add(getId(), page);
                if (i == item) transaction.show(page);
                else transaction.hide(page);
            } else if (page.isAdded() && !page.isDetached()) {
                transaction.detach(page);
            }
        }
        transaction.commitNow();
        current = item;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }

    // True once the touch has moved across further than the slop (and more than it moved up or down).
    private boolean swipe(MotionEvent event) {
        float dx = event.getX() - downX;
        boolean across = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                // Any sideways move past the slop turns one page on release; AndroidX also weighs
                // fling velocity and the distance dragged.
                if (across) setCurrentItem(current + (dx < 0 ? 1 : -1));
                return across;
            default:
                return across;
        }
    }
}
