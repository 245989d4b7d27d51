// Stand-in for AndroidX StaggeredGridLayoutManager: the span count becomes the grid's column count (vertical only).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;
    private int spanCount;

    /**
     * The orientation argument is ignored.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (owner != null) owner.grid.setNumColumns(spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    // Gap strategy: rows of the grid leave no gaps to handle.
    public void setGapStrategy(int gapStrategy) {
    }

    @Override
    int columns() {
        return spanCount;
    }
}
