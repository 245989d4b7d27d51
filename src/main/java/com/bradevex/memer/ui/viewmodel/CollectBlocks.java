package com.bradevex.memer.ui.viewmodel;

/**
 * The collect blocks that the item collectors report to; each list block reaches its view model
 * through its owner.
 */
final class CollectOwner {
    MemesViewModel viewModel;
}

final class RandomMemesCollector {
    CollectOwner owner;
}

final class RecentMemesCollector {
    CollectOwner owner;
}

final class TrendingMemesCollector {
    CollectOwner owner;
}

final class FavoriteMemesCollector {
    CollectOwner owner;
}

final class FourthCollectBlock {
}

final class FifthCollectBlock {
}

final class SixthCollectBlock {
}
