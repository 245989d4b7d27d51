package com.bradevex.memer.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bradevex.memer.data.model.UserMeme;

/**
 * Forwards a tap to the holder's callback with the UserMeme captured at bind time. The context
 * argument is not kept.
 */
final class MemeClickListener implements View.OnClickListener {
    MemeClickListener(UserMeme category, MemeAdapter2.MemeViewHolder holder, Context context) {
        this.category = category;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        MemeAdapter2.MemeViewHolder.onClickOf(this.holder).invoke(this.category);
    }

    final UserMeme category;

    final MemeAdapter2.MemeViewHolder holder;

}
