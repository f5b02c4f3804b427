package executor

import android.os.Handler
import androidx.arch.core.executor.ArchTaskExecutor

class TaskExecutorHolder private constructor() {
    @JvmField
    val delegate = MainThreadExecutor()

    fun isMainThread() = ArchTaskExecutor.getInstance().isMainThread

    companion object {
        private val instance = TaskExecutorHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The main thread's Handler, made once under lock by whoever needs it first. */
class MainThreadExecutor {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var mainHandler: Handler? = null
}
