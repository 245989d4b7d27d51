/*
 * Supplies the loading row for the load-more list by inflating the empty_loading layout into a
 * holder; there is no data to bind.
 */
package com.bradevex.memer.customviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevex.memer.R;

import kotlin.jvm.internal.Intrinsics;

import loadmore.LoadingItemCreator;

public final class LoadingAdapter implements LoadingItemCreator {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_loading, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…y_loading, parent, false)");
        return new LoadingViewHolder(view, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the null check runs, because the loading row shows nothing that depends on
        // position.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }
}
