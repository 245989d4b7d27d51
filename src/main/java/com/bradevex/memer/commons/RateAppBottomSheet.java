/*
 * Bottom sheet in two modes chosen by the show_rate_layout argument from Factory.newInstance. In
 * rate mode the action button records rated_app and opens the app's store page; otherwise the
 * stars are hidden and the action button runs the closed callback the host sets with
 * setClosedCallback. In both modes the skip button just dismisses. Views are found through a
 * per-view cache that is cleared in onDestroyView.
 */
package com.bradevex.memer.commons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.R;
import com.bradevex.memer.notifications.UiExtensions;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class RateAppBottomSheet extends BottomSheetDialogFragment {
    /**
     * Creates sheets with their mode stored in arguments, so the mode survives recreation of the
     * fragment.
     */
    public static final RateAppBottomSheet.Factory Companion = new RateAppBottomSheet.Factory();
    /**
     * Held only in memory, unlike the mode, so it is not kept across recreation.
     */
    private Function0<Unit> closedCallback;
    private HashMap viewCache;

    public static final Function0 getClosedCallback(RateAppBottomSheet sheet) {
        return sheet.closedCallback;
    }

    public static final void invokeRateApp(RateAppBottomSheet sheet) {
        sheet.rateApp();
    }

    private final void rateApp() {
        // The flag is saved before the store is opened, so it is set even if opening the page
        // fails.
        Prefs.putBoolean("rated_app", true);

        try {
            Context context = this.getContext();
            // Tries the store app's market: link first; if no activity handles it, the web store
            // URL is opened instead.
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null))));
        } catch (ActivityNotFoundException exception) {
            Context context = this.getContext();
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + (context != null ? context.getPackageName() : null))));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // With no arguments neither mode is set up and only the skip button gets a listener.
        if (arguments != null) {
            // The mode defaults to the non-rate layout when the key is missing.
            if (arguments.getBoolean("show_rate_layout", false)) {
                TextView message = (TextView) this.findCachedView(ViewIds.message);
                message.setText(this.getString(R.string.please_rate_short));
                TextView actionButton = (TextView) this.findCachedView(ViewIds.take_me_to_permission);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RateAppBottomSheet.invokeRateApp(RateAppBottomSheet.this);
                        RateAppBottomSheet.this.dismiss();
                    }
                });
            } else {
                LinearLayout stars = (LinearLayout) this.findCachedView(ViewIds.permission_stars);
                // Non-rate mode hides the star row and reuses the same action button for the
                // callback.
                UiExtensions.gone(stars);
                TextView actionButton = (TextView) this.findCachedView(ViewIds.take_me_to_permission);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Throws if setClosedCallback was not called before this button is
                        // pressed; the host fragment calls it again for a restored sheet.
                        RateAppBottomSheet.getClosedCallback(RateAppBottomSheet.this).invoke();
                        RateAppBottomSheet.this.dismiss();
                    }
                });
            }
        }

        ((TextView) this.findCachedView(ViewIds.skip_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateAppBottomSheet.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old view tree, so the cache is emptied and the next view
        // tree's lookups start fresh.
        this.clearViewCache();
    }

    public final void setClosedCallback(Function0<Unit> click) {
        this.closedCallback = click;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view, before onCreateView or after it is destroyed,
     * and caches nothing in that case; otherwise the first lookup of each id is stored.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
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

    public static final class Factory {
        public final RateAppBottomSheet newInstance(boolean showRateLayout) {
            RateAppBottomSheet sheet = new RateAppBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_rate_layout", showRateLayout);
            sheet.setArguments(bundle);
            return sheet;
        }

        // Bit 0 of the mask selects the default value (false) for showRateLayout
        public static RateAppBottomSheet newInstanceDefaults(RateAppBottomSheet.Factory factory, boolean showRateLayout, int mask, Object marker) {
            if ((mask & 1) != 0) {
                showRateLayout = false;
            }

            return factory.newInstance(showRateLayout);
        }

        private Factory() {
        }
    }
}
