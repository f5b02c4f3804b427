/*
 * Runs the holder's block in a LiveDataScopeImpl built from its live data and this scope's
 * context, then calls onDone after the block returns.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * 在此協程範圍以 LiveDataScopeImpl 執行 block，完成後呼叫 onDone。
 */
internal class EmitSourceRunner(private val holder: DisposeHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val liveDataScope = LiveDataScopeImpl(holder.liveData, scope.coroutineContext)
        holder.block(liveDataScope)
        holder.onDone()
    }
}
