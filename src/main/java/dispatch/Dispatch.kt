package dispatch

import coroutine.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher

class MainDispatcherHolder private constructor() {
    /** Dispatchers.Main.immediate: runs at once when already on the main thread. */
    @JvmField
    val immediate = Dispatchers.Main.immediate as HandlerDispatcher

    companion object {
        @JvmField
        val dispatcher = MainDispatcherHolder()
    }
}

/** A unique mark, told apart from every value by identity. */
class MarkerSymbol(val symbol: String) {
    override fun toString() = symbol
}

class ScopeWithContext(context: Context) : CoroutineScope {
    override val coroutineContext = context.context
}
