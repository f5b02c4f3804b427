package androidx.lifecycle

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The block of the LiveData over flow: it emits each value that flow gives.
 */
class FlowEmitBlock(private val flow: Flow<Any?>, continuation: Continuation<*>?) : suspend (LiveDataScopeImpl<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScopeImpl<Any?>) = flow.collect { scope.emit(it) }
}
