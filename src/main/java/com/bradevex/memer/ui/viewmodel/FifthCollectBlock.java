/*
 * Empty package-private final class, with no fields or methods at all.
 */
package com.bradevex.memer.ui.viewmodel;

final class FifthCollectBlock {
}
