/*
 * Package-private holder whose single field points to its `CollectOwner`.
 */
package com.bradevex.memer.ui.viewmodel;

final class RecentMemesCollector {
    CollectOwner owner;
}
