package com.bradevex.memer.ui.viewmodel;

/**
 * The collect blocks that the item collectors report to; each list block reaches its view model
 * through its owner.
 */
final class CollectOwner {
    /**
     * Every item collector dereferences this on each emit, so it must be set before any value
     * arrives.
     */
    MemesViewModel viewModel;
}
