package app.dns

import app.dnsserver.DnsServerViewModelFactory
import androidx.recyclerview.widget.ItemTouchHelper
import ru.karasevm.privatednstoggle.PrivateDNSApp
import ru.karasevm.privatednstoggle.ui.MainActivity

/**
 * Kind 0 yields the view-model factory over the app repository; every other kind yields an
 * ItemTouchHelper wrapping ServerDragCallback.
 */
class ActivityProviders(private val activity: MainActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> DnsServerViewModelFactory((activity.application as PrivateDNSApp).repository)
            else -> ItemTouchHelper(ServerDragCallback(activity))

        }
}
