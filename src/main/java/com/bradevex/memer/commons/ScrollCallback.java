/*
 * Adapts a Kotlin no-argument callback to the load-more listener, invoking it on each load-more
 * event.
 */
package com.bradevex.memer.commons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import loadmore.OnLoadMoreListener;

final class ScrollCallback implements OnLoadMoreListener {
    final Function0<Unit> callback;

    @Override
    public final void onLoadMore() {
        this.callback.invoke();
    }

    ScrollCallback(Function0<Unit> callback) {
        this.callback = callback;
    }
}
