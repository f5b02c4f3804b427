/*
 * Shows the stored servers in a full-screen list laid over the activity; tapping a row writes two
 * global settings that put Private DNS in hostname mode with that row's host. Collection runs in
 * ServerFlowCollector, launched in the view's lifecycle scope, which cancels it when the view is
 * destroyed. The view model factory and the content resolver both come from ProviderFactory,
 * picked by its kind number.
 */
package app.dns

import android.content.ContentResolver
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dnsserver.DnsServerViewModel
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.launch
import ru.karasevm.privatednstoggle.ui.ServerAdapter

/** Lists the servers; choosing one makes its host the system's Private DNS. */
class ServersFragment : Fragment() {
    /**
     * A new ViewModelProvider is built on each read, but for this fragment it hands back the same
     * stored DnsServerViewModel.
     */
    val viewModel: DnsServerViewModel
        get() = ViewModelProvider(this, ProviderFactory(this, 0)() as ViewModelProvider.Factory)[DnsServerViewModel::class.java]

    val adapter = ServerAdapter {
        val resolver = ProviderFactory(this, 1)() as ContentResolver
        // The mode and the specifier are both needed: one selects hostname mode, the other names
        // the host, taken from the tapped row's server field.
        Settings.Global.putString(resolver, "private_dns_mode", "hostname")
        Settings.Global.putString(resolver, "private_dns_specifier", it.server)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ServersFragment.adapter
            // Covers the list of the activity beneath it.
            setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorBackground))
            // Being clickable, the list takes taps on its empty space, so they do not reach the
            // activity's list beneath it.
            isClickable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch(block = ServerFlowCollector(this))
    }
}
