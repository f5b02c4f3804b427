/*
 * Collects the repository's servers flow into a ServerListCollector, suspending for as long as the
 * collection runs.
 */
package app.dns

import kotlinx.coroutines.CoroutineScope

class ServerFlowCollector(private val fragment: ServersFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.repository.servers.collect(
            ServerListCollector(
                0,
                fragment
            )
        )
    }
}
