/*
 * Lets the user name a device being added and confirm it, syncing an EditText with view-model
 * state both ways. Typed text goes to the view model through a TextWatcher, and
 * DeviceStateCollector draws each emitted AddDeviceUiState back, rewriting the field only when its
 * text differs. It also sets the model images, the length warning and the confirm button's state,
 * and leaves the add-device graph after a successful add.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDeviceModel
import com.zenrevo.ability.charge.viewmodel.AddDeviceViewModel
import databinding.FragmentAddDeviceNamingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import state.AddDeviceUiState
import app.ui.showToastView as showCenterToast
import kotlin.math.abs

class AddDeviceNamingFragment : ViewBindingFragment<FragmentAddDeviceNamingBinding, AddDeviceViewModel>(
    FragmentAddDeviceNamingBinding::inflate) {

    /**
     * Scoped to the add-device navigation graph, so every destination in that graph shares this
     * instance and its state.
     */
    override val viewModel: AddDeviceViewModel by hiltNavGraphViewModels(R.id.nav_graph_add_device)

    override fun bindViews(binding: FragmentAddDeviceNamingBinding) {
        binding.toolbar.btnBack.setOnClickListener(this::onBackClicked)
        binding.toolbar.tvTitle.setText(R.string.screen_add_device_naming_toolbar_title)

        binding.etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Also fires for the collector's setText; that echo carries the state's own value,
                // so the next emission matches the field and is skipped.
                viewModel.setDeviceName(s.toString())
            }
        })
        binding.btnConfirm.tvButtonText.setText(R.string.screen_add_device_naming_button_confirm)
        binding.btnConfirm.root.setOnClickListener(this::onConfirmClicked)

        // Seeds the state with the default name; the field itself is filled by the collector from
        // that state.
        viewModel.setDeviceName(getString(R.string.screen_add_device_naming_text_default_device_name))
    }

    override fun subscribeVM(binding: FragmentAddDeviceNamingBinding) {
        // Collection, and any pending delay after a successful add, is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(DeviceStateCollector(binding))
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.addDevice()
    }

    private inner class DeviceStateCollector(
        private val binding: FragmentAddDeviceNamingBinding,
    ) : FlowCollector<AddDeviceUiState> {
        override suspend fun emit(value: AddDeviceUiState) {
            if (value.deviceName != binding.etDeviceName.text.toString()) {
                // 更新text field时，保留光标位置.
                val selectionIndex = binding.etDeviceName.selectionStart
                // The shift is the absolute length difference, so the cursor moves back whether
                // the state text is shorter or longer: cursor 7 in "Charger" with state "Charge"
                // gives delta 1 and cursor 6; a cursor before the delta, such as 0, gets no
                // selection call.
                val deltaLen = abs(value.deviceName.length - binding.etDeviceName.text.toString().length)
                binding.etDeviceName.setText(value.deviceName)
                if (selectionIndex >= deltaLen) {
                    binding.etDeviceName.setSelection(selectionIndex - deltaLen)
                }
            }
            // UNKNOWN is drawn like MINI; the chosen model takes the main image and the other two
            // fill the side slots.
            when (value.deviceModel) {
                AbbDeviceModel.MINI,
                AbbDeviceModel.UNKNOWN,
                    -> {
                    binding.ivDeviceSelected.setImageResource(R.drawable.fg_device_mini)
                    binding.ivDeviceOtherFirst.setImageResource(R.drawable.fg_device_juno)
                    binding.ivDeviceOtherSecond.setImageResource(R.drawable.fg_device_obsidian)
                }
                AbbDeviceModel.JUNO -> {
                    binding.ivDeviceSelected.setImageResource(R.drawable.fg_device_juno)
                    binding.ivDeviceOtherFirst.setImageResource(R.drawable.fg_device_mini)
                    binding.ivDeviceOtherSecond.setImageResource(R.drawable.fg_device_obsidian)
                }
                AbbDeviceModel.OBSIDIAN -> {
                    binding.ivDeviceSelected.setImageResource(R.drawable.fg_device_obsidian)
                    binding.ivDeviceOtherFirst.setImageResource(R.drawable.fg_device_mini)
                    binding.ivDeviceOtherSecond.setImageResource(R.drawable.fg_device_juno)
                }
            }

            // Warning only: 33 characters shows it, 32 hides it; isConfirmEnabled decides whether
            // confirming is allowed.
            binding.tvNameTooLong.visibility = if (value.deviceName.length > 32) View.VISIBLE else View.GONE
            binding.btnConfirm.root.isEnabled = value.isConfirmEnabled
            binding.btnConfirm.progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
            binding.btnConfirm.root.setBackgroundResource(if (value.isLoading)
                R.drawable.button_filled_pressed else R.drawable.button_filled)

            // A failed result is consumed without any message from this collector.
            if (value.addResult != null) {
                if (value.addResult.result.isSuccess) {
                    requireContext().showCenterToast(
                        LayoutInflater.from(context)
                        .inflate(R.layout.big_toast_add_device_success, null),
                        Gravity.FILL)
                    delay(3000L)
                    // Pops the add-device graph inclusively, three seconds after the toast, if the
                    // view is still alive.
                    findNavController().popBackStack(R.id.nav_graph_add_device, true)
                }
                // Clears the result so a later emission does not show the toast or navigate again.
                viewModel.consumeAddResult()
            }
        }
    }


}
