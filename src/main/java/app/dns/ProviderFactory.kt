/*
 * Kind 0 yields a DnsServerViewModelFactory over the app repository; any other kind yields the
 * activity's content resolver, both through requireActivity.
 */
package app.dns

import app.dnsserver.DnsServerViewModelFactory
import ru.karasevm.privatednstoggle.PrivateDNSApp

class ProviderFactory(private val fragment: ServersFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> DnsServerViewModelFactory((fragment.requireActivity().application as PrivateDNSApp).repository)

            else -> fragment.requireActivity().contentResolver

        }
}
