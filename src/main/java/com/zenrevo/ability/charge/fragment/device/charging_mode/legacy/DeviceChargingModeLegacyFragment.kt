/*
 * Drives a device's legacy charging-mode screen from the view model's uiState flow.
 * onBindingCreated sets the header, fills the device labels from the current state, wires the two
 * switches and the header text, then asks the view model to load the charging configuration.
 * onBindingReady observes uiState to show or dismiss loading, mirror the schedule flag onto the
 * first switch and the header, and toast each new result. A lift on the first switch sends the
 * requested schedule to the view model, and the resulting state change updates the switch again.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.legacy

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingModeLegacyBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.DeviceChargingModeLegacyViewModel

class DeviceChargingModeLegacyFragment :
    HiltDeviceChargingModeLegacyFragment<FragmentDeviceChargingModeLegacyBinding, DeviceChargingModeLegacyViewModel>(FragmentDeviceChargingModeLegacyBinding::inflate) {

    /**
     * provideViewModel returns this same instance, so both paths share one state.
     */
    private val viewModelDelegate: DeviceChargingModeLegacyViewModel by viewModels()

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    // This switch cannot be changed from here; touching it only shows a hint.
    private fun showToast(view: View, event: MotionEvent): Boolean {
        ToastUtils.showToastFromResource(requireContext(), R.string.not_support_modification)
        // Returning true consumes the touch, so the switch does not receive it.
        return true
    }

    /**
     * The finger's lift requests the opposite of the switch's current checked state. Returning
     * false leaves the event unconsumed, so the switch still handles it.
     */
    private fun toggleChargeMode(binding: FragmentDeviceChargingModeLegacyBinding, view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        if (binding.firstSwitch.isChecked) {
            provideViewModel().setChargingSchedule(false)
        } else {
            provideViewModel().setChargingSchedule(true)
        }
        return false
    }

    private fun openDeviceDetail(view: View) {
        // Navigation needs both a device and an enabled schedule; otherwise the click does
        // nothing.
        viewModelDelegate.uiState.value.device?.let { device ->
            if (provideViewModel().uiState.value.isScheduleEnabled) {
                findNavController().navigate(LegacyChargingModeDirections.createAction(device))
            }
        }
    }

    /**
     * The result pair picks one of four messages. For example, (true, false) shows
     * intelligent_charging_mode_1, and (false, false) falls to intelligent_charging_mode_2.
     */
    private fun showChargeModeMessage(message: Pair<Boolean, Boolean>) {
        ToastUtils.showToastFromResource(
            requireContext(), when {
                message.first && message.second -> R.string.charge_mode_1
                !message.first && message.second -> R.string.charge_mode_2
                message.first && !message.second -> R.string.intelligent_charging_mode_1
                else -> R.string.intelligent_charging_mode_2
            }
        )
        // Called after every toast, whichever message was chosen.
        provideViewModel().dismissError()
    }

    override fun onPause() {
        super.onPause()
        // The first flag is true only while resumed, so leaving the screen undoes the setup made
        // in onResume.
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, true, false)
    }

    override fun provideViewModel(): DeviceChargingModeLegacyViewModel {
        return viewModelDelegate
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentDeviceChargingModeLegacyBinding) {
        binding.includedPanel.apply {
            backButton.setOnClickListener(::navigateBack)
            titleText.setText(R.string.charging_mode)
        }
        // Labels are read once from the state at binding time, so later device changes do not
        // refresh them. A null device leaves both labels without text.
        viewModelDelegate.uiState.value.device.also { device ->
            binding.apply {
                fifthLabel.text = device?.deviceNumber
                tenthLabel.text = device?.softVersion?.toString()
            }
        }
        binding.apply {
            secondSwitch.setOnTouchListener(::showToast)
            firstSwitch.setOnTouchListener { view, motion -> toggleChargeMode(binding, view, motion) }
            headerText.setOnClickListener(::openDeviceDetail)
            // Loading starts only after the listeners are attached.
            provideViewModel().loadDeviceChargingConfiguration()
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingModeLegacyBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.uiState.map {
                it.isLoading
            }.distinctUntilChanged().collect {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.uiState.map {
                it.isScheduleEnabled
            }.distinctUntilChanged().collect {
                // The switch's checked state and the header's clickability both follow the view
                // model's schedule flag.
                binding.firstSwitch.isChecked = it
                binding.headerText.isEnabled = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only non-null successful results reach showChargeModeMessage, and an equal pair
            // emitted twice in a row is shown once.
            viewModelDelegate.uiState.mapNotNull { it.result?.getOrNull() }.distinctUntilChanged().collect(::showChargeModeMessage)
        }
    }
}
