/*
 * Click listener for one meme row: when the row is tapped, it passes the bound UserMeme to the
 * view holder's callback, which it reads through the holder's static accessor.
 */
package com.bradevex.memer.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bradevex.memer.data.model.UserMeme;

final class MemeClickListener implements View.OnClickListener {
    MemeClickListener(UserMeme userMeme, UserMemeAdapter.MemeViewHolder holder, Context context) {
        this.userMeme = userMeme;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        UserMemeAdapter.MemeViewHolder.onClickOf(this.holder).invoke(this.userMeme);
    }

    final UserMeme userMeme;

    final UserMemeAdapter.MemeViewHolder holder;

}
