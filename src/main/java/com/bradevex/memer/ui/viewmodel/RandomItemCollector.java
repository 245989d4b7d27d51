/*
 * Forwards each emitted Resource to the random memes holder of the view model owned by the parent
 * RecentMemesCollector; a value that is not a Resource fails the cast with ClassCastException.
 */
package com.bradevex.memer.ui.viewmodel;

import com.bradevex.memer.api.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RandomItemCollector implements FlowCollector {
    final RecentMemesCollector parent;

    public RandomItemCollector(RecentMemesCollector parent) {
        this.parent = parent;
    }

    @Override
    public Object emit(Object resource, Continuation continuation) {
        MemesViewModel.randomMemesOf(this.parent.owner.viewModel).setValue((Resource)resource);
        return Unit.INSTANCE;
    }
}
