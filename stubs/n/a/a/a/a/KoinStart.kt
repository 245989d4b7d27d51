// Stand-in for Koin 1.x Android start: c(ctx, modules) starts the container with the Context
// registered; a(callbacks) gives the started context.
@file:JvmName("a")

package n.a.a.a.a

import android.content.ComponentCallbacks
import android.content.Context
import n.a.b.b_2
import n.a.b.e.a as Parameters
import n.a.c.b.a as Definition

private var started: b_2? = null

fun c(context: Context, modules: List<(b_2) -> n.a.c.a.a>) {
    val k = b_2()
    k.definitions.add(Definition<Context>("", Context::class, null, null, n.a.c.b.b_2.Single, false, false, null,
        { _: Parameters -> context }, 0, null))
    for (m in modules) k.definitions.addAll(m(k).b())
    started = k
}

fun a(callbacks: ComponentCallbacks): b_2 = started!!
