/*
 * Shows recent memes page by page. Span count, inherited from BaseGridFragment, is the page number
 * passed to fetchRecentMemes and rises by one with each new batch. The first request comes from
 * onViewCreated behind an AppController flag. Later pages come from the load-more callback, which
 * records each page in loadedPages, and from the retry button. Each accepted batch advances the
 * page, saves its last meme id, and is appended with ad slots to getItems() and the adapter.
 */
package com.bradevex.memer.ui.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevex.memer.AppController;
import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.customviews.UpdateBottomSheet;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.api.Resource;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;
import com.bradevex.memer.notifications.UiExtensions;
import com.orhanobut.hawk.Hawk;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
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
 * Fragment that displays recent memes endpoint.
 */
public final class RecentFragment extends BaseGridFragment {
    /**
     * Load-more never requests a page at or below this value; the first page is fetched by
     * onViewCreated instead.
     */
    private final int firstPage = 1;
    /**
     * Pages already requested by load-more, so repeated scroll triggers while a page is in flight
     * ask for it once. Retry requests do not consult or update it.
     */
    private final List<Integer> loadedPages = new ArrayList<>();
    private final Lazy memesViewModel = LazyKt.lazy(new RecentViewModelInit(this, "", null, ParameterListKt.emptyParameterDefinition()));
    private final int layoutId = R.layout.fragment_recent;

    private HashMap viewCache;

    // Static accessors to the fragment's private state.
    public static final List loadedPagesOf(RecentFragment fragment) {
        return fragment.loadedPages;
    }

    public static final int firstPageOf(RecentFragment fragment) {
        return fragment.firstPage;
    }

    public static final MemesViewModel viewModelOf(RecentFragment fragment) {
        return fragment.getMemesViewModel();
    }

    public static final void advancePageOf(RecentFragment fragment, int lastId) {
        fragment.advancePage(lastId);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    private final MemesViewModel getMemesViewModel() {
        return (MemesViewModel) this.memesViewModel.getValue();
    }

    private final void advancePage(int lastId) {
        setSpanCount(getSpanCount() + 1);
        saveLastId(lastId);
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
        UiExtensions.hideWithDelay(swipeRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scroll back to the meme that was opened last, if it is still listed.
        Meme meme = Hawk.get("last_viewed_meme");
        // Matching relies on Meme's equals. The index is into getItems(), which also holds the
        // inserted ad slots.
        if (meme != null && getItems().contains(meme)) {
            ((RecyclerView) findCachedView(ViewIds.memeListRecycler)).scrollToPosition(getItems().indexOf(meme));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing both flags on every resume lets the next onViewCreated fetch again, and lets
        // the ads-state observer show the update sheet again.
        AppController.Companion.setUpdateChecked(false);
        AppController.Companion.setRecentLoaded(false);
        getAdapter().resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission is read as an update-required flag. The sheet is shown at most once until
        // onResume clears updateChecked, whatever values arrive in between.
        AppController.Companion.getAdsState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean updateRequired) {
                if (!AppController.Companion.isUpdateChecked()) {
                    if (updateRequired) {
                        UpdateBottomSheet updateBottomSheet = new UpdateBottomSheet();
                        updateBottomSheet.show(getChildFragmentManager(), updateBottomSheet.getTag());
                    }
                    AppController.Companion.setUpdateChecked(true);
                }
            }
        });

        ((TextView) findCachedView(ViewIds.retry_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Requests the current page directly, without consulting loadedPages, so a page
                // whose load failed can be asked for again.
                RecentFragment.viewModelOf(RecentFragment.this).fetchRecentMemes(getSpanCount());
            }
        });
        // Guarded by an app-wide flag that onResume clears. The fetch uses the current span count
        // as the page number.
        if (!AppController.Companion.isRecentLoaded()) {
            viewModelOf(this).fetchRecentMemes(getSpanCount());
            AppController.Companion.setRecentLoaded(true);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.memeListRecycler);
        setupRecyclerView(recyclerView);
        getMemesViewModel().getRecentMemes().observe(getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Resource<List<Meme>> it) {
                if (it instanceof Resource.Success) {
                    Resource.Success<List<Meme>> item = (Resource.Success) it;
                    Collection data = item.getData();
                    // A batch is dropped when it is empty, or when every meme in it is already
                    // listed, for example the last value handed again to an observer registered on
                    // a new view.
                    if (!(data == null || data.isEmpty()) && !RecentFragment.this.getItems().containsAll(item.getData())) {
                        // advancePage runs before the list is touched, so addMemes below gets the
                        // incremented page. Example: span count 2 becomes 3 here, and the adapter
                        // receives 3.
                        advancePage(CollectionsKt.last(item.getData()).getId());
                        List memes = RecentFragment.viewModelOf(RecentFragment.this).insertAdSlots(CollectionsKt.toList(item.getData()));
                        getItems().addAll(memes);
                        getAdapter().addMemes(memes, getSpanCount());
                    }
                } else if (it instanceof Resource.Loading) {
                    TextView retryButton = (TextView) findCachedView(ViewIds.retry_button);
                    UiExtensions.gone(retryButton);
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
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
        swipeRefresh.setEnabled(false);
        // Kotlin no-argument function for attachLoadMore, which decides when it fires. Example:
        // with span count 3 and loadedPages [2], page 3 is recorded and fetched. Another trigger
        // before that batch arrives finds 3 recorded and does nothing. With span count 1, nothing
        // is requested.
        final class LoadNextPageCallback extends Lambda implements Function0 {
            LoadNextPageCallback() {
                super(0);
            }

            // Each page is requested only once.
            public final void loadNextPage() {
                if (!loadedPages.contains(getSpanCount()) && getSpanCount() > firstPage) {
                    loadedPages.add(Integer.valueOf(getSpanCount()));
                    RecentFragment.viewModelOf(RecentFragment.this).fetchRecentMemes(getSpanCount());
                }
            }

            @Override
            public Object invoke() {
                loadNextPage();
                return Unit.INSTANCE;
            }
        }
        attachLoadMore(recyclerView, new LoadNextPageCallback());
    }

    // Looks views up once and caches them until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // The lookup returns null without caching when there is no root view. Ids missing from the
        // layout are cached as null and searched again on each call.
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

    @Override
    public void onViewDestroyed() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
