// Stand-in for the load-more library's row creator (short name p.a.a.e.e): makes and binds the loading row.
package p.a.a.e;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface e_2 {
    RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    void b(RecyclerView.ViewHolder holder, int position);
}
