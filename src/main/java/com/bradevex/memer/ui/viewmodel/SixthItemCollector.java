/*
 * Flow collector that drops every value it receives, returning Unit so that collecting through it
 * only keeps the source flow running.
 */
package com.bradevex.memer.ui.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SixthItemCollector implements FlowCollector {
    public SixthItemCollector(SixthCollectBlock parent) {
    }

    // The emitted value is not used.
    @Override
    public Object emit(Object resource, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
