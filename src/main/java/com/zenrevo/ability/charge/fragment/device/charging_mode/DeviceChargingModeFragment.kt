/*
 * Shows a device's free-charging mode as a switch and lets the user turn it on directly or turn it
 * off only after confirming in a dialog. User actions go to DeviceChargingModeViewModel2, and
 * separate collectors on its state drive the switch, the text enablement, the loading dialog,
 * result toasts and a schedules notice. onBindingCreated wires the listeners and requests the
 * device configuration. onBindingReady starts the collectors in the view lifecycle scope, so they
 * stop when the view is destroyed.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.charge.viewmodel.DeviceChargingModeViewModel2
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.ui.ToastUtils
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingModeBinding
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class DeviceChargingModeFragment :
    HiltDeviceChargingModeFragment<FragmentDeviceChargingModeBinding, DeviceChargingModeViewModel2>(
        FragmentDeviceChargingModeBinding::inflate
    ) {

    /**
     * Scoped to this fragment, so the state survives view recreation as long as the fragment does.
     */
    private val viewModel: DeviceChargingModeViewModel2 by viewModels()

    /**
     * Hands the same fragment-scoped view model to the base class.
     */
    override fun provideViewModel() = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentDeviceChargingModeBinding) {
        binding.includedPanel.panelButton.setOnClickListener { findNavController().navigateUp() }
        binding.includedPanel.panelText.setText(2132017660)
        // Only the release is handled; every other event is passed through untouched.
        binding.toggleSwitch.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
            // On release the switch has not toggled yet, so isChecked is still the state before
            // this tap.
            if (binding.toggleSwitch.isChecked) {
                // Turning free mode off needs confirmation; setFreeMode(false) runs only from the
                // dialog option, and dismissing the dialog otherwise changes nothing.
                val dialog = OptionsDialogBuilder()
                dialog.setTitle(getString(2132017639))
                dialog.addOption(
                    DialogOption(
                        getString(2132017638),
                        onClick = {
                            it.dismiss()
                            viewModel.setFreeMode(false)
                        })
                )
                dialog.show(
                    parentFragmentManager,
                    DeviceChargingModeFragment::class.simpleName
                )
                event.action = MotionEvent.ACTION_CANCEL
            } else {
                viewModel.setFreeMode(true)
            }
            // Returning false leaves the touch unconsumed, so the switch still handles it; when it
            // is on, the release becomes a cancel so it stays on until the dialog is confirmed.
            // The state collector below then sets isChecked from enableFreeMode.
            false
        }
        // Reads state.value at click time, so it acts on the latest device and mode rather than on
        // anything captured when the listener was set.
        binding.actionButton.setOnClickListener {
            val device = viewModel.state.value.device
            // Does nothing when no device is loaded or free mode is off.
            if (device != null && viewModel.state.value.enableFreeMode) {
                viewModel.updateFreeMode(false)
                findNavController().navigate(
                    ChargingModeDirections.createAction(
                        device = device
                    )
                )
            }
        }
        // Runs each time a binding is created, so the configuration is requested again whenever
        // the view is recreated.
        viewModel.queryDeviceChargingConfiguration()
    }

    override fun onBindingReady(binding: FragmentDeviceChargingModeBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged means the dialog is shown or dismissed only when isLoading
            // flips, not on every state emission.
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collect { isLoading ->
                if (isLoading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The switch follows the view model here and not its own toggle, which keeps the tap
            // handler and the state in step.
            viewModel.state.map { it.enableFreeMode }.distinctUntilChanged().collect { enableFreeMode ->
                binding.toggleSwitch.isChecked = enableFreeMode
                binding.noteText.isEnabled = enableFreeMode
                binding.summaryText.isEnabled = enableFreeMode
                binding.labelText.isEnabled = enableFreeMode
                binding.valueText.isEnabled = enableFreeMode
                binding.hintText.isEnabled = enableFreeMode
                // Only the start drawable is set; the three zeros leave top, end and bottom empty.
                binding.hintText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (enableFreeMode) {
                            2131231234
                        } else {
                            2131231233
                        },
                        0,
                        0,
                        0
                    )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The text is chosen by whether the state reports any schedules.
            viewModel.state.map { it.hasSchedules }.distinctUntilChanged().collect { hasSchedules ->
                binding.extraText.setText(
                    getString(
                        if (hasSchedules) {
                            2132017630
                        } else {
                            2132017631
                        }
                    )
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Nulls and failed results are dropped before distinctUntilChanged, so a result equal
            // to the previous non-null one is not collected again, even after a reset in between.
            viewModel.state.mapNotNull { it.resultSetFreeMode?.getOrNull() }.distinctUntilChanged().collect { success ->
                if (!success.second) {
                    ToastUtils.showToastFromResource(
                        requireContext(),
                        if (success.first) {
                            2132017657
                        } else {
                            2132017653
                        }
                    )
                }
                // Runs for every collected result, whether or not a toast was shown.
                viewModel.resetTransientState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.mapNotNull { it.resultAbbChargingConfiguration?.getOrNull() }
                .distinctUntilChanged()
                .collect { configuration ->
                handleConfiguration(configuration)
            }
        }
    }

    // Shows a notice when free vending is off and no charging schedule is active.
    private fun handleConfiguration(configuration: AbbDeviceChargingConfiguration) {
        // When the state sets ignoreDisabledSchedules, the notice is skipped entirely, but the
        // reset below still runs.
        if (!viewModel.state.value.ignoreDisabledSchedules) {
            // Comparing with false means a missing freeVending block or enabled flag shows no
            // notice.
            if (configuration.freeVending?.enabled == false) {
                // Requires a non-null schedule list that is empty or holds only DISABLE entries;
                // for example, two DISABLE schedules show the notice, while one schedule with any
                // other status does not.
                if ((configuration.chargingSchedules?.schedules?.isEmpty() == true ||
                            (configuration.chargingSchedules?.schedules?.none {
                                it.status != AbbChargingSchedule.Status.DISABLE
                            } == true))
                ) {
                    val dialog = OptionsDialogBuilder()
                    dialog.setTitle(getString(2132017633))
                    dialog.addOption(
                        DialogOption(
                            getString(2132017632),
                            onClick = {
                                it.dismiss()
                            })
                    )
                    // The tag is the runtime class's simple name.
                    dialog.show(
                        parentFragmentManager,
                        this::class.simpleName
                    )
                }
            }
        }
        // Always called after handling, whether or not the notice was shown.
        viewModel.resetState()
    }
}
