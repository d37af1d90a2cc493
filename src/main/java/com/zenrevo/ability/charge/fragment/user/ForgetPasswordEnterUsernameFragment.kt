/*
 * Runs the first step of password recovery, where the user enters a username and an SMS code. Each
 * edit is copied into a ViewModel that the whole flow shares, and Next asks that ViewModel to
 * validate the code. onBindingCreated wires the listeners. onBindingReady then collects uiState
 * and countdown for the view's lifetime. From them it drives the loading dialog, the field text,
 * the clear icon and the button states, and it moves to the update step after a successful
 * validation.
 */
package com.zenrevo.ability.charge.fragment.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.charge.viewmodel.ForgetPasswordViewModel
import app.ui.WindowInsetsUtils
import app.ui.hideKeyboard
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentForgetPasswordEnterUsernameBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ForgetPasswordEnterUsernameFragment :
    ForgetPasswordEnterUsernameHiltFragment<FragmentForgetPasswordEnterUsernameBinding, ForgetPasswordViewModel>(
        FragmentForgetPasswordEnterUsernameBinding::inflate
    ) {
    /**
     * Scoped to nav_graph_forget_password_flow, so every destination in that graph shares this ViewModel and its
     * state while the graph stays on the back stack.
     */
    private val forgetPasswordViewModel by hiltNavGraphViewModels<ForgetPasswordViewModel>(R.id.nav_graph_forget_password_flow)

    /**
     * While this screen is resumed the window is set up with (false, false), and onPause puts the
     * first flag back to true, so these two overrides must stay paired.
     */
    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this, true, false)
    }

    /**
     * Returns the graph-scoped instance, so the base class hook and every listener below act on
     * the same state.
     */
    override fun provideViewModel(): ForgetPasswordViewModel = forgetPasswordViewModel

    override fun onBindingCreated(binding: FragmentForgetPasswordEnterUsernameBinding) {
        // The validation outcome does not come back from this call. It arrives later as
        // uiState.resultValidateSmsCode and is handled by the state collector in onBindingReady.
        binding.btnNext.setOnClickListener {
            hideKeyboard()
            binding.etUsername.clearFocus()
            binding.etSmsCode.clearFocus()
            provideViewModel().validateSmsCode()
        }

        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every change is forwarded, including those caused by the collector's own setText
            // calls. That collector only writes when the text differs, which stops the two from
            // echoing each other endlessly.
            override fun afterTextChanged(s: Editable?) {
                provideViewModel().updateUsername(s.toString())
            }
        })

        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                provideViewModel().updateSmsCode(s.toString())
            }
        })

        binding.btnSendCode.setOnClickListener {
            provideViewModel().sendSmsCode()
        }

        binding.btnBack.setOnClickListener {
            hideKeyboard()
            findNavController().popBackStack()
        }
        // Clears through the ViewModel only. The state collector then empties the field and hides
        // this icon.
        binding.ivClearUsername.setOnClickListener {
            provideViewModel().updateUsername("")
        }
    }

    override fun onBindingReady(binding: FragmentForgetPasswordEnterUsernameBinding) {
        // Maps state to isProcessing and drops repeats, so the dialog is shown or dismissed once
        // per change rather than on every emission.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().uiState
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        true -> showLoadingDialog()
                        false -> dismissLoadingDialog()
                    }
                }
        }

        // Renders every uiState emission, so each step below must give the same result when run
        // again with the same state.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().uiState.collect { state ->
                if (state.username != binding.etUsername.text.toString()) {
                    // Writing only on a difference keeps the cursor position and avoids firing the
                    // TextWatcher again, which would push the same value back to the ViewModel.
                    binding.etUsername.setText(state.username)
                }
                if (state.username.isEmpty()) {
                    binding.ivClearUsername.visibility = View.GONE
                } else {
                    binding.ivClearUsername.visibility = View.VISIBLE
                }

                if (state.smsCode != binding.etSmsCode.text.toString()) {
                    binding.etSmsCode.setText(state.smsCode)
                }

                // Both fields must be non-empty. For example, username "a" with an empty code
                // leaves Next disabled.
                binding.btnNext.isEnabled = state.username.isNotEmpty() && state.smsCode.isNotEmpty()

                // Move on to the password update step once the SMS code has been validated
                state.resultValidateSmsCode?.let { result ->
                    if (result.isSuccess) {
                        findNavController().navigate(R.id.navigateToForgetPasswordUpdate)
                    }
                    // Runs for any non-null result, success or failure, after any navigation, so
                    // the ViewModel is told each time a result has been handled.
                    provideViewModel().clearSubmitFlags()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A value of zero or below re-enables sending with the plain label. A value such as 30
            // disables the button and formats 30 into the resend text.
            provideViewModel().countdown.collect { countdown ->
                if (countdown <= 0) {
                    binding.btnSendCode.isEnabled = true
                    binding.btnSendCode.text = getString(R.string.register_btn_send_code)
                } else {
                    binding.btnSendCode.isEnabled = false
                    binding.btnSendCode.text =
                        getString(R.string.register_code_resend_on_count, countdown)
                }
            }
        }
    }
}
