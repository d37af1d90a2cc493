/*
 * Screen for typing and confirming a new password while changing the password. Each edit is pushed
 * one way into the view model through text watchers. A collector on uiState writes the field
 * values back only when they differ, and it drives the clear buttons, warnings, masking and submit
 * state. On a successful result it shows a tip, waits, and then leaves the whole modify-password
 * flow. A second collector updates only the progress indicator, and only when the processing flag
 * changes.
 */
package com.zenrevo.ability.charge.fragment.user.modify_password

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentModifyPasswordEnterNewPasswordBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.charge.widget.PasswordTransformation
import app.ui.hideKeyboard
import app.ui.ToastUtils.showToastView
import app.charge.viewmodel.ModifyPasswordViewModel

class ModifyPasswordEnterNewPasswordFragment :
    ModifyPasswordEnterNewPasswordBaseFragment<FragmentModifyPasswordEnterNewPasswordBinding, ModifyPasswordViewModel>(
        FragmentModifyPasswordEnterNewPasswordBinding::inflate
    ) {

    /**
     * Wires the listeners once per binding; the warning group starts hidden and is shown only when
     * uiState carries a passwordWarning.
     */
    override fun onBindingCreated(binding: FragmentModifyPasswordEnterNewPasswordBinding) {
        binding.emptyState.backButton.setOnClickListener { onBackClick(it) }
        binding.emptyState.titleText.setText(R.string.drawer_setting_modify_password)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each keystroke sends the full text. Calling setText from the collector fires
                // this watcher again, which is why the collector compares before writing.
                viewModel.setPassword(s.toString())
            }
        })
        binding.etPasswordConfirmed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPasswordConfirmed(s.toString())
            }
        })
        binding.thirdIcon.setOnClickListener { onPasswordEyeClick(it) }
        binding.fourthIcon.setOnClickListener { onPasswordConfirmedEyeClick(it) }
        binding.group.visibility = View.GONE
        binding.titleBar.buttonText.setText(R.string.login_enter_password_hint)
        // The whole title bar acts as the submit button; whether it is enabled is set by the
        // collector from the two field values.
        binding.titleBar.root.setOnClickListener { onSubmitClick(binding, it) }
        // Clearing goes through the view model, not the EditText. The collector then sees that the
        // field differs from the empty state and writes "" into it.
        binding.icon.setOnClickListener { clearNewPassword(it) }
        binding.secondIcon.setOnClickListener { clearConfirmPassword(it) }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * restart with a new binding.
     */
    override fun onBindingReady(binding: FragmentModifyPasswordEnterNewPasswordBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (uiState.password != binding.etPassword.text.toString()) {
                    // Writing only on a mismatch stops a loop between setText, the watcher and
                    // setPassword, and keeps the view from resetting text the user just typed.
                    binding.etPassword.setText(uiState.password)
                }
                binding.icon.visibility = if (uiState.password.isNotEmpty()) View.VISIBLE else View.GONE
                if (uiState.passwordConfirmed != binding.etPasswordConfirmed.text.toString()) {
                    binding.etPasswordConfirmed.setText(uiState.passwordConfirmed)
                }
                binding.secondIcon.visibility =
                    if (uiState.passwordConfirmed.isNotEmpty()) View.VISIBLE else View.GONE
                uiState.passwordWarning?.let { warning ->
                    binding.hintText.setText(warning)
                    binding.group.visibility = View.VISIBLE
                } ?: run {
                    binding.group.visibility = View.GONE
                }
                uiState.passwordConfirmedWarning?.let { warning ->
                    binding.actionText.setText(warning)
                    binding.secondGroup.visibility = View.VISIBLE
                } ?: run {
                    binding.secondGroup.visibility = View.GONE
                }
                // Keep the cursor positions while the transformation method changes.
                val passwordPos = binding.etPassword.selectionEnd
                val passwordConfirmedPos = binding.etPasswordConfirmed.selectionEnd
                if (uiState.obscurePassword) {
                    binding.etPassword.transformationMethod = passwordTransformation
                    binding.thirdIcon.setImageResource(R.drawable.ic_obscured_password)
                } else {
                    binding.etPassword.transformationMethod = null
                    binding.thirdIcon.setImageResource(R.drawable.ic_normal_password)
                }
                if (uiState.obscurePasswordConfirmed) {
                    binding.etPasswordConfirmed.transformationMethod = passwordTransformation
                    binding.fourthIcon.setImageResource(R.drawable.ic_obscured_password)
                } else {
                    binding.etPasswordConfirmed.transformationMethod = null
                    binding.fourthIcon.setImageResource(R.drawable.ic_normal_password)
                }
                // The ends saved before the transformation swap are restored here, because
                // assigning transformationMethod can move the selection.
                binding.etPassword.setSelection(passwordPos)
                binding.etPasswordConfirmed.setSelection(passwordConfirmedPos)
                // Both fields must be non-empty: for example, "abc" with an empty confirmation
                // leaves submit disabled.
                binding.titleBar.root.isEnabled =
                    uiState.password.isNotEmpty() && uiState.passwordConfirmed.isNotEmpty()
                binding.titleBar.progressBar.visibility =
                    if (uiState.isProcessing) View.VISIBLE else View.GONE
                binding.titleBar.root.setBackgroundResource(
                    if (uiState.isProcessing) {
                        R.drawable.bg_title_bar_route_disabled
                    } else {
                        R.drawable.bg_title_bar_route
                    }
                )
                // A result is handled only when present. On success the tip is shown, this
                // collector suspends for 3000 ms, and then the flow is popped. clearPasswordFields
                // runs for both success and failure.
                uiState.resultModifyPassword?.let { result ->
                    if (result.isSuccess) {
                        val toastContext = requireContext()
                        val v = LayoutInflater.from(context).inflate(R.layout.item_tips, null)
                        showToastView(
                            toastContext,
                            v,
                            Gravity.FILL
                        )
                        // While this collector is suspended, later states are not applied by it;
                        // the separate isProcessing collector below keeps updating the progress
                        // bar during this time.
                        delay(3000)
                        // inclusive = true also removes the modifyPasswordFragment destination
                        // itself, so navigation returns to whatever was before that flow.
                        findNavController()
                            .popBackStack(R.id.modifyPasswordFragment, true)
                    }
                    viewModel.clearPasswordFields()
                }
            }
        }
        // distinctUntilChanged limits this collector to changes of isProcessing, such as false to
        // true. It redraws only the progress bar and background, independent of the first
        // collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect { isProcessing ->
                    binding.titleBar.progressBar.visibility = if (isProcessing) View.VISIBLE else View.GONE
                    binding.titleBar.root.setBackgroundResource(
                        if (isProcessing) R.drawable.bg_title_bar_route_disabled else R.drawable.bg_title_bar_route
                    )
                }
        }
    }

    /**
     * One transformation instance is shared by both fields; each field gets it back whenever its
     * obscure flag is set.
     */
    private val passwordTransformation = PasswordTransformation()

    private fun onBackClick(v: View) {
        findNavController().navigateUp()
    }

    private fun onPasswordEyeClick(v: View) {
        viewModel.togglePasswordVisibility()
    }

    private fun onPasswordConfirmedEyeClick(v: View) {
        viewModel.toggleConfirmVisibility()
    }

    /**
     * Hides the keyboard and drops focus before submitting; modifyPassword works from the values
     * the watchers already stored in the view model.
     */
    private fun onSubmitClick(binding: FragmentModifyPasswordEnterNewPasswordBinding, v: View) {
        hideKeyboard()
        binding.etPassword.clearFocus()
        binding.etPasswordConfirmed.clearFocus()
        viewModel.modifyPassword()
    }

    private fun clearNewPassword(v: View) {
        viewModel.setPassword("")
    }

    private fun clearConfirmPassword(v: View) {
        viewModel.setPasswordConfirmed("")
    }

    /**
     * Scoped to the modifyPasswordFragment navigation graph, so every destination in that graph
     * gets the same instance, and it lasts until that graph leaves the back stack.
     */
    private val viewModel: ModifyPasswordViewModel by hiltNavGraphViewModels(R.id.modifyPasswordFragment)
    /**
     * Hands the graph-scoped view model to the base fragment.
     */
    override fun provideViewModel() = viewModel
}
