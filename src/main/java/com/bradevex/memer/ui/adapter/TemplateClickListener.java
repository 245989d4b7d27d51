/*
 * Click listener for one template item: on tap, it passes the bound template string to its
 * TemplateViewHolder's onClick callback.
 */
package com.bradevex.memer.ui.adapter;

import android.view.View;

final class TemplateClickListener implements View.OnClickListener {
    TemplateClickListener(String meme, TemplateAdapter.TemplateViewHolder holder) {
        this.meme = meme;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        TemplateAdapter.TemplateViewHolder.onClickOf(this.holder).invoke(this.meme);
    }

    final String meme;

    final TemplateAdapter.TemplateViewHolder holder;
}
