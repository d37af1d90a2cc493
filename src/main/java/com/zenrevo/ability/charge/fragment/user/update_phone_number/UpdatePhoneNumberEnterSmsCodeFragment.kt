package com.zenrevo.ability.charge.fragment.user.update_phone_number

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUpdatePhoneNumberEnterSmsCodeBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.hideKeyboard
import app.charge.viewmodel.UpdatePhoneNumberViewModel

/**
 * Second step of changing the phone number: a code sent to the current number proves the owner
 * before the new number can be entered.
 */
class UpdatePhoneNumberEnterSmsCodeFragment :
    UpdatePhoneNumberEnterSmsCodeBaseFragment<FragmentUpdatePhoneNumberEnterSmsCodeBinding, UpdatePhoneNumberViewModel>(
        FragmentUpdatePhoneNumberEnterSmsCodeBinding::inflate
    ) {

    // Shared with the other screens of the update-phone-number navigation graph
    private val viewModel: UpdatePhoneNumberViewModel by hiltNavGraphViewModels(
        R.id.update_phone_number_graph
    )

    override fun provideViewModel(): UpdatePhoneNumberViewModel = viewModel

    override fun onBindingCreated(binding: FragmentUpdatePhoneNumberEnterSmsCodeBinding) {
        binding.statusInclude.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.statusInclude.headlineText.setText(R.string.charge_phone_number)
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setOldSmsCode(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not to use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not to use
            }
        })
        binding.labelOne.setOnClickListener { viewModel.startOldCountdown() }
        // Hidden until the view model reports a code warning.
        binding.secondaryGroup.visibility = View.GONE
        binding.toolbarInclude.titleText.setText(R.string.label_next)
        binding.toolbarInclude.root.setOnClickListener { onConfirmClicked(binding) }
    }

    override fun onBindingReady(binding: FragmentUpdatePhoneNumberEnterSmsCodeBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { vmState ->
                binding.labelText.text = vmState.oldPhoneNumber
                if (vmState.oldSmsCode != binding.etSmsCode.text.toString()) {
                    binding.etSmsCode.setText(vmState.oldSmsCode)
                }
                if (vmState.smsCodeWarning != null) {
                    binding.labelThree.setText(vmState.smsCodeWarning)
                    binding.secondaryGroup.visibility = View.VISIBLE
                } else {
                    binding.secondaryGroup.visibility = View.GONE
                }
                // The code can be checked only once it was sent to the current number and typed.
                binding.toolbarInclude.root.isEnabled =
                    vmState.oldSmsCode.isNotEmpty() && vmState.isSmsSentToOldPhone
                // An accepted code leads to the new number; the result is cleared so that coming
                // back to this screen does not move on again.
                if (vmState.resultValidateOldSmsCode != null) {
                    viewModel.clearSmsErrors()
                    findNavController().navigate(R.id.updatePhoneNumberEnterNewPhoneNumberFragment)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect { isProcessing ->
                    binding.toolbarInclude.loadingView.visibility =
                        if (isProcessing) View.VISIBLE else View.GONE
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.countdownFlow.collect {
                // Sending again is possible only once the countdown is back at zero.
                if (it <= 0L) {
                    binding.labelOne.isEnabled = true
                    binding.labelOne.text = getString(R.string.resend)
                } else {
                    binding.labelOne.isEnabled = false
                    binding.labelOne.text = getString(R.string.resend_seconds, it)
                }
            }
        }
    }

    private fun onConfirmClicked(binding: FragmentUpdatePhoneNumberEnterSmsCodeBinding) {
        hideKeyboard(this)
        binding.etSmsCode.clearFocus()
        viewModel.validateOldSmsCode()
    }
}
