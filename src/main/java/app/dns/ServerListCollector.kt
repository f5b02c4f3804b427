package app.dns

import kotlinx.coroutines.flow.FlowCollector
import model.DnsServer

/** Kind 0 hands each list of servers to the fragment's list. */
class ServerListCollector(private val kind: Int, private val fragment: ServersFragment) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) fragment.adapter.submit(value as List<DnsServer>)
    }
}
