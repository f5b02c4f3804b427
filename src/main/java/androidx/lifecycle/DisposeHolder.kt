package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block for liveData in scope while liveData has active observers. Once the last observer
 * leaves, the running block is cancelled after timeoutInMs unless an observer comes back first.
 * onDone is called when block has finished.
 */
class DisposeHolder(
    val liveData: CoroutineLiveData<Any?>,
    val block: suspend (LiveDataScopeImpl<Any?>) -> Unit,
    private val scope: CoroutineScope,
    val onDone: () -> Unit
) {
    val timeoutInMs = 5000L
    var runningJob: Job? = null
    private var cancellationJob: Job? = null

    fun maybeRun() {
        cancellationJob?.cancel()
        cancellationJob = null
        if (runningJob == null) {
            runningJob = scope.launch(block = EmitSourceRunner(this))
        }
    }

    fun cancel() {
        cancellationJob = scope.launch(Dispatchers.Main.immediate, block = BlockCleanup(this))
    }
}
