package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Where a LiveData block emits: each value is set on target on the main thread.
 */
class LiveDataScopeImpl<T>(val target: CoroutineLiveData<T>, context: CoroutineContext) {
    private val coroutineContext = context + Dispatchers.Main.immediate

    suspend fun emit(value: T) = withContext(coroutineContext, LiveDataEmitter(this, value))
}
