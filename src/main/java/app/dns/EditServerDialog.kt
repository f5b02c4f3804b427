/*
 * Builds a dialog for adding or editing a DNS server. Given a server, it fills in the host, the
 * name and the enabled switch and shows three buttons. Without one, it shows an empty add form
 * with two buttons. Every button passes this fragment to the host's NoticeDialogListener, which is
 * captured in onAttach. onStart runs after onCreateDialog has bound the views and attaches a
 * DialogTextWatcher that holds the positive button.
 */
package app.dns

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.DialogBinding
import model.DnsServer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.karasevm.privatednstoggle.R

class EditServerDialog internal constructor(val server: DnsServer?) : DialogFragment() {

    /**
     * Set in onCreateDialog and dereferenced with !! in onStart, so it must be bound before the
     * dialog starts.
     */
    var binding: DialogBinding? = null
    private var listener: NoticeDialogListener? = null

    override fun onStart() {
        super.onStart()
        // The AlertDialog creates its buttons only when it is shown, so the positive button is
        // fetched here rather than in onCreateDialog.
        val alertDialog = dialog as AlertDialog
        val confirmButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val editTextWatcher =
            DialogTextWatcher(this, confirmButton)
        binding!!.nameInput.addTextChangedListener(editTextWatcher)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = activity?.let {
            MaterialAlertDialogBuilder(it)
        } ?: throw IllegalStateException("Activity cannot be null")
        val inflater = requireActivity().layoutInflater
        val root = inflater.inflate(R.layout.dialog_server_editor, null, false)
        binding = DialogBinding.bind(root)
        // An existing server switches the dialog to edit mode: the switch is made visible only
        // here, and the early return skips the add-form setup below.
        server?.let {
            binding!!.hostInput.setText(it.server)
            binding!!.nameInput.setText(it.label)
            binding!!.enabledSwitch.visibility = View.VISIBLE
            binding!!.enabledSwitch.isChecked = it.enabled
            builder.setTitle(builder.context.getText(R.string.edit_dns_entry_title))
                .setView(root)
                .setPositiveButton(builder.context.getText(R.string.dialog_editor_positive_button)) { _, _ ->
                    this.listener?.onDialogPositiveClick(
                        this
                    )
                }
                .setNegativeButton(builder.context.getText(R.string.dialog_editor_negative_button)) { _, _ ->
                    this.listener?.onDialogNegativeClick(
                        this
                    )
                }
                .setNeutralButton(builder.context.getText(R.string.dialog_editor_neutral_button)) { _, _ ->
                    this.listener?.onDialogNeutralClick(
                        this
                    )
                }
            return builder.create()
        }
        // Reached only when server is null; no neutral button is added in this case.
        builder.setTitle(builder.context.getText(R.string.new_dns_entry_title))
            .setView(root)
            .setPositiveButton(builder.context.getText(R.string.dialog_editor_positive_button_add)) { _, _ ->
                this.listener?.onDialogPositiveClick(
                    this
                )
            }
            .setNegativeButton(builder.context.getText(R.string.dialog_editor_negative_button)) { _, _ ->
                this.listener?.onDialogNegativeClick(
                    this
                )
            }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a message naming the context, so the dialog cannot attach
        // to a host that lacks the listener.
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            listener = context as NoticeDialogListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException(
                "$context must implement NoticeDialogListener"
            )
        }
    }
}
