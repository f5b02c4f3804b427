/*
 * Drives MainActivity under Robolectric the way a user would. Each test seeds rows through the
 * repository's dao, builds the activity with setup(), clicks views or dialog buttons, and then
 * checks the RecyclerView rows and the stored servers. Results are not read right after a click;
 * every check goes through waitFor, which keeps idling the main looper until the expected state
 * appears. Dialogs are found by their fragment tag, "add_server" or "edit_server", and are read
 * through the dialog's binding and the AlertDialog's buttons.
 */
package ru.karasevm.privatednstoggle

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dns.EditServerDialog
import app.dns.ServerDragCallback
import app.dns.ServersFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DnsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.karasevm.privatednstoggle.ui.MainActivity
import java.time.Duration

/** The jobs of the app, each started from MainActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as PrivateDNSApp
    /**
     * The activity is only built here, not created; each test calls setup() after seeding data, so
     * the activity's first load already sees the inserted rows.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity: MainActivity get() = controller.get()

    /**
     * Polls up to 300 times, idling the main looper before each check and sleeping 10 ms after a
     * miss, so it waits about three seconds of wall time before failing the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** "name host" of each row the list shows. */
    private fun shown(list: RecyclerView = activity.requireViewById(R.id.servers)): List<String> {
        // Idling first lets pending layout and adapter updates land, so childCount reflects the
        // current data; only rows laid out as children are read, not every adapter item.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.requireViewById<TextView>(R.id.label).text} ${it.requireViewById<TextView>(R.id.server).text}"
        }
    }

    /**
     * Takes the first emission of the repository flow as a snapshot of the servers currently
     * stored.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stored() = runBlocking { app.repository.servers.first() as List<DnsServer> }

    private fun insert(vararg labels: String) = runBlocking {
        // Each label becomes host "<label>.example" with the label as name and true as the last
        // argument, so insert("a") later shows as the row "a a.example".
        labels.forEach { app.repository.dao.insert("$it.example", it, true) }
    }

    private fun openDialog(tag: String, open: () -> Unit): Pair<EditServerDialog, AlertDialog> {
        open()
        lateinit var dialog: EditServerDialog
        // The tag lookup returns null until the fragment manager has added the dialog, so it is
        // polled; the found fragment is captured in dialog.
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as EditServerDialog?)?.also { dialog = it } != null }
        return dialog to dialog.dialog as AlertDialog
    }

    private fun title(alert: AlertDialog) = alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun addServer(host: String, name: String): AlertDialog {
        val (dialog, alert) = openDialog("add_server") { activity.requireViewById<View>(R.id.add).performClick() }
        dialog.binding!!.hostInput.setText(host)
        dialog.binding!!.nameInput.setText(name)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return alert
    }

    private fun editServer(position: Int) = openDialog("edit_server") {
        // Clicking a row opens the edit dialog, so the row at position must be laid out before it
        // can be clicked.
        waitFor { shown().size > position }
        activity.requireViewById<RecyclerView>(R.id.servers).getChildAt(position).performClick()
    }

    @Test
    fun startListsTheSavedServersInSortOrder() {
        insert("a", "b")
        // Moves the second stored row ahead before the activity starts, so the expected list is b
        // before a although a was inserted first.
        runBlocking { app.repository.dao.moveServerUp(stored()[1].id, 1, 0) }
        controller.setup()
        waitFor { shown() == listOf("b b.example", "a a.example") }
    }

    @Test
    fun addSavesANewEnabledServerAtTheEnd() {
        insert("a")
        controller.setup()
        val alert = addServer("dns.google", "Google")
        assertEquals("Add a DNS server", title(alert))
        assertEquals("Add", alert.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        assertEquals(View.GONE, alert.findViewById<View>(R.id.enabledSwitch)!!.visibility)
        waitFor { shown() == listOf("a a.example", "Google dns.google") }
        // The new server is expected to be enabled with sortOrder 1, one past the single existing
        // row; the id is copied from the stored row because the test does not choose it.
        assertEquals(DnsServer(stored()[1].id, "dns.google", "Google", true, 1), stored()[1])
    }

    @Test
    fun editWritesHostNameAndEnabledAndCancelChangesNothing() {
        insert("a", "b")
        controller.setup()
        val (dialog, alert) = editServer(1)
        assertEquals("Edit the DNS server", title(alert))
        assertEquals("b.example", dialog.binding!!.hostInput.text.toString())
        assertTrue(dialog.binding!!.enabledSwitch.run { visibility == View.VISIBLE && isChecked })
        dialog.binding!!.hostInput.setText("c.example")
        dialog.binding!!.nameInput.setText("c")
        dialog.binding!!.enabledSwitch.isChecked = false
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The edit changes host, name and enabled together; the row shows the new name and host,
        // and the enabled flag is checked in storage.
        waitFor { shown() == listOf("a a.example", "c c.example") }
        assertFalse(stored()[1].enabled)

        // A second edit on row 0 is closed with the negative button and must leave the stored
        // label as "a".
        val (cancelled, cancelledAlert) = editServer(0)
        cancelled.binding!!.nameInput.setText("changed")
        cancelledAlert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("edit_server") == null }
        assertEquals("a", stored()[0].label)
    }

    @Test
    fun deleteRemovesTheRowAndClosesTheGap() {
        insert("a", "b", "c")
        controller.setup()
        editServer(1).second.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { shown() == listOf("a a.example", "c c.example") }
        // After the middle row is deleted, the remaining orders are expected to be renumbered 0
        // and 1 rather than left as 0 and 2.
        assertEquals(listOf(0, 1), stored().map { it.sortOrder })
    }

    @Test
    fun draggingTheLastRowToTheTopReordersTheList() {
        insert("a", "b", "c")
        controller.setup()
        waitFor { shown().size == 3 }
        val list = activity.requireViewById<RecyclerView>(R.id.servers)
        val dragged = list.findViewHolderForAdapterPosition(2)!!
        // Calls the drag callback directly instead of simulating touches: onMove drops row 2 onto
        // row 0, and clearView ends the drag, after which the new order is expected in storage.
        ServerDragCallback(activity).apply {
            onMove(list, dragged, list.findViewHolderForAdapterPosition(0)!!)
            clearView(list, dragged)
        }
        waitFor { stored().map { it.label } == listOf("c", "a", "b") }
        assertEquals(listOf(0, 1, 2), stored().map { it.sortOrder })
        waitFor { shown() == listOf("c c.example", "a a.example", "b b.example") }
    }

    @Test
    fun confirmIsDisabledWhileTheNameIsEmpty() {
        controller.setup()
        val (dialog, alert) = openDialog("add_server") { activity.requireViewById<View>(R.id.add).performClick() }
        val confirm = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        // The positive button must follow the name field on every change, including turning back
        // on after the field was emptied.
        dialog.binding!!.nameInput.setText("x")
        assertTrue(confirm.isEnabled)
        dialog.binding!!.nameInput.setText("")
        assertFalse(confirm.isEnabled)
        dialog.binding!!.nameInput.setText("y")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun choosingAServerInServersFragmentMakesItThePrivateDns() {
        insert("a", "b")
        controller.setup()
        shadowOf(activity).clickMenuItem(R.id.apply_server)
        lateinit var fragment: ServersFragment
        waitFor { (activity.supportFragmentManager.fragments.lastOrNull() as? ServersFragment)?.also { fragment = it } != null }
        val list = fragment.requireView() as RecyclerView
        waitFor { shown(list) == listOf("a a.example", "b b.example") }
        list.getChildAt(1).performClick()
        // Clicking row 1 is expected to write "hostname" mode and that row's host into the global
        // private DNS settings.
        assertEquals("hostname", Settings.Global.getString(activity.contentResolver, "private_dns_mode"))
        assertEquals("b.example", Settings.Global.getString(activity.contentResolver, "private_dns_specifier"))
        // An insert made after the choice must still reach the open list, so the fragment is
        // expected to keep observing the servers.
        insert("c")
        waitFor { shown(list).size == 3 }
    }

    @Test
    fun listStopsCollectingPastTheTimeoutWhileStoppedAndResumesOnStart() {
        controller.setup()
        // Waits for a first value so that the view model is already collecting before the activity
        // is stopped.
        waitFor { activity.viewModel().servers.value != null }
        controller.pause().stop()
        // Advances the looper clock six seconds after the stop, past the timeout named in the
        // test, so collection should have ended before the insert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        insert("a")
        // Uses a fixed wait rather than waitFor because the expected outcome is that nothing
        // changes: servers must still be the empty list.
        repeat(30) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<DnsServer>(), activity.viewModel().servers.value)
        // Starting again must resume collection and pick up the one row inserted while stopped.
        controller.start()
        waitFor { (activity.viewModel().servers.value as List<*>).size == 1 }
    }
}
