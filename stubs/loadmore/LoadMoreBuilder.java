// Stand-in for the load-more library's builder: build() puts the loading row after the list's items and
// calls the callback when the list end is in view, once per item count.
package loadmore;

import android.database.DataSetObserver;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreBuilder {
    private static final int LOADING_TYPE = Integer.MIN_VALUE;
    private final RecyclerView recyclerView;
    private LoadingItemCreator rowCreator;
    private OnLoadMoreListener callback;
    private int askedAtCount = -1;

    LoadMoreBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public LoadMoreBuilder setLoadingItemCreator(LoadingItemCreator rowCreator) {
        this.rowCreator = rowCreator;
        return this;
    }

    public LoadMoreBuilder setOnLoadMoreListener(OnLoadMoreListener callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        final RecyclerView.Adapter inner = recyclerView.getAdapter();
        recyclerView.setAdapter(new WithLoadingRow(inner, rowCreator));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int count = inner.getItemCount();
                if (count > 0 && count != askedAtCount && !rv.canScrollVertically(1)) {
                    askedAtCount = count;
                    rv.post(callback::onLoadMore);
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class WithLoadingRow extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;
        private final LoadingItemCreator rowCreator;

        WithLoadingRow(RecyclerView.Adapter inner, LoadingItemCreator rowCreator) {
            this.inner = inner;
            this.rowCreator = rowCreator;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(new DataSetObserver() {
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : LOADING_TYPE;
        }

        public long getItemId(int position) {
            return position < inner.getItemCount() ? inner.getItemId(position) : Long.MIN_VALUE;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == LOADING_TYPE ? rowCreator.onCreateViewHolder(parent, viewType) : inner.onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
            else rowCreator.onBindViewHolder(holder, position);
        }
    }
}
