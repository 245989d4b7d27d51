// Stand-in for Koin 1.x Android start and lookup: startKoin(ctx, modules) starts the container with the
// Context registered, getKoin() gives the started context, and `inject` is a lazy lookup in it.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

private var started: KoinContext? = null

fun startKoin(context: Context, modules: List<(KoinContext) -> ModuleDefinition>) {
    val k = KoinContext()
    k.definitions.add(BeanDefinition<Context>("", Context::class, null, null, Kind.Single, false, false, null,
        { _: ParameterList -> context }, 0, null))
    for (m in modules) k.definitions.addAll(m(k).definitions)
    started = k
}

fun ComponentCallbacks.getKoin(): KoinContext = started!!

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> =
    lazy { getKoin().instanceRegistry.resolve<T>(InstanceRequest(name, T::class, null, null)) }
