/*
 * Shows a charging device's number and firmware version and lets the user switch free mode and a
 * charging schedule on or off, asking first in a dialog when the two settings conflict.
 * onBindingCreated fills the device fields once and attaches listeners; onBindingReady starts one
 * collector per state field on the view model's stateFlow, each dropping nulls and repeated values
 * before updating views, showing toasts or triggering a reload. Switch touches act only on release
 * and call setFreeMode or setChargingSchedule, either directly or from a dialog's confirm option.
 * The switches' checked state is then set by the collectors when the view model's state changes.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.v2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import databinding.FragmentDeviceChargingModeV2Binding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.DeviceChargingModeViewModel

class DeviceChargingModeV2Fragment :
    HiltDeviceChargingModeV2Fragment<FragmentDeviceChargingModeV2Binding, DeviceChargingModeViewModel>(
        FragmentDeviceChargingModeV2Binding::inflate,
    ) {
    /**
     * Scoped to this fragment by viewModels(); provideViewModel hands the same instance on, so
     * every caller reads and writes one shared state.
     */
    private val chargingModeViewModel : DeviceChargingModeViewModel by viewModels()

    override fun provideViewModel(): DeviceChargingModeViewModel {
        return chargingModeViewModel
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the first flag is true only while this screen is resumed.
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, true, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentDeviceChargingModeV2Binding) {
        binding.modeV2Toolbar.modeToolbarBack.setOnClickListener { onBackClick(it) }
        binding.modeV2Toolbar.modeToolbarTitle.setText(R.string.schedule_title)

        // Reads a single snapshot, so the number and version shown here do not change if the
        // device in state changes later; a null device or version leaves the text null.
        val device = chargingModeViewModel.stateFlow.value.device
        binding.modeV2DeviceNumber.text = device?.deviceNumber
        binding.modeV2FirmwareVersion.text = device?.softVersion?.toString()

        // Touch listeners are used instead of click listeners so the handlers can see the release
        // before the switch toggles and turn it into a cancel.
        binding.modeV2FreeSwitch.setOnTouchListener { v, event -> onSwitchTouch(binding, v, event) }
        binding.modeV2ScheduleSwitch.setOnTouchListener { v, event -> onChargingModeTouch(binding, v, event) }
        binding.modeV2ScheduleDetails.setOnClickListener { onDetailsClick(it) }
        binding.modeV2NearbyAuth.setOnClickListener { onNextClick(it) }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingModeV2Binding) {
        // distinctUntilChanged makes each show or dismiss run only when the loading flag actually
        // flips, not on every state emission.
        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.isLoading }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }
        }

        // A reload runs once per false-to-true change of shouldReload; a flag that stays true
        // through later emissions does not trigger it again.
        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.shouldReload }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        chargingModeViewModel.loadState()
                        chargingModeViewModel.setScheduleEnabled(false)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.enableFreeMode }
                .distinctUntilChanged()
                .collect {
                    binding.modeV2FreeSwitch.isChecked = it
                    // The details row's enabled state is recomputed here as well as in the
                    // schedule collector, so it stays correct whichever of the two fields changes.
                    val device = chargingModeViewModel.stateFlow.value.device
                    binding.modeV2ScheduleDetails.isEnabled =
                        device?.hasChargingModeSupport() == AbbDevice.ChargingModeSupportType.SUPPORTED_V2 && chargingModeViewModel.stateFlow.value.enableChargingSchedule
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.enableChargingSchedule }
                .distinctUntilChanged()
                .collect {
                    // A null device or any type other than SUPPORTED_V2 leaves binding.modeV2ScheduleSwitch unchecked
                    // and binding.modeV2ScheduleDetails disabled, even when the flag is true.
                    val device = chargingModeViewModel.stateFlow.value.device
                    // Computed once and used for both views, so the switch and the details row
                    // always agree.
                    val chargingModeSupport = device?.hasChargingModeSupport()
                    binding.modeV2ScheduleSwitch.isChecked =
                        chargingModeSupport == AbbDevice.ChargingModeSupportType.SUPPORTED_V2 && it
                    binding.modeV2ScheduleDetails.isEnabled =
                        chargingModeSupport == AbbDevice.ChargingModeSupportType.SUPPORTED_V2 && it
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.resultSetFreeMode?.getOrNull() }
                .distinctUntilChanged()
                .collect {
                    // Only successful results reach here, because failed ones become null in
                    // getOrNull and are dropped. The pair picks the message, for example (false,
                    // true) gives schedule_type_constant and (false, false) gives
                    // schedule_type_auto.
                    val stringId = if (it.first && it.second) {
                        R.string.schedule_type_free
                    } else if (!it.first && it.second) {
                        R.string.schedule_type_constant
                    } else if (it.first && !it.second) {
                        R.string.schedule_type_time_based_constant
                    } else {
                        R.string.schedule_type_auto
                    }
                    ToastUtils.showToastFromResource(requireContext(), stringId)
                    // Because of distinctUntilChanged, the same pair arriving twice in a row shows
                    // only one toast.
                    chargingModeViewModel.clearWarning()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.resultSetChargingSchedule?.getOrNull() }
                .distinctUntilChanged()
                .collect {
                    // Same pattern as the free-mode result: (true, false) gives
                    // turn_off_schedule_and_type_free, and any pair with both false gives
                    // turn_off_schedule.
                    val stringId = if (it.first && it.second) {
                        R.string.turn_on_schedule_and_type_free
                    } else if (!it.first && it.second) {
                        R.string.turn_on_schedule
                    } else if (it.first && !it.second) {
                        R.string.turn_off_schedule_and_type_free
                    } else {
                        R.string.turn_off_schedule
                    }
                    ToastUtils.showToastFromResource(requireContext(), stringId)
                    chargingModeViewModel.clearError()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.displayNearbyAuth }
                .distinctUntilChanged()
                .collect {
                    // GONE also removes the row from the layout, so no empty space remains where
                    // it was.
                    binding.modeV2NearbyAuthRow.visibility = if (it) View.VISIBLE else View.GONE
                }
        }

        // A true value disables binding.modeV2NearbyAuth. False never re-enables it here.
        viewLifecycleOwner.lifecycleScope.launch {
            chargingModeViewModel.stateFlow
                .mapNotNull { it.disableNearbyAuth }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        binding.modeV2NearbyAuth.isEnabled = false
                    }
                }
        }
    }

    private fun onBackClick(v: View) {
        // Marks nearby auth as checked before leaving, so the view model holds that flag once the
        // user has gone back from this screen.
        chargingModeViewModel.setNearbyAuthChecked(true)
        findNavController().navigateUp()
    }

    private fun onNextClick(v: View) {
        // Without a device there is nothing to pass to the next screen, so the tap is ignored.
        val device = chargingModeViewModel.stateFlow.value.device ?: return
        findNavController().navigate(V2ChargingModeDirections.createNearbyAuthAction(device))
    }

    private fun onDetailsClick(v: View) {
        val device = chargingModeViewModel.stateFlow.value.device ?: return
        // Navigates only while the schedule is enabled, matching the enabled rule for binding.modeV2ScheduleDetails.
        if (chargingModeViewModel.stateFlow.value.enableChargingSchedule) {
            findNavController().navigate(V2ChargingModeDirections.createScheduleAction(device))
        }
    }

    /**
     * If binding.modeV2ScheduleSwitch is checked, enabling free mode needs confirmation. Otherwise free mode is set
     * to the opposite of binding.modeV2FreeSwitch's checked state. Returning false lets the view still handle the
     * touch itself; while a dialog asks first, the release becomes a cancel, so the switch keeps its
     * state until the answer changes it.
     */
    private fun onSwitchTouch(
        binding: FragmentDeviceChargingModeV2Binding,
        v: View,
        event: MotionEvent,
    ): Boolean {
        // Down and move events pass through untouched; only the release decides what happens.
        if (event.action != MotionEvent.ACTION_UP) return false
        if (binding.modeV2ScheduleSwitch.isChecked) {
            val dialog = OptionsDialogBuilder()
            dialog.setTitle(getString(R.string.disable_charging_schedule_warning))
            dialog.setPositiveOption(
                DialogOption(getString(R.string.vue_yes)) { dialogFragment ->
                    confirmEnableV2(dialogFragment)
                },
            )
            dialog.setNegativeOption(
                DialogOption(getString(R.string.vue_no)) { dialogFragment ->
                    dismissEnableV2Dialog(dialogFragment)
                },
            )
            dialog.show(parentFragmentManager, DeviceChargingModeV2Fragment::class.simpleName)
            // Changed after show so that, when the view goes on to handle the event, the switch
            // stays as it was while the dialog is open.
            event.action = MotionEvent.ACTION_CANCEL
        } else if (!binding.modeV2FreeSwitch.isChecked) {
            chargingModeViewModel.setFreeMode(true)
        } else {
            chargingModeViewModel.setFreeMode(false)
        }
        return false
    }

    private fun confirmEnableV2(dialogFragment: DialogFragment) {
        // The dialog is dismissed before the state change, so it is already closing when the
        // enableFreeMode collector checks the free switch.
        dialogFragment.dismiss()
        chargingModeViewModel.setFreeMode(true)
    }

    private fun dismissEnableV2Dialog(dialogFragment: DialogFragment) {
        // Declining only closes the dialog; the switch was never toggled, so nothing needs
        // undoing.
        dialogFragment.dismiss()
    }

    /**
     * Only SUPPORTED_V2 devices go further. With binding.modeV2FreeSwitch checked, enabling the schedule is
     * confirmed first. With binding.modeV2ScheduleSwitch checked, disabling it is confirmed first. With neither
     * checked, the schedule is enabled directly.
     */
    private fun onChargingModeTouch(
        binding: FragmentDeviceChargingModeV2Binding,
        v: View,
        event: MotionEvent,
    ): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        // A null device fails the SUPPORTED_V2 comparison below and falls into the unsupported
        // branch.
        val device = chargingModeViewModel.stateFlow.value.device
        if (device?.hasChargingModeSupport() == AbbDevice.ChargingModeSupportType.SUPPORTED_V2) {
            // The free switch is checked first, so when both switches are checked the enable
            // dialog is the one shown.
            if (binding.modeV2FreeSwitch.isChecked) {
                val dialog = OptionsDialogBuilder()
                dialog.setTitle(getString(R.string.enable_v2_mode_title))
                dialog.setPositiveOption(
                    DialogOption(getString(R.string.vue_yes)) { dialogFragment ->
                        confirmEnableMode(dialogFragment)
                    },
                )
                dialog.setNegativeOption(
                    DialogOption(getString(R.string.vue_no)) { dialogFragment ->
                        dismissEnableDialog(dialogFragment)
                    },
                )
                dialog.show(parentFragmentManager, DeviceChargingModeV2Fragment::class.simpleName)
                // As in onSwitchTouch, the release becomes a cancel so the switch waits for the
                // dialog answer.
                event.action = MotionEvent.ACTION_CANCEL
            } else if (binding.modeV2ScheduleSwitch.isChecked) {
                val dialog = OptionsDialogBuilder()
                dialog.setTitle(getString(R.string.disable_v2_mode_title))
                dialog.setPositiveOption(
                    DialogOption(getString(R.string.vue_yes)) { dialogFragment ->
                        confirmDisableMode(dialogFragment)
                    },
                )
                dialog.setNegativeOption(
                    DialogOption(getString(R.string.vue_no)) { dialogFragment ->
                        dismissDisableDialog(dialogFragment)
                    },
                )
                dialog.show(parentFragmentManager, DeviceChargingModeV2Fragment::class.simpleName)
                event.action = MotionEvent.ACTION_CANCEL
            } else {
                // With neither switch checked there is no conflict to confirm, so the schedule is
                // requested right away.
                chargingModeViewModel.setChargingSchedule(true)
            }
        } else {
            ToastUtils.showToastFromResource(requireContext(), R.string.feature_not_supported)
            // Cancelling the release keeps the schedule switch from toggling on a device that
            // cannot use it.
            event.action = MotionEvent.ACTION_CANCEL
        }
        return false
    }

    private fun confirmDisableMode(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
        // The schedule switch becomes unchecked through the enableChargingSchedule collector once
        // the view model's state changes, not here.
        chargingModeViewModel.setChargingSchedule(false)
    }

    private fun dismissDisableDialog(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }

    private fun confirmEnableMode(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
        // Enabling the schedule while free mode is on; the toast that follows comes from the
        // resultSetChargingSchedule collector.
        chargingModeViewModel.setChargingSchedule(true)
    }

    private fun dismissEnableDialog(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }
}
