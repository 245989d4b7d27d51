/*
 * Holds one package-visible reference, `owner`, to a `CollectOwner` instance.
 */
package com.bradevex.memer.ui.viewmodel;

final class TrendingMemesCollector {
    CollectOwner owner;
}
