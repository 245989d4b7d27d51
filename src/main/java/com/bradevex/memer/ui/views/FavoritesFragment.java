/*
 * Shows the user's favorite memes in the grid provided by BaseGridFragment, fed by MemesViewModel.
 * onStart asks the view model to load favorites, and the observer registered in onViewCreated
 * rebuilds the item list and the adapter whenever the favorites LiveData emits, switching an
 * empty-state layout on or off. Pull-to-refresh is disabled. Views come from a cache that is
 * cleared when the view is destroyed, so a recreated view does not receive references to the old
 * one.
 */
package com.bradevex.memer.ui.views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.notifications.UiExtensions;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;
import java.util.List;

import org.koin.core.parameter.ParameterListKt;

public final class FavoritesFragment extends BaseGridFragment {
    private final Lazy memesViewModel;
    private HashMap viewCache;
    /**
     * Set in the constructor and returned by getLayoutRes, so this layout must provide the
     * recycler, refresh and empty-state ids looked up here.
     */
    private final int layoutId;

    private final MemesViewModel getMemesViewModel() {
        return (MemesViewModel)this.memesViewModel.getValue();
    }

    /**
     * Clears the backing list and the adapter together so they stay in step before new items are
     * added.
     */
    private final void resetMemeList() {
        this.getItems().clear();
        this.getAdapter().clearMemes();
    }

    @Override
    public void onViewDestroyed() {
        // The cache is still null if no view was ever looked up.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone makes the next onViewCreated look views up again in the
        // new hierarchy.
        this.onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getAdapter().resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests a load each time the fragment starts; the grid changes only when the favorites
        // LiveData emits to the observer below.
        this.getMemesViewModel().getFavoriteMemes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.memeListRecycler);
        this.setupRecyclerView(recyclerView);
        // Binding to the view lifecycle stops delivery once the view is destroyed, so the observer
        // never writes to views from a destroyed hierarchy.
        this.getMemesViewModel().getFavorites().observe(this.getViewLifecycleOwner(), new Observer<List<Meme>>() {
            @Override
            public final void onChanged(List<Meme> memes) {
                LinearLayout noFavLayout;
                // A null list changes nothing. An empty list clears the grid; a non-empty list
                // replaces the whole grid and is submitted from position 0.
                if(memes != null) {
                    if(memes.isEmpty()) {
                        noFavLayout = (LinearLayout)FavoritesFragment.this.findCachedView(ViewIds.no_fav_layout);
                        UiExtensions.makeVisible(noFavLayout);
                        resetMemeList();
                    } else {
                        noFavLayout = (LinearLayout)FavoritesFragment.this.findCachedView(ViewIds.no_fav_layout);
                        UiExtensions.gone(noFavLayout);
                        resetMemeList();
                        FavoritesFragment.this.getItems().addAll(memes);
                        // For example, with three favorites the list is cleared, the three items
                        // are added, and the adapter receives the whole list starting at position
                        // 0.
                        FavoritesFragment.this.getAdapter().addMemes(FavoritesFragment.this.getItems(), 0);
                    }
                }

            }
        });
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.findCachedView(ViewIds.swipeRefresh);
        swipeRefresh.setEnabled(false);
    }

    // Looks up a view by id once and keeps it; returns null while there is no view
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            // Before the view exists, or after it is destroyed, getView is null and nothing is
            // cached, so a later call can still find the view.
            View root = this.getView();
            if(root != null) {
                view = root.findViewById(id);
                this.viewCache.put(id, view);
            }
        }

        return view;
    }

    public FavoritesFragment() {
        this.layoutId = R.layout.fragment_recent;
        this.memesViewModel = LazyKt.lazy(new MemesViewModelProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    }
}
