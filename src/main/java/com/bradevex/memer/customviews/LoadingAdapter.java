package com.bradevex.memer.customviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevex.memer.R;

import kotlin.jvm.internal.Intrinsics;

import p.a.a.e.e_2;

/**
 * Supplies the loading row shown while a list is being filled.
 */
public final class LoadingAdapter implements e_2 {
    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated without attaching, since the list attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_loading, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…y_loading, parent, false)");
        return new LoadingViewHolder(view, view);
    }

    /**
     * The loading row has no data to bind.
     */
    @Override
    public void b(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }
}
