/*
 * Looks up the host field, name field and enabled switch of the server editor inside root once, so
 * callers read them without searching again.
 */
package app.binding

import android.view.View
import android.widget.EditText
import android.widget.Switch
import ru.karasevm.privatednstoggle.R

/** The views of layout dialog_server_editor. */
class DialogBinding private constructor(val hostInput: EditText, val nameInput: EditText, val enabledSwitch: Switch) {
    companion object {
        @JvmStatic
        fun bind(root: View) =
            DialogBinding(root.requireViewById(R.id.hostInput), root.requireViewById(R.id.nameInput), root.requireViewById(R.id.enabledSwitch))
    }
}
