/*
 * Switches among four tab fragments tagged `String.valueOf(tab id)`. In one transaction it shows
 * the chosen container and fragment and hides the rest. When a selection is recorded, the tab
 * being left is pushed onto `history`. `saveState` and `restoreState` carry the current tab and
 * the history through a `Bundle`. The constructor reads the container views once, so the
 * activity's layout must already be set when it runs.
 */
package com.bradevex.memer.state;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bradevex.memer.ViewIds;
import com.bradevex.memer.ui.views.FavoritesFragment;
import com.bradevex.memer.ui.views.RandomFragment;
import com.bradevex.memer.ui.views.RecentFragment;
import com.bradevex.memer.ui.views.TrendingFragment;

/**
 * Keeps the four bottom-navigation tabs, each in its own container: Recent (homeTab), Trending
 * (dashboardTab), Favourites (favoritesTab) and Random (notificationsTab). A tab's fragment is
 * made the first time the tab is selected and kept, hidden, while another tab shows.
 */
public final class TabManager {
    private final AppCompatActivity activity;
    private final View homeTabContainer;
    private final View dashboardTabContainer;
    private final View favoritesTabContainer;
    private final View notificationsTabContainer;
    /**
     * Starts as home, but no fragment exists for any tab, home included, until a selection is
     * made.
     */
    private int currentTab = ViewIds.homeTab;
    /**
     * Receives the tab being left on each recorded selection. A restored list replaces it as a
     * whole.
     */
    private IdList history = new IdList();

    /**
     * `findViewById` gives null for a missing container, and `selectTabById` would then fail when
     * it calls `setVisibility` on it.
     */
    public TabManager(AppCompatActivity activity) {
        this.activity = activity;
        this.homeTabContainer = activity.findViewById(ViewIds.homeTabContainer);
        this.dashboardTabContainer = activity.findViewById(ViewIds.dashboardTabContainer);
        this.favoritesTabContainer = activity.findViewById(ViewIds.favoritesTabContainer);
        this.notificationsTabContainer = activity.findViewById(ViewIds.notificationsTabContainer);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int tabId) {
        selectTabById(tabId, true);
    }

    /**
     * The old `currentTab` is recorded before it is overwritten. Reselecting the same tab still
     * records it, so home to home adds home to the history.
     */
    public void selectTabById(int tabId, boolean addToHistory) {
        if (addToHistory) {
            history.addId(currentTab);
        }
        currentTab = tabId;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int id : new int[]{ViewIds.homeTab, ViewIds.dashboardTab, ViewIds.favoritesTab, ViewIds.notificationsTab}) {
            View container = containerOf(id);
            Fragment fragment = manager.findFragmentByTag(String.valueOf(id));
            if (id == tabId) {
                container.setVisibility(View.VISIBLE);
                if (fragment == null) {
                    // Added with its id as tag, so later calls find it with `findFragmentByTag`
                    // and show or hide it instead of adding it again.
                    transaction.add(container.getId(), newTabFragment(id), String.valueOf(id));
                } else {
                    transaction.show(fragment);
                }
            } else {
                container.setVisibility(View.GONE);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        // `commit` schedules the transaction. A newly added fragment becomes findable by tag only
        // after the main thread runs it.
        transaction.commit();
    }

    // Default-argument bridge: bit 2 of the mask means addToHistory was omitted and is true.
    public static void selectTabById(TabManager manager, int tabId, boolean addToHistory, int mask, Object marker) {
        if ((mask & 2) != 0) {
            addToHistory = true;
        }
        manager.selectTabById(tabId, addToHistory);
    }

    public void saveState(Bundle outState) {
        // These two keys must match the ones `restoreState` reads.
        outState.putInt("current_tab", currentTab);
        outState.putSerializable("tab_history", history);
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle does nothing. A missing history keeps the current list, and a missing tab
        // id falls back to home.
        if (savedInstanceState != null) {
            IdList saved = (IdList) savedInstanceState.getSerializable("tab_history");
            if (saved != null) {
                history = saved;
            }
            // Passing false keeps a restore from pushing an extra entry onto the history it just
            // restored.
            selectTabById(savedInstanceState.getInt("current_tab", ViewIds.homeTab), false);
        }
    }

    /**
     * Up from any tab goes back to the home tab.
     */
    public void handleUpIntent(Intent upIntent) {
        // `upIntent` is not read, and the tab being left is recorded in the history.
        selectTabById(ViewIds.homeTab, true);
    }

    /**
     * Any id other than the three checked, for example 0, maps to the home container.
     */
    private View containerOf(int tabId) {
        if (tabId == ViewIds.dashboardTab) {
            return dashboardTabContainer;
        } else if (tabId == ViewIds.favoritesTab) {
            return favoritesTabContainer;
        } else if (tabId == ViewIds.notificationsTab) {
            return notificationsTabContainer;
        }
        return homeTabContainer;
    }

    /**
     * Uses the same fallback as `containerOf`: any unmatched id gets a `RecentFragment`.
     */
    private static Fragment newTabFragment(int tabId) {
        if (tabId == ViewIds.dashboardTab) {
            return new TrendingFragment();
        } else if (tabId == ViewIds.favoritesTab) {
            return new FavoritesFragment();
        } else if (tabId == ViewIds.notificationsTab) {
            return new RandomFragment();
        }
        return new RecentFragment();
    }
}
