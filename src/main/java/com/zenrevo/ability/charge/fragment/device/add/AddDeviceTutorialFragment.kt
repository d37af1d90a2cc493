/*
 * Runs the tutorial step of the add-device flow, where the user picks QR scanning or manual input.
 * Each choice clears the shared view model and then navigates. The view model is scoped to the
 * work_flow graph, so the screens in that flow share one state. When the screen opens with a via
 * argument, it forwards straight to the matching screen. The view model's loading flag stops that
 * forward from repeating when the binding is created again.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentAddDeviceTutorialBinding
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.AddDeviceViewModel

class AddDeviceTutorialFragment :
    AddDeviceTutorialFragmentBase<FragmentAddDeviceTutorialBinding, AddDeviceViewModel>(FragmentAddDeviceTutorialBinding::inflate) {
    private val args: AddDeviceTutorialFragmentArgs by navArgs()
    /**
     * Scoped to the R.id.work_flow graph, this instance is shared with the other destinations in
     * that graph and lasts until the graph leaves the back stack.
     */
    private val viewModel: AddDeviceViewModel by hiltNavGraphViewModels(R.id.work_flow)

    override fun provideViewModel() = viewModel

    companion object {
        private fun navigateBack(fragment: AddDeviceTutorialFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            with(fragment) {
                findNavController().navigateUp()
            }
        }

        private fun onQrCodeClicked(fragment: AddDeviceTutorialFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            with(fragment) {
                // Clearing the state first means the pairing screen does not inherit values from
                // an earlier attempt.
                viewModel.resetAll()
                findNavController().navigate(R.id.to_fragment_pair_with_scan_qr_code)
            }
        }

        private fun onManualInputClicked(fragment: AddDeviceTutorialFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            with(fragment) {
                viewModel.resetAll()
                findNavController().navigate(R.id.to_fragment_pair_with_manual_input)
            }
        }
    }

    override fun onBindingCreated(binding: FragmentAddDeviceTutorialBinding) {
        binding.includedToolbar.imageThree.setOnClickListener { navigateBack(this, it) }
        binding.includedToolbar.imageFour.setText(R.string.add_device_manual)
        binding.containerTwo.setOnClickListener { onQrCodeClicked(this, it) }
        binding.containerOne.setOnClickListener { onManualInputClicked(this, it) }

        val via = args.via
        // All listeners are set before this early return, so the buttons work even when no
        // automatic forward happens.
        if (via == null || viewModel.state.value.isLoading) return
        viewModel.setLoading(true)
        // A via value other than "qrCode" or "input" navigates nowhere, but the loading flag has
        // already been set to true.
        when {
            via == "qrCode" -> findNavController().navigate(R.id.to_fragment_pair_with_scan_qr_code)
            via == "input" -> findNavController().navigate(R.id.to_fragment_pair_with_manual_input)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first argument is true while the screen is resumed and false once it pauses.
        WindowInsetsUtils.setupWindow(this, true, false)
    }

    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this, false, false)
    }
}
