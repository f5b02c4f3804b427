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
    /**
     * Launches block in scope. As in Kotlin's launch$default, mask 1 asks for the default context
     * and mask 2 for the default start, the only start this launch takes.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
