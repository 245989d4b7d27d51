// Stand-in for the load-more library's callback: asked for more when the list end shows.
package loadmore;

public interface LoadMoreCallback {
    void onLoadMore();
}
