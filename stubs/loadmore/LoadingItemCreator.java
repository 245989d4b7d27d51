// Stand-in for the load-more library's row creator: makes and binds the loading row.
package loadmore;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface LoadingItemCreator {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
