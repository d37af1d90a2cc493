/*
 * Screen for setting a new password for a given username. Text watchers, clear icons, eye icons
 * and the submit bar send user input into UpdatePasswordViewModel. A single coroutine collects the
 * view model's state and redraws the whole form from it, so the view model holds every value and
 * the fields only mirror it. When a result arrives, a success shows a toast, waits three seconds
 * and navigates to sign-in. Every non-null result, success or failure, then leads to reset().
 */
package com.zenrevo.ability.charge.fragment.user

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.charge.viewmodel.UpdatePasswordViewModel
import app.charge.widget.PasswordTransformation
import app.ui.hideKeyboard
import app.ui.ToastUtils.showToastView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUpdatePasswordBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdatePasswordFragment :
    UpdatePasswordFragmentBase<FragmentUpdatePasswordBinding, UpdatePasswordViewModel>(
        FragmentUpdatePasswordBinding::inflate
    ) {

    /**
     * Supplies the username, which is read once in onBindingCreated.
     */
    private val navArgs: UpdatePasswordFragmentArgs by navArgs()

    /**
     * One instance masks both password fields.
     */
    private val passwordTransformation = PasswordTransformation()

    private val viewModel: UpdatePasswordViewModel by viewModels()

    override fun provideViewModel(): UpdatePasswordViewModel {
        return viewModel
    }

    override fun onBindingReady(binding: FragmentUpdatePasswordBinding) {
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and the binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().state.collect {
                binding.etUsername.setText(it.username)
                // The username is shown but can never be edited on this screen.
                binding.etUsername.isEnabled = false

                // 保持密码一致性
                if (it.password != binding.etPassword.text.toString())
                    // setText fires the watcher, which calls setPassword with the same text.
                    // Writing only when the text differs stops that loop and keeps the cursor from
                    // jumping on every emission.
                    binding.etPassword.setText(it.password)
                binding.iconOne.isVisible = it.password.isNotEmpty()

                // 保持确认密码一致性
                if (it.passwordConfirmed != binding.etPasswordConfirmed.text.toString())
                    binding.etPasswordConfirmed.setText(it.passwordConfirmed)
                binding.iconTwo.isVisible = it.passwordConfirmed.isNotEmpty()

                // The cursor ends are saved before the transformationMethod is swapped, because
                // swapping it can move the selection. They are restored below.
                val passwordInputEnd = binding.etPassword.selectionEnd

                val passwordConfirmedInputEnd = binding.etPasswordConfirmed.selectionEnd

                // 输入框可见性
                if (it.obscurePassword) {
                    // The icon shows ic_eye_off while the text is masked and ic_eye_on while it is
                    // plain.
                    binding.etPassword.transformationMethod = passwordTransformation
                    binding.iconThree.setImageResource(R.drawable.ic_eye_off)
                } else {
                    binding.etPassword.transformationMethod = null
                    binding.iconThree.setImageResource(R.drawable.ic_eye_on)
                }

                if (it.obscurePasswordConfirmed) {
                    binding.etPasswordConfirmed.transformationMethod = passwordTransformation
                    binding.iconFour.setImageResource(R.drawable.ic_eye_off)
                } else {
                    binding.etPasswordConfirmed.transformationMethod = null
                    binding.iconFour.setImageResource(R.drawable.ic_eye_on)
                }

                // 恢复输入框光标位置
                binding.etPassword.setSelection(passwordInputEnd)
                binding.etPasswordConfirmed.setSelection(passwordConfirmedInputEnd)

                // 可用性
                binding.toolbarInclude.progressBar.isVisible = it.isProcessing
                // While isProcessing is true, the submit bar shows its progress bar and switches
                // to a different background drawable.
                binding.toolbarInclude.root.setBackgroundResource(
                    if (it.isProcessing) R.drawable.mineBackground
                    else R.drawable.responseView_enabled_bg
                )

                // 密码校验
                it.passwordWarning?.run {
                    // A non-null warning is written to labelFour and shows primaryGroup; a null
                    // warning hides the group.
                    binding.primaryGroup.isVisible = true
                    binding.labelFour.setText(this)
                } ?: run {
                    binding.primaryGroup.isVisible = false
                }
                // 确认密码校验
                it.passwordConfirmedWarning?.run {
                    // Same pattern for the confirmation field, using secondaryGroup and labelFive.
                    binding.secondaryGroup.isVisible = true
                    binding.labelFive.setText(this)
                } ?: run {
                    binding.secondaryGroup.isVisible = false
                }

                // 修改结果
                it.result?.let { out ->
                    // 弹窗
                    if (out.isSuccess) {
                        requireContext().run {
                            showToastView(
                                this,
                                LayoutInflater.from(context)
                                    .inflate(R.layout.toast_view_success, null),
                                Gravity.FILL
                            )
                        }
                        // delay suspends the collector itself, so no state is drawn during these
                        // 3000 ms before navigation.
                        delay(3000)
                        findNavController().navigate(R.id.action_UpdatePwd_to_signIn)
                    }
                    // reset() runs for every non-null result, whether or not it succeeded.
                    provideViewModel().reset()
                }
            }
        }
    }

    override fun onBindingCreated(binding: FragmentUpdatePasswordBinding) {
        // Seeds the view model with the username from the navigation arguments, and the state
        // collector then displays it.
        provideViewModel().setUsername(navArgs.username)

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            // 文字输入后
            override fun afterTextChanged(p0: Editable?) {
                // Each edit sends the whole current text, so the view model always holds the full
                // value.
                provideViewModel().setPassword(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        binding.etPasswordConfirmed.addTextChangedListener(object : TextWatcher {
            // 文字输入后
            override fun afterTextChanged(p0: Editable?) {
                provideViewModel().setPasswordConfirmed(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        binding.iconThree.setOnClickListener {
            // The eye icons only flip state in the view model; the collector swaps the masking and
            // the icon.
            provideViewModel().togglePasswordVisibility()
        }

        binding.iconFour.setOnClickListener {
            provideViewModel().togglePasswordConfirmedVisibility()
        }

        // Both warning groups start hidden until a state arrives.
        binding.primaryGroup.isVisible = false
        binding.secondaryGroup.isVisible = false

        binding.toolbarInclude.tvText.setText(R.string.updateAndContinue)
        // The keyboard is hidden and focus is cleared on both fields before the form is submitted.
        binding.toolbarInclude.root.setOnClickListener {
            hideKeyboard()
            binding.etPassword.clearFocus()
            binding.etPasswordConfirmed.clearFocus()
            provideViewModel().submit()
        }

        binding.labelTwo.setOnClickListener {
            hideKeyboard()
            // labelTwo calls resetWithUpdateSuccess rather than submit.
            provideViewModel().resetWithUpdateSuccess()
        }

        binding.iconOne.setOnClickListener {
            // Clearing goes through the view model; the collector then empties the field and hides
            // iconOne because the password is empty.
            provideViewModel().setPassword("")
        }

        binding.iconTwo.setOnClickListener {
            provideViewModel().setPasswordConfirmed("")
        }
    }
}
