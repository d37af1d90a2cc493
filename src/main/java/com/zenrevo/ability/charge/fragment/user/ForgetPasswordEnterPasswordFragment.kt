/*
 * Collects a new password and its confirmation for the forget-password flow and keeps the input
 * views in sync with a ViewModel shared across that flow's navigation graph. Each edit goes to the
 * ViewModel through a text watcher, and two collectors on the view lifecycle render `uiState`
 * back. The first shows or dismisses the loading dialog. The second writes the text back, sets the
 * clear-button and eye icons, enables the confirm button and handles the reset result. The confirm
 * button calls `resetPassword`, and a successful result shows a toast, waits, then leaves the
 * whole flow.
 */
package com.zenrevo.ability.charge.fragment.user

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentForgetPasswordEnterPasswordBinding

import app.charge.viewmodel.ForgetPasswordViewModel
import app.ui.ToastUtils
import app.ui.WindowInsetsUtils
import app.ui.hideKeyboard

import app.charge.widget.PasswordTransformation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 重置密码页面，ViewModel 限定在忘记密码流程的导航图范围内。
 */
class ForgetPasswordEnterPasswordFragment :
    ForgetPasswordEnterPasswordHiltFragment<FragmentForgetPasswordEnterPasswordBinding, ForgetPasswordViewModel>(
        FragmentForgetPasswordEnterPasswordBinding::inflate,
    ) {
    /**
     * Scoped to the forget-password nav graph, so every fragment in that graph shares this
     * instance, and it lives only while the graph is on the back stack.
     */
    private val viewModel: ForgetPasswordViewModel by hiltNavGraphViewModels(R.id.nav_graph_forget_password_flow)
    override fun provideViewModel() = viewModel

    /**
     * One transformation instance is reused by both password fields.
     */
    private val passwordTransformation = PasswordTransformation()

    override fun onBindingCreated(binding: FragmentForgetPasswordEnterPasswordBinding) {
        // Every edit pushes the full text to the ViewModel, and the state collector writes it back
        // only when it differs, so typing does not loop.
        binding.etPassword.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updatePassword(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )

        binding.etPasswordConfirmed.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updatePasswordConfirmed(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )

        binding.ivEyePassword.setOnClickListener {
            viewModel.togglePasswordVisibility()
        }

        binding.ivEyePasswordConfirmed.setOnClickListener {
            viewModel.toggleConfirmVisibility()
        }

        // The keyboard is hidden and both fields lose focus before the reset request starts and
        // the loading dialog appears.
        binding.btnConfirm.setOnClickListener {
            hideKeyboard()
            binding.etPassword.clearFocus()
            binding.etPasswordConfirmed.clearFocus()
            viewModel.resetPassword()
        }

        binding.btnBack.setOnClickListener {
            hideKeyboard()
            findNavController().navigateUp()
        }

        // 清除按钮
        binding.ivClearPassword.setOnClickListener { viewModel.updatePassword("") }
        // Clearing goes through the ViewModel; the collector then sees "" differ from the field
        // text and empties the field itself.
        binding.ivClearPasswordConfirmed.setOnClickListener { viewModel.updatePasswordConfirmed("") }
    }

    override fun onBindingReady(binding: FragmentForgetPasswordEnterPasswordBinding) {
        // 监听 isProcessing 以显示/隐藏加载动画
        viewLifecycleOwner.lifecycleScope.launch {
            // With `distinctUntilChanged`, the dialog is toggled only when `isProcessing` flips,
            // not on every emission such as a keystroke.
            viewModel.uiState
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect { isProcessing ->
                    if (isProcessing) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                // 将状态同步到输入框，仅在内容不同时回写
                if (state.password != binding.etPassword.text.toString()) {
                    binding.etPassword.setText(state.password)
                }
                binding.ivClearPassword.visibility = if (state.password.isNotEmpty()) View.VISIBLE else View.GONE
                if (state.passwordConfirmed != binding.etPasswordConfirmed.text.toString()) {
                    binding.etPasswordConfirmed.setText(state.passwordConfirmed)
                }
                binding.ivClearPasswordConfirmed.visibility = if (state.passwordConfirmed.isNotEmpty()) View.VISIBLE else View.GONE

                // Cursor positions are saved before the transformation method is replaced and
                // restored afterwards, so toggling visibility keeps the caret where it was, e.g.
                // at 4 in "abcdef".
                val pwdCurPosition = binding.etPassword.selectionEnd
                val confirmPwdCurPosition = binding.etPasswordConfirmed.selectionEnd
                if (state.obscurePassword) {
                    binding.etPassword.transformationMethod = passwordTransformation
                    binding.ivEyePassword.setImageResource(R.drawable.icon_sign_eye_close)
                } else {
                    binding.etPassword.transformationMethod = null
                    binding.ivEyePassword.setImageResource(R.drawable.icon_sign_eye_view)
                }
                if (state.obscurePasswordConfirmed) {
                    binding.etPasswordConfirmed.transformationMethod = passwordTransformation
                    binding.ivEyePasswordConfirmed.setImageResource(R.drawable.icon_sign_eye_close)
                } else {
                    binding.etPasswordConfirmed.transformationMethod = null
                    binding.ivEyePasswordConfirmed.setImageResource(R.drawable.icon_sign_eye_view)
                }

                binding.etPassword.setSelection(pwdCurPosition)
                binding.etPasswordConfirmed.setSelection(confirmPwdCurPosition)

                // 两个密码都不为空时才启用按钮
                val shouldEnable = state.password.isNotEmpty() && state.passwordConfirmed.isNotEmpty()
                // Only emptiness is checked here: "abc" with an empty confirmation leaves the
                // button disabled. Mismatched but non-empty values still enable it.
                binding.btnConfirm.isEnabled = shouldEnable

                // 处理重置密码结果
                state.resultResetPassword?.let { resultResetPassword ->
                    when {
                        // On success, a custom layout is inflated and shown as a toast filling the
                        // screen.
                        resultResetPassword.isSuccess -> {
                            val context = requireContext()
                            val toast = LayoutInflater.from(getContext())
                                .inflate(R.layout.toast_forget_password_email_invalid, null)
                            ToastUtils.showToastView(context, toast, Gravity.FILL)
                            // The delay suspends this collector for 3000 ms, so no other state is
                            // rendered until navigation runs.
                            delay(3000L)
                            // Inclusive pop removes the whole flow graph, which also drops the
                            // graph-scoped ViewModel.
                            findNavController().popBackStack(R.id.nav_graph_forget_password_flow, true)
                        }
                    }

                    // 清除错误标志位
                    viewModel.clearErrorFlags()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While this page is resumed the first flag is false; `onPause` sets it back to true, so
        // the window setting applies only while this page is in front.
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this, true, false)
    }
}
