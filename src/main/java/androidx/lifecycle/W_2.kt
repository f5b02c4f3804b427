package androidx.lifecycle

object W_2 {
    /** The view model's viewModelScope, cancelled when the view model is cleared. */
    @JvmStatic
    fun g(viewModel: ViewModel) = viewModel.viewModelScope
}
