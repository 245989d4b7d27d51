/*
 * Its only state is a package-visible `CollectOwner` reference named `owner`.
 */
package com.bradevex.memer.ui.viewmodel;

final class FavoriteMemesCollector {
    CollectOwner owner;
}
