/*
 * Hosts the app's tabbed main screen: a bottom navigation bar drives a lazily created TabManager,
 * which also saves and restores tab state and handles up navigation. On creation it selects the
 * current tab on a fresh start, subscribes to a Firebase messaging topic, wires the add button to
 * the template picker and records the current version number in preferences. Back needs two
 * presses within two seconds to leave.
 */
package com.bradevex.memer.commons;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.R;
import com.bradevex.memer.state.TabManager;
import com.bradevex.memer.notifications.UiExtensions;
import com.bradevex.memer.ui.addmemes.TemplatesActivity;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class BaseActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private HashMap viewCache;
    private boolean backPressedOnce;
    /**
     * Created on the first getTabManager call, so it is built after the activity exists and is
     * bound to it.
     */
    private final Lazy tabManager = LazyKt.lazy(new Function0<TabManager>() {
        @Override
        public TabManager invoke() {
            return new TabManager(BaseActivity.this);
        }
    });

    private final TabManager getTabManager() {
        return (TabManager) this.tabManager.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        ((BottomNavigationView) this.findCachedView(ViewIds.bottomNavigationView)).setOnNavigationItemSelectedListener(this);
        // Only a fresh start selects a tab; after recreation the tab state comes back through
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            this.getTabManager().selectTab(this.getTabManager().getCurrentTab());
        }

        // TopicSubscriber only logs whether the subscription succeeded.
        FirebaseMessaging.getInstance().subscribeToTopic(this.getString(R.string.topic_name)).addOnCompleteListener(TopicSubscriber.INSTANCE);
        ((FloatingActionButton) this.findCachedView(ViewIds.add_memes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.startActivity(new Intent(BaseActivity.this.getApplicationContext(), TemplatesActivity.class));
            }
        });
        // Stores 43 when the saved value differs, including the first launch when the default 0 is
        // read.
        int lastSavedVersion = Prefs.getInt("last_saved_version", 0);
        int version = 43;
        if (lastSavedVersion != version) {
            Prefs.putInt("last_saved_version", version);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.getTabManager().restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.getTabManager().saveState(outState);
    }

    @Override
    public void supportNavigateUpTo(Intent upIntent) {
        // Up navigation is handed to TabManager instead of the default behavior, since super is
        // not called.
        this.getTabManager().handleUpIntent(upIntent);
    }

    /**
     * Looks up views once and keeps them by id; a missing view is stored as null and looked up
     * again on the next call, because get cannot tell it apart from an absent key.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Mask 2: the flag argument falls back to its default value
        TabManager.selectTabById(this.getTabManager(), menuItem.getItemId(), false, 2, null);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A second back press within two seconds leaves the screen
        if (this.backPressedOnce) {
            super.onBackPressed();
        } else {
            // The flag is cleared by a delayed task after 2000 ms, so the window for the second
            // press starts at the first one.
            this.backPressedOnce = true;
            String message = this.getString(R.string.click_back);
            // Mask 2: the toast duration falls back to its default value
            UiExtensions.showToast$default(this, message, 0, 2, null);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BaseActivity.this.backPressedOnce = false;
                }
            }, 2000L);
        }
    }
}
