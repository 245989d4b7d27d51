// Stand-in for Koin's `viewModel`: resolved lazily from the same container as `inject`.
package org.koin.androidx.viewmodel.ext.android

import android.content.ComponentCallbacks
import org.koin.android.ext.android.inject

/**
 * No ViewModelStore is used here, unlike Koin.
 */
inline fun <reified T : Any> ComponentCallbacks.viewModel(name: String = ""): Lazy<T> = inject(name)
