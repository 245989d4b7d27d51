/*
 * Shows a grid of random memes. On view creation it asks the shared MemesViewModel for a random
 * batch and observes the result, appending each successful non-empty batch, with ad slots inserted
 * by the view model, to getItems() and to the adapter. Span count, inherited from
 * BaseGridFragment, counts the batches shown since the last refresh. Pull-to-refresh sets it to
 * zero so that the next batch first clears the grid, and attachLoadMore requests further batches.
 * The page field caps how many refreshes are accepted.
 */
package com.bradevex.memer.ui.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.api.Resource;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;
import com.bradevex.memer.notifications.UiExtensions;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParameterListKt;

/**
 * Fragment that displays randomised memes endpoint.
 */
public final class RandomFragment extends BaseGridFragment {
    /**
     * Number of pull-to-refresh reloads accepted so far. Within this class only onRefresh and
     * setPageOf change it, and once it reaches 6 further refreshes are refused.
     */
    private int page;

    /**
     * Kotlin lazy delegate: RandomViewModelInit runs on the first getMemesViewModel() call and
     * resolves the view model through Koin, and later calls return that same instance.
     */
    private final Lazy memesViewModel = LazyKt.lazy(new RandomViewModelInit(this, "", null, ParameterListKt.emptyParameterDefinition()));
    private HashMap viewCache;

    private final int layoutId = R.layout.fragment_recent;

    // Static accessors to the fragment's private state.
    public static final void clearAndReloadOf(RandomFragment fragment) {
        fragment.clearAndReload();
    }

    public static final MemesViewModel viewModelOf(RandomFragment fragment) {
        return fragment.getMemesViewModel();
    }

    public static final int pageOf(RandomFragment fragment) {
        return fragment.page;
    }

    public static final void setPageOf(RandomFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void showToastOf(RandomFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    public RandomFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdapter().resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts before the observer below is attached. Because the result is observed
        // as LiveData, a value posted in between is still delivered once the observer becomes
        // active.
        getMemesViewModel().fetchRandomMemes();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.memeListRecycler);
        setupRecyclerView(recyclerView);
        getMemesViewModel().getRandomMemes().observe(getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Resource<List<Meme>> it) {
                if (it instanceof Resource.Success) {
                    Resource.Success<List<Meme>> item = (Resource.Success) it;
                    Collection data = item.getData();
                    if (!(data == null || data.isEmpty())) {
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                        UiExtensions.hideWithDelay(swipeRefresh);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // The data is copied into a list before ad slots go in, so the same list
                        // with ads reaches both getItems() and the adapter.
                        List memes = RandomFragment.viewModelOf(RandomFragment.this).insertAdSlots(CollectionsKt.toList(item.getData()));
                        // Zero means a refresh has just run, so old memes are removed before the
                        // new batch lands. Example: after a refresh span count is 0, so this batch
                        // clears the grid, is added with 0 and leaves span count at 1. The next
                        // load-more batch is added with 1 and leaves 2.
                        if (getSpanCount() == 0) {
                            clearAndReload();
                        }
                        getItems().addAll(memes);
                        getAdapter().addMemes(memes, getSpanCount());
                        setSpanCount(getSpanCount() + 1);
                    }
                } else if (it instanceof Resource.Loading) {
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                    UiExtensions.showLoading(swipeRefresh);
                } else if (it instanceof Resource.Error) {
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                    UiExtensions.hideWithDelay(swipeRefresh);
                    TextView retryButton = (TextView) findCachedView(ViewIds.retry_button);
                    UiExtensions.makeVisible(retryButton);
                }
            }

            @Override
            public void onChanged(Object obj) {
                onChanged((Resource) obj);
            }
        });
        ((SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh is allowed a limited number of times and only while connected.
                if (page < 6 && UiExtensions.isConnected(RandomFragment.this)) {
                    // Page starts at 0, so six refreshes succeed and take it to 6. The seventh
                    // fails the page < 6 test, stops the spinner and shows the try-later toast, as
                    // does any refresh while offline.
                    page++;
                    // Zero makes the observer clear the grid when the refreshed batch arrives,
                    // instead of appending to it.
                    setSpanCount(0);
                    RandomFragment.viewModelOf(RandomFragment.this).fetchRandomMemes();
                } else {
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                    swipeRefresh.setRefreshing(false);
                    showToast(getString(R.string.try_later));
                }
            }
        });
        // Kotlin no-argument function handed to attachLoadMore, which decides when it fires. Each
        // call requests one more random batch, and invoke returns Unit.INSTANCE as Kotlin's void.
        final class LoadMoreCallback extends Lambda implements Function0 {
            LoadMoreCallback() {
                super(0);
            }

            public final void loadMore() {
                viewModelOf(RandomFragment.this).fetchRandomMemes();
            }

            @Override
            public Object invoke() {
                loadMore();
                return Unit.INSTANCE;
            }
        }
        attachLoadMore(recyclerView, new LoadMoreCallback());
    }

    private final void clearAndReload() {
        getItems().clear();
        getAdapter().clearMemes();
    }

    @Override
    public void onViewDestroyed() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    private final MemesViewModel getMemesViewModel() {
        return (MemesViewModel) this.memesViewModel.getValue();
    }

    // Looks views up once and caches them until the view is destroyed.
    public View findCachedView(int id) {
        // The lookup returns null without caching when the fragment has no view. An id missing
        // from the layout is stored as null and searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }
}
