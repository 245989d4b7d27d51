/*
 * Flow collector that ignores each emission and returns Unit, so collection runs the source flow
 * without keeping any result.
 */
package com.bradevex.memer.ui.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FourthItemCollector implements FlowCollector {
    public FourthItemCollector(FourthCollectBlock parent) {
    }

    // The emitted value is not used.
    @Override
    public Object emit(Object resource, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
