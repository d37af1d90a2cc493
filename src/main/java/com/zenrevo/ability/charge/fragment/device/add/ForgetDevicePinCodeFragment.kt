/*
 * Runs a form that requests a device PIN code. The user types a username and submits, then sees a
 * toast with the outcome. onBindingCreated wires the listeners and pushes each username edit into
 * the view model. onBindingReady launches five collectors on the view model's uiState. Each
 * collector maps one field, drops repeated values and updates one part of the layout. A non-null
 * request result is handled once: a toast is shown, the screen navigates up on success, and
 * resetState is called.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentForgetDevicePinCodeBinding
import app.charge.viewmodel.ForgetDevicePinCodeViewModel
import app.ui.focusAndShowKeyboard
import app.ui.ToastUtils.showToastFromResource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ForgetDevicePinCodeFragment :
    ForgetDevicePinCodeFragmentBase<FragmentForgetDevicePinCodeBinding, ForgetDevicePinCodeViewModel>(FragmentForgetDevicePinCodeBinding::inflate) {
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    private val viewModel: ForgetDevicePinCodeViewModel by viewModels()

    override fun provideViewModel() = viewModel

    override fun onBindingCreated(binding: FragmentForgetDevicePinCodeBinding) {
        binding.toolbar.backButton.setOnClickListener { onBackClicked() }
        binding.toolbar.titleText.setText(R.string.forget_pin_title)
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after every edit, including the empty string set by
                // onClearUsernameClicked.
                viewModel.setUsername(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* do nothing */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* do nothing */ }
        })
        binding.submitLayout.submitText.setText(R.string.forget_pin_submit)
        binding.submitLayout.root.setOnClickListener { onSubmitClicked() }
        // Starts disabled and is toggled only by the username collector; for example, typing "a"
        // enables it and clearing the field disables it again.
        binding.submitLayout.root.isEnabled = false
        binding.clearUsername.setOnClickListener { onClearUsernameClicked(binding) }
    }

    override fun onBindingReady(binding: FragmentForgetDevicePinCodeBinding) {
        // Subscribe to device number changes
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips states with no device number, so the field keeps its last text;
            // once a number arrives the field is disabled because it is shown, not typed.
            viewModel.uiState
                .mapNotNull { it.displayedDeviceNumber }
                .distinctUntilChanged()
                .collect {
                    with(binding) {
                        etDeviceNumber.setText(it)
                        etDeviceNumber.isEnabled = false
                    }
                }
        }
        // Subscribe to username changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .mapNotNull { it.username }
                .distinctUntilChanged()
                .collect {
                    // Null usernames are filtered out above, so a null in the state leaves the
                    // button as it was.
                    binding.submitLayout.root.isEnabled = it.isNotEmpty()
                }
        }
        // Subscribe to username warning changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses map rather than mapNotNull so that a null warning also reaches the collector
            // and hides the error container.
            viewModel.uiState
                .map { it.usernameWarning }
                .distinctUntilChanged()
                .collect {
                    if (it != null) {
                        binding.errorContainer.visibility = View.VISIBLE
                        binding.errorText.setText(it)
                    } else {
                        binding.errorContainer.visibility = View.GONE
                        binding.errorText.setText("")
                    }
                }
        }

        // Subscribe to isProcessing changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect {
                    // While processing, the button turns grey and shows its spinner; otherwise it
                    // is blue with the spinner hidden.
                    binding.submitLayout.root.setBackgroundResource(if (it) R.drawable.toolbar_grey_bg else R.drawable.toolbar_blue_bg)
                    binding.submitLayout.progressCircular.isVisible = it
                }
        }

        // Subscribe to resultGetDevicePinCode changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.resultGetDevicePinCode }
                .distinctUntilChanged()
                .collect {
                    // Null means there is no pending result; isSuccess chooses between the success
                    // and failure strings for the toast.
                    if (it != null) {
                        showToastFromResource(
                            requireContext(),
                            if (it.isSuccess) {
                                R.string.forget_pin_success
                            } else {
                                R.string.forget_pin_failure
                            }
                        )
                        if (it.isSuccess) {
                            // Go back to previous page if success
                            findNavController().navigateUp()
                        }
                        // Runs for both outcomes, after navigation on success.
                        viewModel.resetState()
                    }
                }
        }
    }

    /**
     * navigateUp returns a Boolean, which the click listener ignores.
     */
    private fun onBackClicked() = findNavController().navigateUp()

    private fun onSubmitClicked() {
        viewModel.getDevicePinCode()
    }

    private fun onClearUsernameClicked(binding: FragmentForgetDevicePinCodeBinding) {
        binding.etUsername.apply {
            setText("")
            // After clearing, the field is focused and the keyboard is shown again; clearing also
            // fires afterTextChanged with "", which disables submit through the state.
            focusAndShowKeyboard(this)
        }
    }
}
