package com.bradevex.memer.commons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapter that forwards the load-more helper's trigger to a Kotlin function.
 */
final class ScrollCallback implements p.a.a.d.b_2 {
    final Function0<Unit> callback;

    @Override
    public final void a() {
        this.callback.invoke();
    }

    ScrollCallback(Function0<Unit> callback) {
        this.callback = callback;
    }
}
