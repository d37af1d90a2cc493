package com.zenrevo.ability.charge.fragment.device.network_mode

import app.dialog.ManagedDialogHolder
import androidx.fragment.app.DialogFragment
import kotlin.coroutines.Continuation

class SecondDialogSuspend(
    private val fragment: NetworkModeFragment,
) : Function2<Boolean, Continuation<Unit>, Any?> {
    public override operator fun invoke(
        show: Boolean,
        c: Continuation<Unit>,
    ): Any? {
        if (show) {
            // Skip when a confirm dialog is already stored, so repeated true values show it only
            // once.
            if (getConfirmDialog(this.fragment) != null) return Unit
            val holderDialog = ManagedDialogHolder()
            holderDialog.setTitle(this.fragment.requireContext().getString(2132017360))
            holderDialog.setMessage(this.fragment.requireContext().getString(2132017358))
            holderDialog.setPositiveListener(listener = { dialog: DialogFragment ->
                onConfirm(holderDialog, this.fragment, dialog)
            })
            // Not cancelable, so closing goes through the buttons, whose listeners clear the
            // stored dialog.
            holderDialog.setCancelable(false)
            holderDialog.setCanceledOnTouchOutside(false)
            // 取消回调
            holderDialog.setNegativeListener(listener = {
                onCancel(this.fragment)
            })
            // Stored before show so the guard above sees it.
            setConfirmDialog(this.fragment, holderDialog)
            getConfirmDialog(this.fragment)?.show(this.fragment.parentFragmentManager, ManagedDialogHolder::class.java.simpleName)
        } else {
            // False dismisses and forgets the stored dialog and leaves the view model state
            // untouched.
            getConfirmDialog(this.fragment)?.dismiss()
            setConfirmDialog(this.fragment, null)
        }

        return Unit
    }

    /**
     * 弹窗-确认
     */
    private fun onConfirm(dialog: ManagedDialogHolder, fragment: NetworkModeFragment, source: DialogFragment) {
        dialog.dismiss()
        setConfirmDialog(fragment, null)
        fragment.provideViewModel().clearSubmitSuccess()
    }

    /**
     * 弹窗-取消
     */
    private fun onCancel(fragment: NetworkModeFragment) {
        setConfirmDialog(fragment, null)
        fragment.provideViewModel().clearSubmitSuccess()
    }
}
