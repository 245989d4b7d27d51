// Stand-in for the like button library: an ImageView showing a star; a tap toggles and tells the listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setLiked(false);
    }

    public void setOnLikeListener(OnLikeListener l) { listener = l; }

    public void setLiked(Boolean value) {
        liked = value;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setLiked(!liked);
        if (listener != null) {
            if (liked) listener.liked(this); else listener.unLiked(this);
        }
        return true;
    }
}
