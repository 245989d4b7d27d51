/*
 * Bottom sheet that shows the fragment_bottom_sheet_normal layout and sends the user to this app's
 * own store listing when app_update is tapped. Views are found through findCachedView, which
 * stores each findViewById result in a map by id. onDestroyView empties that map, so lookups made
 * after the view is recreated reach the new layout.
 */
package com.bradevex.memer.customviews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UpdateBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Maps a view id to the View found for it, and is created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the references to the destroyed view hierarchy, so a recreated view does
        // not get the old widgets back.
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_bottom_sheet_normal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView) this.findCachedView(ViewIds.app_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            new StringBuilder().append("market://details?id=")
                                    .append((context = UpdateBottomSheet.this.getContext()) != null ? context.getPackageName() : null).toString()));
                    UpdateBottomSheet.this.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed: open the store page in a browser instead
                    // The same listing as a web address, used when no activity handles the market
                    // scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            new StringBuilder().append("https://play.google.com/store/apps/details?id=")
                                    .append((context = UpdateBottomSheet.this.getContext()) != null ? context.getPackageName() : null).toString()));
                    UpdateBottomSheet.this.startActivity(intent);
                }

            }
        });
    }

    /**
     * Returns null while the fragment has no view, before onCreateView or after destruction, and
     * caches nothing then, so a later call tries again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            // A null result from findViewById is stored too, but a null get counts as a miss, so
            // that id is looked up again next time.
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
