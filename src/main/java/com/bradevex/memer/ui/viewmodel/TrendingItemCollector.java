/*
 * Forwards each emitted Resource to the trending memes holder of the view model owned by the
 * parent RandomMemesCollector; a value that is not a Resource fails the cast with
 * ClassCastException.
 */
package com.bradevex.memer.ui.viewmodel;

import com.bradevex.memer.api.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TrendingItemCollector implements FlowCollector {
    final RandomMemesCollector parent;

    public TrendingItemCollector(RandomMemesCollector parent) {
        this.parent = parent;
    }

    @Override
    public Object emit(Object resource, Continuation continuation) {
        MemesViewModel.trendingMemesOf(this.parent.owner.viewModel).setValue((Resource)resource);
        return Unit.INSTANCE;
    }
}
