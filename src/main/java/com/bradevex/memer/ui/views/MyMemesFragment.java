/*
 * Shows the user's uploaded memes in a two-column grid, read from the "user-memes-latest"
 * Firestore collection by the contributor id stored in Prefs. Loading starts in onViewCreated and
 * runs again on each allowed pull-to-refresh. Results build up in the shared memes set and are
 * drawn by showMemeList. When the latest query fails or shows nothing and the "db_migration" flag
 * is unset, loadUserMemes reads the older per-user collection, copies each document into the
 * latest collection through saveMeme, and sets the flag. Views are found through a per-fragment id
 * cache that is emptied when the view is destroyed.
 */
package com.bradevex.memer.ui.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.ui.adapter.UserMemeAdapter;
import com.bradevex.memer.data.model.UserMeme;
import com.bradevex.memer.notifications.UiExtensions;
import com.bradevex.memer.ui.addmemes.MyMemeImageActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment showing the memes uploaded by the current user.
 */
public final class MyMemesFragment extends Fragment {

    /**
     * Firestore handle taken once at construction; every query and write here goes through it.
     */
    private final FirebaseFirestore db;
  /**
   * Number of pull-to-refresh reloads so far. It is never reset, so at most three reloads beyond
   * the first load run per fragment instance.
   */
  private int page;
    /**
     * Memes gathered from all loads, in insertion order. It is never cleared, so each refresh adds
     * to earlier results, and repeats merge only as far as UserMeme equality allows.
     */
    private final Set<UserMeme> memes;
    /**
     * Lazily built map from view id to View, filled by findCachedView and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public MyMemesFragment() {
        super();
        db = FirebaseFirestore.getInstance();
        memes = new LinkedHashSet<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirebaseFirestoreSettings settings = (new FirebaseFirestoreSettings.Builder())
                .build();

        db.setFirestoreSettings(settings);
        return inflater.inflate(R.layout.fragment_my_memes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only once the view exists, because its callbacks find views under
        // getView.
        loadLatestMemes();
        ((SwipeRefreshLayout)findCachedView(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
            public final void onRefresh()
            {
                // Refreshing is allowed a limited number of times and only while connected
                if (page < 3 && UiExtensions.isConnected(MyMemesFragment.this))
                {
                    // The counter goes up before the reload: at page 2 the reload runs and page
                    // becomes 3, so the next pull falls to the else branch.
                    page++;
                    loadLatestMemes();
                } else
                {
                    // Past the limit or when offline, no load will stop the spinner started by the
                    // gesture, so it is stopped here.
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)findCachedView(ViewIds.swipeRefresh);
                    swipeRefresh.setRefreshing(false);
                    Context context = getContext();
                    if (context != null)
                    {
                        String message = getString(R.string.try_later);
                        UiExtensions.showToast$default(context, message, 0, 2, null);
                    }
                }
            }
        });
    }

    /**
     * Reads the memes from the older per-user collection, copies each of them into the
     * latest collection and marks the migration as done.
     */
    private final void loadUserMemes() {
        CollectionReference userMemes = db.collection("user-memes").document(Prefs.getString("current_user_id", "")).collection("memes");
        Task task = userMemes.get();
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                it.printStackTrace();
                LinearLayout noUploadLayout = (LinearLayout) findCachedView(ViewIds.no_upload_layout);
                if (noUploadLayout != null) {
                    UiExtensions.makeVisible(noUploadLayout);
                }
                // The flag is set on failure too, so later loads no longer read the old
                // collection.
                Prefs.putBoolean("db_migration", true);
            }
        });
        task.addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public final void onSuccess(QuerySnapshot querySnapshot) {
                Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();
                while (iterator.hasNext()) {
                    DocumentSnapshot document = iterator.next();
                    // Default-arguments constructor: category and upVotes keep their defaults
                    UserMeme meme = new UserMeme(String.valueOf(document.get("id")), null, String.valueOf(document.get("contributorId")),
                            String.valueOf(document.get("created")), String.valueOf(document.get("memeUrl")), 0,
                            String.valueOf(document.get("approved")), 34, null);
                    // Each old document is written to the latest collection and also added to the
                    // set, so it shows without waiting for the write.
                    saveMeme(meme);
                    memes.add(meme);
                }
                // A null recycler means there is no view root, so drawing is skipped.
                if (findCachedView(ViewIds.memeListRecycler) != null) {
                    showMemeList(CollectionsKt.toList(memes));
                }
                Prefs.putBoolean("db_migration", true);
            }
        });
    }



    private final void loadLatestMemes() {
       // Matches only documents whose contributorId equals the stored user id; results arrive
       // asynchronously in the listeners below.
       Task task = db.collection("user-memes-latest").whereEqualTo("contributorId", Prefs.getString("current_user_id", "")).get();
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                it.printStackTrace();
                LinearLayout noUploadLayout = (LinearLayout) findCachedView(ViewIds.no_upload_layout);
                if (noUploadLayout != null) {
                    UiExtensions.makeVisible(noUploadLayout);
                }
                // The loading indicators stop here too, as after a successful load.
                View progressBar = findCachedView(ViewIds.progressbar);
                if (progressBar != null) {
                    UiExtensions.gone(progressBar);
                }
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh);
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                if (!Prefs.getBoolean("db_migration", false)) {
                    loadUserMemes();
                }
            }
        });
        task.addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public final void onSuccess(QuerySnapshot querySnapshot) {
                Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();
                while (iterator.hasNext()) {
                    DocumentSnapshot document = iterator.next();
                    // Default-arguments constructor: category and upVotes keep their defaults
                    UserMeme meme = new UserMeme(String.valueOf(document.get("id")), null, String.valueOf(document.get("contributorId")),
                            String.valueOf(document.get("created")), String.valueOf(document.get("memeUrl")), 0,
                            String.valueOf(document.get("approved")), 34, null);
                    // Added to the shared set, so the list shown is the union of every load so
                    // far.
                    memes.add(meme);
                }
                if (findCachedView(ViewIds.memeListRecycler) != null) {
                    showMemeList(CollectionsKt.toList(memes));
                }
            }
        });
    }

    private final void showMemeList(List<UserMeme> memes) {
        // An empty result still goes on to build the adapter, so the grid is reset to empty while
        // the no-upload layout is shown.
        if (memes == null || memes.isEmpty()) {
            // With migration not yet done, an empty result starts reading the older collection,
            // whose success callback calls this method again.
            if (!Prefs.getBoolean("db_migration", false)) {
                loadUserMemes();
            }
            LinearLayout noUploadLayout = (LinearLayout)this.findCachedView(ViewIds.no_upload_layout);
            if (noUploadLayout != null) {
                UiExtensions.makeVisible(noUploadLayout);

            }
        }

        // getActivity() can be null when the fragment is detached; the adapter then gets a null context.
        Activity hostActivity = getActivity();
        UserMemeAdapter adapter = new UserMemeAdapter(memes, hostActivity != null ? hostActivity.getApplicationContext() : null, new Function1() {
            // A tapped meme opens with the host activity's application context; nothing happens if
            // the fragment is detached at that moment.
            public final void invoke(UserMeme userMeme) {
                Activity activity = getActivity();
                if (activity != null) {
                    MyMemeImageActivity.Companion.launch(userMeme, activity.getApplicationContext());
                }

            }

            @Override
            public Object invoke(Object userMeme) {
                this.invoke((UserMeme)userMeme);
                return Unit.INSTANCE;
            }
        });

        // Two columns laid out vertically; GAP_HANDLING_NONE keeps items in place instead of
        // moving them to close gaps between items of uneven height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        RecyclerView memeListRecycler = (RecyclerView)this.findCachedView(ViewIds.memeListRecycler);
        memeListRecycler.setLayoutManager(layoutManager);
        memeListRecycler = (RecyclerView)this.findCachedView(ViewIds.memeListRecycler);
        memeListRecycler.setAdapter(adapter);
        View progressBar = this.findCachedView(ViewIds.progressbar);
        if (progressBar != null) {
            UiExtensions.gone(progressBar);
        }

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.findCachedView(ViewIds.swipeRefresh);
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    private final void saveMeme(UserMeme meme) {
        // Keys match those read by the load methods, plus category and upVotes, which the loaders
        // never read back.
        Map meta = new HashMap();
        meta.put("id", meme.getId());
        meta.put("category", meme.getCategory());
        meta.put("contributorId", meme.getContributorId());
        meta.put("created", meme.getCreated());
        meta.put("memeUrl", meme.getMemeUrl());
        meta.put("upVotes", meme.getUpVotes());
        meta.put("approved", meme.getApproved());
        // document() makes a new document with a generated id, so calling this twice for one meme
        // stores two copies.
        Task task = db.collection("user-memes-latest").document().set(meta);
        // Both listeners are stateless singletons that only log the outcome.
        task.addOnSuccessListener(MemeCreatedListener.INSTANCE);
        task.addOnFailureListener(MemeCreateErrorListener.INSTANCE);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view, or finds it under the current root and caches it. Returns null
     * without caching when there is no root view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null result is cached too, but get returns null again, so a missing id is searched on
        // every call.
        if (view == null) {
            View root = this.getView();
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
        // Emptying the cache after the view is destroyed makes a recreated view get looked up
        // afresh instead of reusing views from the old hierarchy.
        this.clearViewCache();
    }

}
