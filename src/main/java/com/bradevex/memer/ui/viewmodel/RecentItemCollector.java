/*
 * Forwards each emitted Resource to the recent memes holder of the view model owned by the parent
 * TrendingMemesCollector; a value that is not a Resource fails the cast with ClassCastException.
 */
package com.bradevex.memer.ui.viewmodel;

import com.bradevex.memer.api.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecentItemCollector implements FlowCollector {


    public RecentItemCollector(TrendingMemesCollector parent) {
        this.parent = parent;
    }

    @Override
    public Object emit(Object resource, Continuation continuation) {
        MemesViewModel.recentMemesOf(this.parent.owner.viewModel).setValue((Resource)resource);
        return Unit.INSTANCE;
    }

    final TrendingMemesCollector parent;
}
