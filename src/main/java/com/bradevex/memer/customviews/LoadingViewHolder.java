/*
 * Holds the inflated loading row, with the same view passed as the item view and as the stored
 * field.
 */
package com.bradevex.memer.customviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    final View view;

    LoadingViewHolder(View view, View itemView) {
        super(itemView);
        this.view = view;
    }

}
