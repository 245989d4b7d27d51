package com.bradevex.memer.ui.views;

import e.b.b.b.g.d_2;
import e.e.b.f_2;

import j.s;

/**
 * Shared failure listener for meme writes: prints the stack trace and logs.
 */
final class MemeCreateErrorListener implements d_2 {
    public static final MemeCreateErrorListener INSTANCE = new MemeCreateErrorListener();

    @Override
    public final void b(Exception e) {
        e.printStackTrace();
        f_2.b(s.a);
    }

    MemeCreateErrorListener() {
    }
}
