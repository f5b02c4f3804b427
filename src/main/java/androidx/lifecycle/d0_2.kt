package androidx.lifecycle

/** A ViewModelProvider.Factory that builds its view models in b. */
interface d0_2 : ViewModelProvider.Factory {
    fun b(cls: Class<*>): b0_2

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = b(modelClass) as T
}
