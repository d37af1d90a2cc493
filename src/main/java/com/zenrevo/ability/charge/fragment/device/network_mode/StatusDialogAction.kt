/*
 * Drives the lifecycle of a timeout error dialog kept in the fragment's lanDialog field from
 * Boolean visibility values. True builds and shows the dialog unless one is already held, and
 * false dismisses it and drops the reference. The positive button and the dismiss listener both
 * null the field and call clearTimeout on the view model.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.fragment.app.DialogFragment
import app.dialog.ManagedDialogHolder

class StatusDialogAction(
    private val fragment: NetworkModeFragment
) {

    suspend fun collectVisibility(visible: Boolean) {
        if (visible) {
            if (fragment.lanDialog != null) return

            fragment.lanDialog = ManagedDialogHolder().apply {
                setTitle(fragment.requireContext().getString(2132017360))
                setMessage(fragment.requireContext().getString(2132017361))

                setPositiveListener {
                    onPositiveClick(this, fragment, it)
                }

                setCancelable(false)
                setCanceledOnTouchOutside(false)

                setDismissListener {
                    onDismiss(fragment)
                }
            }

            // The tag is the class simple name, the same tag the other dialog actions use in this
            // child fragment manager.
            fragment.lanDialog?.show(
                fragment.childFragmentManager,
                ManagedDialogHolder::class.java.simpleName
            )
        } else {
            // The safe call makes a false value harmless when no dialog exists, for example on the
            // first emission.
            fragment.lanDialog?.dismiss()
            fragment.lanDialog = null
        }
    }

    private fun onPositiveClick(
        dialog: ManagedDialogHolder,
        fragment: NetworkModeFragment,
        result: DialogFragment
    ) {
        dialog.dismiss()
        fragment.lanDialog = null
        fragment.provideViewModel().clearTimeout()
    }

    private fun onDismiss(fragment: NetworkModeFragment) {
        fragment.lanDialog = null
        fragment.provideViewModel().clearTimeout()
    }
}
