// Stand-in for the load-more library's listener: asked for more when the list end shows.
package loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
