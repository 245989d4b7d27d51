/*
 * Shows trending memes from one request. onViewCreated asks the view model for the trending list
 * and observes the result, appending each successful batch that is not already listed, with ad
 * slots, to getItems() and the adapter. No load-more callback is attached and pull-to-refresh is
 * disabled, so this fragment itself asks for data only when its view is created. findCachedView
 * keeps looked-up views until onDestroyView clears them.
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

import org.koin.core.parameter.ParameterListKt;

/**
 * Fragment that displays Trending memes endpoint.
 */
public final class TrendingFragment extends BaseGridFragment {
    /**
     * TrendingViewModelInit resolves this through Koin on first access, and later calls return
     * that same instance.
     */
    private final Lazy memesViewModel = LazyKt.lazy(new TrendingViewModelInit(this, "", null, ParameterListKt.emptyParameterDefinition()));

    /**
     * Maps view ids to views of the current hierarchy. It is created on first lookup.
     */
    private HashMap viewCache;
    private final int layoutId = R.layout.fragment_recent;

    public static final MemesViewModel viewModelOf(TrendingFragment fragment) {
        return fragment.getMemesViewModel();
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    private final MemesViewModel getMemesViewModel() {
        return (MemesViewModel) this.memesViewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdapter().resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts before the observer is attached. Observing LiveData still delivers the
        // latest value once the observer is active.
        getMemesViewModel().fetchTrendingMemes();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.memeListRecycler);
        setupRecyclerView(recyclerView);
        getMemesViewModel().getTrendingMemes().observe(getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Resource<List<Meme>> it) {
                if (it instanceof Resource.Success) {
                    Resource.Success<List<Meme>> item = (Resource.Success) it;
                    Collection data = item.getData();
                    if (!(data == null || data.isEmpty())) {
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                        UiExtensions.hideWithDelay(swipeRefresh);
                        // Ad slots are inserted before the duplicate test, so this runs even for a
                        // batch that is then skipped.
                        List memes = TrendingFragment.viewModelOf(TrendingFragment.this).insertAdSlots(CollectionsKt.toList(item.getData()));
                        // A batch already listed, such as the same trending page delivered again,
                        // is skipped; as on the other tabs, only the new batch goes to the adapter.
                        if (!getItems().containsAll(item.getData())) {
                            getItems().addAll(memes);
                            // Span count rises before addMemes, so the adapter receives the
                            // incremented value. The Random tab instead passes the value before
                            // raising it.
                            setSpanCount(getSpanCount() + 1);
                            getAdapter().addMemes(memes, getSpanCount());
                        }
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
                // The raw Observer interface calls this Object overload, which casts and forwards
                // to the typed one above.
                onChanged((Resource) obj);
            }
        });
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
        // Users cannot pull to refresh here. The observer still drives the indicator to show
        // loading.
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void onViewDestroyed() {
        if (this.viewCache != null) {
            // Emptied when the view is destroyed, so a recreated view never receives views from
            // the old hierarchy.
            this.viewCache.clear();
        }
    }

    // Looks views up once and caches them until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no root view the lookup returns null without caching. An id the layout lacks is
            // stored as null and searched again on each call.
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
