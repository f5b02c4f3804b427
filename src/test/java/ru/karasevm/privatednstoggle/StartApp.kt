/*
 * Launches whatever activity the package's launch intent names and adds each host=name pair from
 * the servers system property through the add dialog. It then prints the activity's class and
 * title and every row the list has laid out. Entries without '=' are dropped, and each pair splits
 * at its first '=', so a name may itself contain '='. Unlike a test, idleUntil gives up silently
 * after about three seconds, so a stuck step still ends in printing whatever is shown.
 */
package ru.karasevm.privatednstoggle

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dns.EditServerDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: starts the app through its launcher entry, as a user would add the servers given in
 * -Dservers=host=name,host=name through the add dialog, and prints what the list shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class named by the launcher component is loaded at run time, so the run follows
        // whichever activity the package declares as its launcher.
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get() as FragmentActivity
        val list = activity.requireViewById<RecyclerView>(R.id.servers)
        // With no property, the empty default splits into one empty entry, which the filter
        // removes, so no server is added.
        val servers = System.getProperty("servers", "").split(',').filter { it.contains('=') }
        for (server in servers) {
            activity.requireViewById<View>(R.id.add).performClick()
            // The dialog fragment appears only after the click is processed, so the looper is
            // idled until its tag can be found.
            idleUntil { activity.supportFragmentManager.findFragmentByTag("add_server") != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("add_server") as EditServerDialog
            dialog.binding!!.hostInput.setText(server.substringBefore('='))
            dialog.binding!!.nameInput.setText(server.substringAfter('='))
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waiting for the tag to disappear makes sure one dialog has closed before the next
            // click opens another.
            idleUntil { activity.supportFragmentManager.findFragmentByTag("add_server") == null }
        }
        idleUntil { list.childCount == servers.size }
        println("${activity.javaClass.name}: ${activity.title}")
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  ${row.requireViewById<TextView>(R.id.label).text}  ${row.requireViewById<TextView>(R.id.server).text}")
        }
    }
}
