package com.bradevex.memer.ui.views;

import e.b.b.b.g.e_2;
import e.e.b.f_2;

/**
 * Shared success listener for meme writes; it only logs.
 */
final class MemeCreatedListener<TResult> implements e_2<Void> {
    public static final MemeCreatedListener INSTANCE = new MemeCreatedListener<>();

    @Override
    public final void a(Void it) {
        f_2.c("Created meme");
    }

    MemeCreatedListener() {
    }
}
