/*
 * Shows a CountdownDialogFragment when the flag is true and dismisses it when false, keeping it in
 * the fragment's pendingDialog field. The dismiss callback clears that field and the view model's
 * errors.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.dialog.CountdownDialogFragment

internal class DialogLambda(
    private val fragment: NetworkModeFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(show: Boolean) {
        if (show) {
            // Return early so a second dialog is never stacked on one that is still held.
            if (fragment.pendingDialog != null) return
            // The countdown starts from the current loadingStartTime.
            val dialog: CountdownDialogFragment =
                fragment.provideViewModel().state.value.loadingStartTime
                    .let(::CountdownDialogFragment)
                    .apply {
                        setDismissibleOnBack(true)
                        setOnDismissCallback {
                            fragment.pendingDialog = null
                            fragment.provideViewModel().clearErrors()
                        }
                    }
            fragment.pendingDialog = dialog
            fragment.pendingDialog?.show(fragment.parentFragmentManager, CountdownDialogFragment::class.java.simpleName)
        } else {
            // Hiding when no dialog is held does nothing.
            fragment.pendingDialog?.dismiss()
            fragment.pendingDialog = null
        }
    }
}
