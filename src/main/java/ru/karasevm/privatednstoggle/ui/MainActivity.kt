/*
 * Shows the stored servers in a draggable list, opens the editor dialog to add or edit one, and
 * opens ServersFragment from the menu. Tapping a row launches ServerEditLoader for that id. The
 * dialog reports its buttons back through NoticeDialogListener: confirm saves through the view
 * model, and the neutral button deletes.
 */
package ru.karasevm.privatednstoggle.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dns.ActivityProviders
import app.dns.EditServerDialog
import app.dns.NoticeDialogListener
import app.dns.ServerEditLoader
import app.dns.ServersFragment
import app.dnsserver.DnsServerViewModel
import kotlinx.coroutines.launch
import model.DnsServer
import ru.karasevm.privatednstoggle.R

class MainActivity : AppCompatActivity(), NoticeDialogListener {
    val adapter = ServerAdapter { lifecycleScope.launch(block = ServerEditLoader(this, it.id)) }

    fun viewModel(): DnsServerViewModel =
        ViewModelProvider(this, ActivityProviders(this, 0)() as ViewModelProvider.Factory)[DnsServerViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val list = requireViewById<RecyclerView>(R.id.servers)
        list.adapter = adapter
        (ActivityProviders(this, 1)() as ItemTouchHelper).attachToRecyclerView(list)
        // With a null server the dialog is in add mode, so onDialogPositiveClick later builds a
        // new DnsServer.
        requireViewById<View>(R.id.add).setOnClickListener { EditServerDialog(null).show(supportFragmentManager, "add_server") }
        @Suppress("UNCHECKED_CAST")
        viewModel().servers.observe(this) { adapter.submit(it as List<DnsServer>) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.apply_server) return super.onOptionsItemSelected(item)
        // The back stack entry lets Back remove the fragment and show this list again.
        supportFragmentManager.beginTransaction().add(android.R.id.content, ServersFragment()).addToBackStack(null).commit()
        return true
    }

    override fun onDialogPositiveClick(dialog: EditServerDialog) {
        val binding = dialog.binding!!
        val host = binding.hostInput.text.toString()
        val name = binding.nameInput.text.toString()
        val server = dialog.server
        // An edited server keeps its id and sortOrder and takes the new host, name and switch
        // state. Without one, a new server gets id 0, which marks it as new, is always enabled,
        // and has no sortOrder; the switch is not read for it.
        viewModel().save(
            server?.copy(server = host, label = name, enabled = binding.enabledSwitch.isChecked)
                ?: DnsServer(0, host, name, true, null)
        )
    }

    override fun onDialogNegativeClick(dialog: EditServerDialog) {}

    override fun onDialogNeutralClick(dialog: EditServerDialog) {
        val dao = viewModel().repository.dao
        val id = dialog.server!!.id
        // The delete also closes the gap in sortOrder and runs in the activity's scope after the
        // dialog returns.
        lifecycleScope.launch { dao.deleteServerById(id) }
    }
}
