package app.dialog

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment

/**
 * One choice of an [OptionsDialogBuilder]: the text shown, an optional text colour, and what a tap
 * does. The tap gets the dialog, so the handler decides whether to dismiss it.
 */
class DialogOption(
    val text: String,
    @param:ColorInt val color: Int? = null,
    val onClick: (DialogFragment) -> Unit,
)
