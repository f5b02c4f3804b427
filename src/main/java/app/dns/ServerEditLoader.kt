/*
 * Loads the server with this id from the activity view model's repository and shows an
 * EditServerDialog for it only when one is found.
 */
package app.dns

import kotlinx.coroutines.CoroutineScope
import ru.karasevm.privatednstoggle.ui.MainActivity

class ServerEditLoader(private val activity: MainActivity, private val serverId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val server=activity.viewModel().repository.loadServer(serverId)
        if (server != null) {
            EditServerDialog(server).show(activity.supportFragmentManager, "edit_server")
        }
    }
}
