// Stand-in for AndroidX lifecycle-viewmodel-ktx viewModelScope: one main-thread scope per view model.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Never cancelled here; AndroidX cancels it when the view model is cleared.
 */
val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(this) {
        scope as CoroutineScope? ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it }
    }
