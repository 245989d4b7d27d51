/*
 * Collects a flow of favorite-meme lists and sets each emitted list on the view model's favorite
 * memes holder, which it reaches through its parent collector's owner.
 */
package com.bradevex.memer.ui.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class ListCollector implements FlowCollector {
    public ListCollector(FavoriteMemesCollector parent) {
        this.parent = parent;
    }

    @Override
    public Object emit(Object resource, Continuation continuation) {
        MemesViewModel.favoriteMemesOf(this.parent.owner.viewModel).setValue((List)resource);
        return Unit.INSTANCE;
    }

    final FavoriteMemesCollector parent;
}
