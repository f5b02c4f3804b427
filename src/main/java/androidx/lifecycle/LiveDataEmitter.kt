package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * 先清除目標目前的來源，再把 value 設給目標。
 *
 * @param value 要放的值 T
 * @param source 活動資料本體，LiveDataScopeImpl
 */
internal class LiveDataEmitter<T>(
    /**
     * Activity data (本體)：activity emit data here
     */
    private val source: LiveDataScopeImpl<T>,
    /**
     * Set value 本體
     */
    private val value: T
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The current source is detached first so it cannot push a later value over the one set
        // next.
        source.target.clearSource()
        source.target.value = value
    }
}
