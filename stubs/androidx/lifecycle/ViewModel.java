// Stand-in for AndroidX ViewModel.
package androidx.lifecycle;

public abstract class ViewModel {
    // The view model's viewModelScope, made on first use (ViewModelScope.kt).
    Object scope;
}
