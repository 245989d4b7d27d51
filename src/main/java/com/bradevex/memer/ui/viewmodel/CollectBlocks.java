package com.bradevex.memer.ui.viewmodel;

/**
 * The collect blocks that the item collectors report to; each list block reaches its view model
 * through its owner.
 */
final class CollectOwner {
    final MemesViewModel viewModel;

    CollectOwner(MemesViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

final class RandomMemesCollector {
    final CollectOwner owner;

    RandomMemesCollector(CollectOwner owner) {
        this.owner = owner;
    }
}

final class RecentMemesCollector {
    final CollectOwner owner;

    RecentMemesCollector(CollectOwner owner) {
        this.owner = owner;
    }
}

final class TrendingMemesCollector {
    final CollectOwner owner;

    TrendingMemesCollector(CollectOwner owner) {
        this.owner = owner;
    }
}

final class FavoriteMemesCollector {
    final CollectOwner owner;

    FavoriteMemesCollector(CollectOwner owner) {
        this.owner = owner;
    }
}

final class FourthCollectBlock {
}

final class FifthCollectBlock {
}

final class SixthCollectBlock {
}
