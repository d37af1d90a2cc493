package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenrevo.ability.charge.R

/**
 * A title-and-message dialog with a confirm button and, when a negative listener is set, a cancel
 * button. Cancel closes the dialog before its listener runs; confirm leaves closing to its
 * listener. The dismiss listener runs whenever the dialog goes away.
 */
class ManagedDialogHolder : OptionsDialogBuilder() {
    private var positiveListener: ((DialogFragment) -> Unit)? = null
    private var negativeListener: ((DialogFragment) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    fun setPositiveListener(listener: (DialogFragment) -> Unit) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: (DialogFragment) -> Unit) {
        negativeListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        positiveListener?.let { setPositiveOption(DialogOption(getString(R.string.common_confirm), onClick = it)) }
        negativeListener?.let { listener ->
            setNegativeOption(DialogOption(getString(R.string.common_cancel)) {
                it.dismiss()
                listener(it)
            })
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
