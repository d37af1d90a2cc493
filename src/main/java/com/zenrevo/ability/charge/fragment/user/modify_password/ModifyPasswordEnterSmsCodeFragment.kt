package com.zenrevo.ability.charge.fragment.user.modify_password

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentModifyPasswordEnterSmsCodeBinding
import kotlinx.coroutines.launch
import app.ui.hideKeyboard
import app.charge.viewmodel.ModifyPasswordViewModel

/**
 * First step of changing the password: a code is sent to the account's phone number and checked
 * before the new password can be entered.
 */
class ModifyPasswordEnterSmsCodeFragment :
    ModifyPasswordEnterSmsCodeBaseFragment<FragmentModifyPasswordEnterSmsCodeBinding, ModifyPasswordViewModel>(
        FragmentModifyPasswordEnterSmsCodeBinding::inflate
    ) {

    /**
     * Scoped to the modifyPasswordFragment nav graph, so the new-password screen works on the
     * same state once the code is accepted.
     */
    private val viewModel: ModifyPasswordViewModel by hiltNavGraphViewModels(R.id.modifyPasswordFragment)
    override fun provideViewModel() = viewModel

    override fun onBindingCreated(binding: FragmentModifyPasswordEnterSmsCodeBinding) {
        binding.emptyState.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.emptyState.titleText.setText(R.string.drawer_setting_modify_password)
        // The account and security screen passes the account's phone number.
        viewModel.setPhoneNumber(arguments?.getString("phoneNumber").orEmpty())
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setSmsCode(s.toString())
            }
        })
        binding.labelOne.setOnClickListener { viewModel.sendSmsCode() }
        // Hidden until the view model reports a code warning.
        binding.group.visibility = View.GONE
        binding.titleBar.buttonText.setText(R.string.label_next)
        binding.titleBar.root.setOnClickListener { onSubmitClick(binding) }
    }

    override fun onBindingReady(binding: FragmentModifyPasswordEnterSmsCodeBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                binding.labelText.text = uiState.phoneNumber
                if (uiState.smsCode != binding.etSmsCode.text.toString()) {
                    binding.etSmsCode.setText(uiState.smsCode)
                }
                uiState.smsCodeWarning?.let { warning ->
                    binding.hintText.setText(warning)
                    binding.group.visibility = View.VISIBLE
                } ?: run {
                    binding.group.visibility = View.GONE
                }
                // The code can be checked only once one was sent and something is typed.
                binding.titleBar.root.isEnabled = uiState.isSmsSent && uiState.smsCode.isNotEmpty()
                binding.titleBar.progressBar.visibility =
                    if (uiState.isProcessing) View.VISIBLE else View.GONE
                // An accepted code leads to the new password; the result is cleared so that
                // coming back to this screen does not move on again.
                uiState.resultValidateSmsCode?.let {
                    viewModel.clearError()
                    findNavController().navigate(R.id.modifyPasswordEnterNewPasswordFragment)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.countdownState.collect {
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

    private fun onSubmitClick(binding: FragmentModifyPasswordEnterSmsCodeBinding) {
        hideKeyboard()
        binding.etSmsCode.clearFocus()
        viewModel.validateSmsCode()
    }
}
