/*
 * Drives the device-unavailable dialog from a Boolean value, keeping the shown instance in the
 * fragment's deviceDialog field. True creates a non-cancelable dialog and shows it on the parent
 * fragment manager unless one is already stored; false dismisses it and forgets it. Confirm and
 * cancel both clear the field and call clearDeviceFlags, so the next true value can build a fresh
 * dialog.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.dialog.ManagedDialogHolder
import androidx.fragment.app.DialogFragment

class ShowDialogSuspend(
    private val fragment: NetworkModeFragment,
) : suspend (Boolean) -> Unit {
    public override suspend operator fun invoke(
        show: Boolean,
    ) {
        if (show) {
            // Guards against duplicate dialogs when true arrives again while one is stored.
            if (this.fragment.deviceDialog != null) {
                return Unit
            }
            val holderDialog = ManagedDialogHolder()
            holderDialog.setTitle(this.fragment.requireContext().getString(2132017360))
            holderDialog.setMessage(this.fragment.requireContext().getString(2132017250))
            holderDialog.setPositiveListener(listener = { dialog: DialogFragment ->
                onConfirm(holderDialog, this.fragment, dialog)
            })
            // 禁止掉点击外围区域关闭
            holderDialog.setCancelable(false)
            holderDialog.setCanceledOnTouchOutside(false)
            // 取消回调
            holderDialog.setNegativeListener(listener = {
                onCancel(this.fragment)
            })
            // Assigned before show, so a later false value can dismiss this exact instance.
            this.fragment.deviceDialog = holderDialog
            this.fragment.deviceDialog?.show(this.fragment.parentFragmentManager, ManagedDialogHolder::class.java.simpleName)
        } else {
            this.fragment.deviceDialog?.dismiss()
            // Nulling the field after dismiss lets the next true value build a new dialog.
            this.fragment.deviceDialog = null
        }
        return Unit
    }

    /**
     * 弹窗-确认
     */
    private fun onConfirm(dialog: ManagedDialogHolder, fragment: NetworkModeFragment, source: DialogFragment) {
        dialog.dismiss()
        // 将弹窗实例清除掉，不然会影响到下次提交配网时的显示
        fragment.deviceDialog = null
        fragment.provideViewModel().clearDeviceFlags()
    }

    /**
     * 弹窗-取消
     */
    private fun onCancel(fragment: NetworkModeFragment) {
        // 将弹窗实例清除掉，不然会影响到下次提交配网时的显示
        fragment.deviceDialog = null
        fragment.provideViewModel().clearDeviceFlags()
    }
}
