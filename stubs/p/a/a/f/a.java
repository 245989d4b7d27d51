// Stand-in for the load-more library's entry point (short name p.a.a.f.a): n(list) starts a builder.
package p.a.a.f;

import androidx.recyclerview.widget.RecyclerView;

public final class a {
    public static b_2 n(RecyclerView recyclerView) {
        return new b_2(recyclerView);
    }
}
