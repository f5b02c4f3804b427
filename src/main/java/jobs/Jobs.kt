package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import scheduler.BackgroundScheduler

/** The key of a context's Job. */
object JobKey

object DispatchersHolder {
    @JvmField
    val DEFAULT = BackgroundScheduler
}

object Builders {
    /** Launches block in scope; bit 1 of mask asks for the default context, as for Kotlin's launch. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
