/*
 * Holds just one field: the `CollectOwner` it reports to, package-visible.
 */
package com.bradevex.memer.ui.viewmodel;

final class RandomMemesCollector {
    CollectOwner owner;
}
