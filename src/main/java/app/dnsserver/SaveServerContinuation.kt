package app.dnsserver

import kotlinx.coroutines.CoroutineScope
import model.DnsServer
import kotlin.coroutines.Continuation

/**
 * Saves server: a new one (id 0) is inserted at the end of the list, an existing one gets its
 * host, name and enabled flag written.
 */
class SaveServerContinuation(
    private val viewModel: DnsServerViewModel,
    private val server: DnsServer,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.repository.dao
        if (server.id == 0) {
            dao.insert(server.server, server.label, server.enabled)
        } else {
            dao.update(server.server, server.label, null, server.enabled, server.id)
        }
    }
}
