// Stand-in for the load-more library's entry point: with(list) starts a builder.
package loadmore;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMore {
    public static LoadMoreBuilder with(RecyclerView recyclerView) {
        return new LoadMoreBuilder(recyclerView);
    }
}
