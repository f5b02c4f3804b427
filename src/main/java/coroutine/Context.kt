package coroutine

import jobs.JobKey
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A CoroutineContext while DnsServerViewModel puts its scope together.
 */
class Context(@JvmField val context: CoroutineContext) {
    fun plus(other: CoroutineContext) = Context(context + other)

    fun get(key: JobKey) = context[Job]
}

/** The context with no elements. */
object EmptyContext : CoroutineContext by EmptyCoroutineContext
