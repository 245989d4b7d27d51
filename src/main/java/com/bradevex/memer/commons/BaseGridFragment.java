/*
 * Base for fragments that show memes in a two-column staggered grid: subclasses supply the layout
 * and a view-destroyed hook, call setupRecyclerView to attach a MemeAdapter, and call
 * attachLoadMore to get a callback when the list needs more items. Tapping a meme opens the full
 * image screen with a copy of the items list and the tapped position. It also adds the main
 * options menu, saves a last id to preferences and shows long toasts.
 */
package com.bradevex.memer.commons;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bradevex.memer.R;
import com.bradevex.memer.customviews.LoadingAdapter;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.ui.adapter.MemeAdapter;
import com.bradevex.memer.ui.donation.DonationActivity;
import com.bradevex.memer.ui.fullimage.FullImageActivity;
import com.bradevex.memer.ui.settings.SettingsActivity;
import com.orhanobut.logger.Logger;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import loadmore.LoadMore;
import loadmore.LoadMoreBuilder;

public abstract class BaseGridFragment extends Fragment {
    public MemeAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int spanCount = 1;
    /**
     * Read by the click handler; the adapter is given its own empty set, not this list.
     */
    private List<Meme> items = new ArrayList<>();

    public abstract int getLayoutRes();

    /**
     * Called from onDestroyView after the base view teardown.
     */
    public abstract void onViewDestroyed();

    public final MemeAdapter getAdapter() {
        return this.mAdapter;
    }

    public final int getSpanCount() {
        return this.spanCount;
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Stored under last_id, replacing any earlier value.
     */
    public final void saveLastId(int lastId) {
        Logger.d("Saved last " + lastId);
        Prefs.putInt("last_id", lastId);
    }

    public final List<Meme> getItems() {
        return this.items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu below is not called for the fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
    }

    /**
     * Settings and Support me open their own screens; other items go to the host.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            this.startActivity(new Intent(this.getContext(), SettingsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.helpMe) {
            this.startActivity(new Intent(this.getContext(), DonationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void attachLoadMore(RecyclerView recyclerView, Function0<Unit> callback) {
        LoadMoreBuilder builder = LoadMore.with(recyclerView);
        builder.setLoadingItemCreator(new LoadingAdapter());
        // ScrollCallback forwards each load-more event to the callback; LoadingAdapter supplies
        // the loading item.
        builder.setOnLoadMoreListener(new ScrollCallback(callback));
        builder.build();
    }

    public final void setupRecyclerView(RecyclerView recyclerView) {
        class ItemClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
                this.invoke((Meme) item);
                return Unit.INSTANCE;
            }

            public final void invoke(final Meme it) {
                // Passes a new list copied from items so later changes do not alter what was
                // handed over; indexOf gives -1 if the tapped meme is not in items.
                FullImageActivity.Companion.start(CollectionsKt.toList(BaseGridFragment.this.getItems()), BaseGridFragment.this.getItems().indexOf(it));
            }

            ItemClickHandler() {
                super(1);
            }
        }

        this.mAdapter = new MemeAdapter(new LinkedHashSet<Meme>(), new ItemClickHandler());
        // Stable ids must be set before setAdapter, since RecyclerView rejects the change once the
        // adapter has observers.
        this.mAdapter.setHasStableIds(true);
        // Two vertical spans, so columns fill top to bottom.
        this.staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout move items between columns to close gaps left when item heights change.
        this.staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        this.layoutManager = this.staggeredGridLayoutManager;
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.mAdapter);
    }

    protected void showToast(String message) {
        if (message != null) {
            // Null messages are ignored.
            Toast.makeText(this.getContext(), message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }

}
