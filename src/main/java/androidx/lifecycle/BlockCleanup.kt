/*
 * Waits the holder's timeout, then cancels and clears the running job only if the live data has no
 * active observers by then.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待逾時後，若活動資料已沒有活躍的觀察者，取消執行中的工作。
 *
 * @param holder 持有活動資料與執行中的工作
 */
internal class BlockCleanup(private val holder: DisposeHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(holder.timeoutInMs)
        if (!holder.liveData.hasActiveObservers()) {
            holder.runningJob?.cancel()
            holder.runningJob = null
        }
    }
}
