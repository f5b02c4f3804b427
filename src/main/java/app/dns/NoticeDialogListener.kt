package app.dns

/** The host of an EditServerDialog, told which of its buttons was clicked. */
interface NoticeDialogListener {
    fun onDialogPositiveClick(dialog: EditServerDialog)

    fun onDialogNegativeClick(dialog: EditServerDialog)

    fun onDialogNeutralClick(dialog: EditServerDialog)
}
