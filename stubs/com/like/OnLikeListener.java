// Stand-in for the like button library's listener: a(..) liked, b(..) unliked.
package com.like;

public interface OnLikeListener {
    void a(LikeButton likeButton);
    void b(LikeButton likeButton);
}
