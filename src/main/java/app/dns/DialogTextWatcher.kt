/*
 * Keeps confirmButton in step with one text field, enabling it after each edit only while the
 * field holds text.
 */
package app.dns

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/** Disables the dialog's confirmButton while the watched field is empty. */
class DialogTextWatcher(dialog: EditServerDialog, private val confirmButton: Button) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty, so it disables the button too.
        confirmButton.isEnabled = !s.isNullOrEmpty()
    }
}
