// Stand-in for Koin's Android `inject`: a lazy lookup in the started container.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import n.a.b.d.d_2

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> =
    lazy { n.a.a.a.a.a(this).b().n<T>(d_2(name, T::class, null, null)) }
