/*
 * Shows or hides a confirmation dialog in response to a Boolean value, keeping the instance in the
 * fragment's confirmDialog field. True builds and shows a non-cancelable dialog unless one is
 * already stored; false dismisses and clears it. Both the confirm and cancel callbacks clear the
 * field and call clearSubmitFlags on the view model.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.dialog.ManagedDialogHolder
import androidx.fragment.app.DialogFragment

class SecondDialogSuspend(
    private val fragment: NetworkModeFragment,
) : suspend (Boolean) -> Unit {
    public override suspend operator fun invoke(
        show: Boolean,
    ) {
        if (show) {
            // A stored dialog means one is already showing, so repeated true values do not stack
            // dialogs.
            if (this.fragment.confirmDialog != null) return Unit
            val holderDialog = ManagedDialogHolder()
            holderDialog.setTitle(this.fragment.requireContext().getString(2132017360))
            holderDialog.setMessage(this.fragment.requireContext().getString(2132017358))
            holderDialog.setPositiveListener(listener = { dialog: DialogFragment ->
                onConfirm(holderDialog, this.fragment, dialog)
            })
            holderDialog.setCancelable(false)
            holderDialog.setCanceledOnTouchOutside(false)
            // 取消回调
            holderDialog.setNegativeListener(listener = {
                onCancel(this.fragment)
            })
            // Stored before show so that a later false value or a button callback can find it and
            // clear it.
            this.fragment.confirmDialog = holderDialog
            this.fragment.confirmDialog?.show(this.fragment.parentFragmentManager, ManagedDialogHolder::class.java.simpleName)
        } else {
            this.fragment.confirmDialog?.dismiss()
            // Cleared even when no dialog was stored and the dismiss call was skipped.
            this.fragment.confirmDialog = null
        }

        return Unit
    }

    /**
     * 弹窗-确认
     */
    private fun onConfirm(dialog: ManagedDialogHolder, fragment: NetworkModeFragment, source: DialogFragment) {
        dialog.dismiss()
        fragment.confirmDialog = null
        fragment.provideViewModel().clearSubmitFlags()
    }

    /**
     * 弹窗-取消
     */
    private fun onCancel(fragment: NetworkModeFragment) {
        // Unlike onConfirm, this callback does not call dismiss; it only clears the field and the
        // view model flags.
        fragment.confirmDialog = null
        fragment.provideViewModel().clearSubmitFlags()
    }
}
