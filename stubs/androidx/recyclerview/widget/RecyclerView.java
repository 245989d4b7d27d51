// Stand-in for AndroidX RecyclerView: a frame holding a framework GridView, fed through a BaseAdapter bridge.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    final GridView grid;
    private Adapter adapter;
    private Bridge bridge;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int lastOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            public void onScroll(AbsListView v, int first, int visible, int total) {
                View c = v.getChildAt(0);
                // The offset is estimated as the first visible row times the first child's height
                // minus that child's top, which assumes all rows are the same height; AndroidX
                // reports exact pixel deltas. For example, first 6, 3 columns, height 100 and top
                // -20 gives 220.
                int offset = c == null ? 0 : first / Math.max(1, grid.getNumColumns()) * c.getHeight() - c.getTop();
                int dy = offset - lastOffset;
                lastOffset = offset;
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(RecyclerView.this, 0, dy);
            }
        });
    }

    public void setLayoutManager(LayoutManager lm) {
        layoutManager = lm;
        lm.owner = this;
        grid.setNumColumns(lm.columns());
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter a) {
        if (bridge != null) adapter.observable.unregisterObserver(bridge.observer);
        adapter = a;
        bridge = a == null ? null : new Bridge(a);
        grid.setAdapter(bridge);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        grid.setSelection(position);
    }

    public void addOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return grid.canScrollList(direction);
    }

    // Hands the adapter's holders to the GridView; view types 0..7 are recycled, others made anew.
    private static final class Bridge extends BaseAdapter {
        final Adapter adapter;
        final DataSetObserver observer = new DataSetObserver() {
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        Bridge(Adapter a) {
            adapter = a;
            a.observable.registerObserver(observer);
        }

        public int getCount() {
            return adapter.getItemCount();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        public int getViewTypeCount() {
            return 8;
        }

        public int getItemViewType(int position) {
            int t = adapter.getItemViewType(position);
            return t >= 0 && t < 8 ? t : IGNORE_ITEM_VIEW_TYPE;
        }

        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder h = convertView != null && convertView.getTag() instanceof ViewHolder ? (ViewHolder) convertView.getTag() : null;
            if (h == null) {
                h = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                h.itemView.setTag(h);
            }
            adapter.onBindViewHolder(h, position);
            return h.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void setHasStableIds(boolean hasStableIds) {
            stableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return stableIds;
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // Any insert refreshes the whole grid here, while AndroidX notifies only the inserted
            // range.
            observable.notifyChanged();
        }

        /**
         * Takes a DataSetObserver here, not AndroidX's AdapterDataObserver.
         */
        public void registerAdapterDataObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView owner;

        int columns() {
            return 1;
        }
    }

    /**
     * Lacks onScrollStateChanged, which AndroidX's OnScrollListener provides.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
