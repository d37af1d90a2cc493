/*
 * Runs the login screen, where the user signs in with either a verification code or a password.
 * Input flows one way into LoginViewModel: text watchers, the checkbox and click handlers push
 * each change. State flows back through four collectors started in onBindingReady, and updateUi
 * redraws the whole screen from each LoginUiState. Click handlers sit in the companion object and
 * take the fragment as an explicit self parameter. A login result is handled once per emission and
 * then cleared with clearErrors, and a successful login plays a fade sequence before navigating
 * home.
 */
package com.zenrevo.ability.charge.fragment.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.marginEnd
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentLoginBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.charge.widget.PasswordTransformation
import app.ui.hideKeyboard
import app.ui.setupWindow
import app.charge.viewmodel.LoginUiState
import app.charge.viewmodel.LoginUiState.LoginType as LoginMethod
import app.charge.viewmodel.LoginUiState.LoginResult
import app.charge.viewmodel.LoginViewModel

/**
 * Both overridden hooks receive the same FragmentLoginBinding, and every handler reaches the view
 * model only through providerVM.
 */
class LoginFragment : LoginFragmentBase<FragmentLoginBinding, LoginViewModel>(FragmentLoginBinding::inflate) {

    /**
     * Created lazily on first access and scoped to this fragment, so every collector and handler
     * here shares one instance.
     */
    private val providerVM: LoginViewModel by viewModels()
    override fun provideViewModel() = providerVM
    /**
     * The one PasswordTransformation instance, set as the password field's transformationMethod
     * whenever state.obscure is true, so each render reuses it instead of allocating a new one.
     */
    private val loadingDialogHelper = PasswordTransformation()

    override fun onBindingCreated(binding: FragmentLoginBinding) {

        // Builds the tappable agreement sentence once for this binding.
        setupClickableAgreementText(binding)
        // Pairs each view with a companion handler reference, and the lambda passes this fragment
        // in as self. loginForgotPassword is bound to onAgreementClick and loginPrivacy to
        // onPrivacyClick, so check those handlers for where each one goes.
        listOf(
            binding.loginBack to LoginFragment::onBackClick,
            binding.loginPasswordEye to LoginFragment::onTogglePasswordClick,
            binding.loginGetCode to LoginFragment::onSendSmsClick,
            binding.loginForgotPassword to LoginFragment::onAgreementClick,
            binding.loginPrivacy to LoginFragment::onPrivacyClick,
            binding.loginSwitchSms to LoginFragment::onSwitchToSmsClick,
            binding.loginSwitchPassword to LoginFragment::onSwitchToPasswordClick,
            binding.loginClearUsername to LoginFragment::onClearUsernameClick,
            binding.loginClearPassword to LoginFragment::onClearPasswordClick
        ).forEach { (view, listener) ->
            view.setOnClickListener { listener(this@LoginFragment, it) }
        }
        // Wired apart from the list because onLoginClick also needs the binding to clear focus
        // from the three input fields.
        binding.loginButton.setOnClickListener {
            onLoginClick(this@LoginFragment, binding, it)
        }
        // Forwards the checkbox into the agreed flag, and updateUi writes state.isRead back into
        // the box, so the view model's value wins on every render.
        binding.loginAgree.setOnCheckedChangeListener { view, b -> onRememberChanged(this@LoginFragment, view, b) }
        // Every edit is pushed to the view model. updateUi only calls setText when the state
        // differs from the field text, which keeps watcher, state and setText from looping: typing
        // "a" yields state "a", which already matches the field, so the caret stays put.
        binding.loginUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                providerVM.updateUsername(s.toString())
            }
        })
        // The code field and the password field both write the same password state, and updateUi
        // copies that state into whichever field the mode shows. So "1234" typed as a code
        // reappears in the password field after switching modes.
        binding.loginSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                providerVM.updatePassword(s.toString())
            }
        })
        binding.loginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                providerVM.updatePassword(s.toString())
            }
        })

    }

    /**
     * Starts four independent collectors on the view lifecycle scope, so all of them stop when the
     * view is destroyed, and each one filters the same state stream in its own way.
     */
    override fun onBindingReady(binding: FragmentLoginBinding) {

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops null flags and distinctUntilChanged passes only changes, so a run
            // of true, true, true plays the animation once.
            providerVM.uiStateFlow.mapNotNull { it.shouldPlayEnterAnimation }.distinctUntilChanged()
                .collect { shouldPlay ->
                    if (shouldPlay) {
                        playLogoAnimation()
                    } else {
                        // Without the animation, the static logo is shown straight away in place
                        // of the animated one.
                        binding.loginLogoAnimated.visibility = View.GONE
                        binding.loginLogo.visibility = View.VISIBLE
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of isLoggingIn get through, so the loading dialog is shown or dismissed
            // once per phase rather than on every keystroke that emits a new state.
            providerVM.uiStateFlow.map { it.isLoggingIn }.distinctUntilChanged().collect { isLoading ->
                if (isLoading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A full render runs on every emission. collect does not take the next state until
            // updateUi returns, so the success fade sequence blocks further renders while it runs.
            providerVM.uiStateFlow.collect { state -> updateUi(binding, state) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any value at or below zero re-enables the button with its plain label. A positive
            // value, such as 45, disables it and formats 45 into the resend label.
            providerVM.countdownFlow.collect { secondsLeft ->
                if (secondsLeft <= 0) {
                    binding.loginGetCode.isEnabled = true
                    binding.loginGetCode.text = getString(R.string.text_get_code)
                } else {
                    binding.loginGetCode.isEnabled = false
                    binding.loginGetCode.text = getString(R.string.text_resend_code, secondsLeft)
                }
            }
        }
    }

    companion object {
        /**
         * Positive option of the first-login dialog. It dismisses the dialog, then goes home with
         * the back stack cleared.
         */
        private fun onErrorRetryConfirm(
            self: LoginFragment, dialog: DialogFragment
        ) {
            dialog.dismiss()
            self.navigateToHome()
        }

        /**
         * Negative option of the first-login dialog. It dismisses the dialog, then opens the
         * update-password destination with the current username.
         */
        private fun onErrorCancelConfirm(
            self: LoginFragment, dialog: DialogFragment
        ) {
            dialog.dismiss()
            self.navigateToPrivacyPolicy()
        }

        /**
         * Moves and scales the animated logo toward the static logo over 500 ms. x and y include
         * any current translation, so with animated x 400, static x 100 and static width 80, the
         * target translationX is -(400-100)-80 = -380. The scale is the ratio of the sizes, for
         * example 80/320 = 0.25. If setup throws, the catch shows the static logo instead.
         */
        private fun runLogoAnimation(
            view: FragmentLoginBinding, self: LoginFragment
        ) {
            try {
                AnimatorSet().apply {
                    play(
                        ObjectAnimator.ofFloat(
                            view.loginLogoAnimated, View.TRANSLATION_X, -(view.loginLogoAnimated.x - view.loginLogo.x) - view.loginLogo.width.toFloat()
                        )
                    ).apply {
                        // Each with() joins the builder returned by play(), so all four animators
                        // start together.
                        with(
                            ObjectAnimator.ofFloat(
                                view.loginLogoAnimated, View.TRANSLATION_Y, -(view.loginLogoAnimated.y - view.loginLogo.y) - view.loginLogo.height.toFloat()
                            )
                        )
                        with(
                            ObjectAnimator.ofFloat(
                                view.loginLogoAnimated, View.SCALE_X, view.loginLogo.width.toFloat() / view.loginLogoAnimated.width
                            )
                        )
                        with(
                            ObjectAnimator.ofFloat(
                                view.loginLogoAnimated, View.SCALE_Y, view.loginLogo.height.toFloat() / view.loginLogoAnimated.height
                            )
                        )
                    }
                    duration = 500
                    interpolator = DecelerateInterpolator()
                    // Resets on both finish and cancel, so the animation flag is reset even when
                    // the animation is interrupted.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            self.providerVM.resetState()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            self.providerVM.resetState()
                        }
                    })
                    start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Same fallback as the no-animation branch of the collector: the animated logo is
                // hidden and the static one shown.
                view.loginLogoAnimated.visibility = View.GONE
                view.loginLogo.visibility = View.VISIBLE
            }
        }

        /**
         * Leaves the login screen by popping it from the navigation back stack.
         */
        private fun onBackClick(self: LoginFragment, view: View) {
            self.findNavController().popBackStack()
        }

        private fun onLoginClick(
            self: LoginFragment, view: FragmentLoginBinding, v: View
        ) {
            // Hides the keyboard and drops focus from all three inputs before the request starts,
            // so no field stays focused while login runs.
            hideKeyboard(self)
            view.loginUsername.clearFocus()
            view.loginSmsCode.clearFocus()
            view.loginPassword.clearFocus()
            self.providerVM.onLoginClicked()
        }

        private fun onRememberChanged(
            self: LoginFragment, view: CompoundButton, isChecked: Boolean
        ) {
            // Stores the checkbox value. The next render writes it back as isRead.
            self.providerVM.setAgreed(isChecked)
        }

        /**
         * Clears only the state. updateUi then sees the mismatch and calls setText(""), and the
         * watcher echoes "" back, which leaves the state unchanged.
         */
        private fun onClearUsernameClick(self: LoginFragment, view: View) {
            self.providerVM.updateUsername("")
        }

        private fun onClearPasswordClick(self: LoginFragment, view: View) {
            // Clears the shared password state, and updateUi then empties whichever field the
            // current mode shows.
            self.providerVM.updatePassword("")
        }

        private fun onSendSmsClick(self: LoginFragment, v: View) {
            // Starts the countdown, and the countdownFlow collector keeps the get-code button
            // disabled while seconds remain.
            self.providerVM.startCountdown()
        }

        private fun onTogglePasswordClick(self: LoginFragment, v: View) {
            // Flips obscure, and updateUi then swaps the transformation method and the eye icon.
            self.providerVM.togglePasswordVisibility()
        }

        private fun onAgreementClick(self: LoginFragment, v: View) {
            // Bound to loginForgotPassword, it opens the forgot-password destination.
            self.navigateToForgotPassword()
        }

        private fun onPrivacyClick(self: LoginFragment, v: View) {
            // Bound to loginPrivacy, it opens agreementFragment.
            self.navigateToAgreement()
        }

        private fun onSwitchToSmsClick(self: LoginFragment, view: View) {
            // Switching mode makes the next render swap the tab lines, input groups, field setup
            // and constraints.
            self.providerVM.setLoginMethod(LoginMethod.VERIFICATION_CODE)
        }

        private fun onSwitchToPasswordClick(self: LoginFragment, view: View) {
            self.providerVM.setLoginMethod(LoginMethod.PASSWORD)
        }
    }

    /**
     * Pushes agreementFragment onto the back stack, so back returns here.
     */
    private fun navigateToAgreement() {
        findNavController().navigate(R.id.agreementFragment)
    }

    private fun navigateToHome() {
        // popUpTo mainNavGraph with inclusive removes every entry of that graph, this screen
        // included, so back from home does not return to login.
        findNavController().navigate(R.id.homeFragment, null, navOptions { popUpTo(R.id.mainNavGraph) { inclusive = true } })
    }

    private fun navigateToForgotPassword() {
        findNavController().navigate(R.id.forgotPasswordFragment)
    }

    private fun navigateToPrivacyPolicy() {
        // Takes a snapshot of the username at tap time, and an empty username is passed on as it
        // is.
        val username = providerVM.uiStateFlow.value.username
        val action = LoginDirections.toUpdatePassword(
            username = username
        )
        findNavController().navigate(action)
    }

    /**
     * Sets every view from state on each call, so running it twice with the same state changes
     * nothing visible. It suspends only in the SUCCESS branch.
     */
    private suspend fun updateUi(view: FragmentLoginBinding, state: LoginUiState) {
        val binding = view
        val resources = this.resources

        // when covers both LoginMethod values, so each state gets exactly one icon.
        binding.loginMethodIcon.setImageResource(
            when (state.loginType) {
                LoginMethod.VERIFICATION_CODE -> R.drawable.ic_login_password_code
                LoginMethod.PASSWORD -> R.drawable.ic_login_password
            }
        )

        // 控制布局的可见性
        binding.loginTabPasswordLine.visibility =
            if (state.loginType == LoginMethod.VERIFICATION_CODE) View.VISIBLE else View.GONE
        // The password-tab line shows in verification-code mode and the SMS-tab line in password
        // mode.
        binding.loginTabSmsLine.visibility =
            if (state.loginType == LoginMethod.PASSWORD) View.VISIBLE else View.GONE
        // Exactly one input group is visible at a time, chosen by loginType.
        binding.loginCodeGroup.visibility =
            if (state.loginType == LoginMethod.VERIFICATION_CODE) View.VISIBLE else View.GONE
        binding.loginPasswordGroup.visibility =
            if (state.loginType == LoginMethod.PASSWORD) View.VISIBLE else View.GONE

        // 绑定用户名
        if (state.username != binding.loginUsername.text.toString()) {
            // Writes the text only on a mismatch, so the user's own typing is never overwritten
            // and the caret keeps its place.
            binding.loginUsername.setText(state.username)
        }

        // 更新用户名清除按钮的可见性
        binding.loginClearUsername.visibility =
            if (state.username.isNotEmpty()) View.VISIBLE else View.GONE

        // 更新UI相关
        when (state.loginType) {
            LoginMethod.VERIFICATION_CODE -> {
                if (state.password != binding.loginSmsCode.text.toString()) {
                    // Same mismatch rule as the username: the shared password state is written
                    // into the code field.
                    binding.loginSmsCode.setText(state.password)
                }
                binding.loginSmsCode.setHint(R.string.sms_code_hint)
                // No transformation here, so the code is shown in plain digits.
                binding.loginSmsCode.transformationMethod = null

                // Compared first so an unchanged input type is not reassigned on every render.
                if (binding.loginSmsCode.inputType != InputType.TYPE_CLASS_NUMBER) {
                    binding.loginSmsCode.inputType = InputType.TYPE_CLASS_NUMBER
                }

                binding.loginPasswordEye.visibility = View.GONE
                binding.loginClearPassword.visibility = View.GONE
                binding.loginGetCode.visibility = View.VISIBLE
                binding.loginForgotPassword.visibility = View.GONE

                // Sets the end padding to the get-code button's width, so a button 96 px wide
                // gives 96 px of end padding and the digits stay clear of it.
                fun updateSendSmsPadding(widthRight: Int) {
                    binding.loginSmsCode.setPaddingRelative(
                        binding.loginSmsCode.paddingStart,
                        binding.loginSmsCode.paddingTop,
                        widthRight,
                        binding.loginSmsCode.paddingBottom
                    )
                }

                val v = binding.loginGetCode
                // Uses the width now if the button is laid out with no pending layout. Otherwise
                // it waits for the next layout pass, and the listener removes itself so it pads
                // only once.
                if (v.isLaidOut && !v.isLayoutRequested) {
                    updateSendSmsPadding(v.width)
                } else {
                    v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)
                            // A null view falls back to zero end padding.
                            updateSendSmsPadding(v?.width ?: 0)
                        }
                    })
                }
                // Login is enabled only when both states are non-empty, so a filled username with
                // an empty code leaves the button disabled.
                binding.loginButton.isEnabled =
                    state.username.isNotEmpty() && state.password.isNotEmpty()

                // Clones the area's current constraints and pins view_password_eye_code below the
                // send-code view, end-aligned with it. The password branch pins the same view to
                // view_login_password instead.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.loginPasswordArea)
                constraintSet.connect(
                    R.id.view_password_eye_code,
                    ConstraintSet.END,
                    R.id.view_send_sms_code,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    R.id.view_password_eye_code,
                    ConstraintSet.TOP,
                    R.id.view_send_sms_code,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(binding.loginPasswordArea)

            }

            LoginMethod.PASSWORD -> {
                if (state.password != binding.loginPassword.text.toString()) {
                    binding.loginPassword.setText(state.password)
                }
                binding.loginPassword.setHint(R.string.common_password_hint)

                // Text with the password variation, and again set only when it differs from the
                // current type.
                if (binding.loginPassword.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.loginPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                binding.loginPasswordEye.visibility = View.VISIBLE
                // The clear button appears only when there is password text to clear.
                binding.loginClearPassword.visibility =
                    if (state.password.isNotEmpty()) View.VISIBLE else View.GONE
                binding.loginGetCode.visibility = View.GONE
                binding.loginForgotPassword.visibility = View.VISIBLE

                // The caret end is read before the transformation method is swapped and restored
                // after, so toggling visibility leaves the caret where it was.
                val passwordFieldSelectionEnd = binding.loginPassword.selectionEnd

                if (state.obscure) {
                    binding.loginPassword.transformationMethod = loadingDialogHelper
                    binding.loginPasswordEye.setImageResource(R.drawable.ic_invisible_black)
                } else {
                    binding.loginPassword.transformationMethod = null
                    binding.loginPasswordEye.setImageResource(R.drawable.ic_visible_black)
                }

                binding.loginPassword.setSelection(passwordFieldSelectionEnd)
                // Leaves room at the end of the password field for the obscure and clear buttons
                fun updatePadding(obscureButton: View, clearButton: View) {
                    // End padding is the eye's end margin plus both button widths. A margin of 8
                    // with widths of 40 and 40 gives 88.
                    binding.loginPassword.setPaddingRelative(
                        binding.loginPassword.paddingStart,
                        binding.loginPassword.paddingTop,
                        obscureButton.marginEnd + obscureButton.width + clearButton.width,
                        binding.loginPassword.paddingBottom
                    )
                }

                // 更新按钮可用状态
                binding.loginButton.isEnabled =
                    state.username.isNotEmpty() && state.password.isNotEmpty()

                // 布局的变化
                if (binding.loginPasswordEye.let { button ->
                        button.isLaidOut && !button.isLayoutRequested
                    }) {
                    // 如果视图已经布局完成，直接获取它的宽度
                    if (binding.loginClearPassword.let { button ->
                            button.isLaidOut && !button.isLayoutRequested
                        }) {
                        // Both buttons are already measured, so the padding is applied at once.
                        updatePadding(binding.loginPasswordEye, binding.loginClearPassword)
                    } else {
                        // The eye is measured but the clear button is not, so the padding waits
                        // for the clear button's next layout.
                        binding.loginClearPassword.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                updatePadding(binding.loginPasswordEye, v)
                            }
                        })
                    }
                } else {
                    // The eye is not measured yet. After its layout this runs the same
                    // clear-button check, so at most two one-shot listeners chain before the
                    // padding is applied.
                    binding.loginPasswordEye.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            if (binding.loginClearPassword.let { button: View ->
                                button.isLaidOut && !button.isLayoutRequested
                            }) {
                                updatePadding(v, binding.loginClearPassword)
                            } else {
                                binding.loginClearPassword.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v1: View,
                                        left1: Int,
                                        top1: Int,
                                        right1: Int,
                                        bottom1: Int,
                                        oldLeft1: Int,
                                        oldTop1: Int,
                                        oldRight1: Int,
                                        oldBottom1: Int
                                    ) {
                                        v1.removeOnLayoutChangeListener(this)
                                        updatePadding(v, v1)
                                    }
                                })
                            }
                        }
                    })
                }

                // Re-anchors view_password_eye_code to the end and bottom of view_login_password
                // for password mode.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.loginPasswordArea)
                constraintSet.connect(
                    R.id.view_password_eye_code,
                    ConstraintSet.END,
                    R.id.view_login_password,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    R.id.view_password_eye_code,
                    ConstraintSet.TOP,
                    R.id.view_login_password,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(binding.loginPasswordArea)
            }
        }
        // setChecked notifies its listener only on a real change, so this write calls setAgreed
        // only when the box actually flips.
        binding.loginAgree.isChecked = state.isRead

        // A null result stops here. When getOrNull gives null, the else branch below
        // still clears errors.
        val result = state.result ?: return
        // Each branch ends by calling clearErrors once the result is handled. A failed Result
        // yields null from getOrNull and falls to else.
        when (result.getOrNull()) {
            LoginResult.NO_PASSWORD -> {
                // The dialog is not awaited, so clearErrors runs while it is still on screen.
                showErrorDialog()
                providerVM.clearErrors()
            }

            LoginResult.SUCCESS -> {
                // The framework's short animation duration, used for both fades.
                val shortAnimTime =
                    resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                // The success overlay starts transparent but visible, so the first fade has
                // something to reveal.
                val view = binding.loginSuccess.root
                view.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    // Each wait resumes from onAnimationEnd, or stops the animation when the view
                    // is destroyed. The fade-in, the
                    // 3000 ms hold and the fade-out finish before navigating home and
                    // clearErrors run.
                    suspendCancellableCoroutine { continuation ->
                        continuation.invokeOnCancellation { animate().cancel() }
                        animate()
                            .alpha(1f)
                            .setDuration(shortAnimTime)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    continuation.resume(Unit)
                                }
                            })
                    }
                    // Holds the overlay for 3000 ms, then fades it out. With a 200 ms short time
                    // the whole sequence takes 200 + 3000 + 200 = 3400 ms.
                    suspendCancellableCoroutine { continuation ->
                        continuation.invokeOnCancellation { animate().cancel() }
                        animate()
                            .alpha(0f)
                            .setStartDelay(3000)
                            .setDuration(shortAnimTime)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    continuation.resume(Unit)
                                }
                            })
                    }
                }
                // Reached only after both waits resume. If the view is destroyed first,
                // cancellation skips navigation and clearErrors.
                navigateToHome()
                providerVM.clearErrors()
            }

            else -> {
                providerVM.clearErrors()
            }
        }
    }

    private fun playLogoAnimation() {
        // Captures the binding and the fragment now, then posts so the animation reads positions
        // and sizes later, after the view has had a chance to lay out.
        val view = requireBinding()
        val fragment = this@LoginFragment
        view.loginLogoAnimated.post {
            runLogoAnimation(view, fragment)
        }
    }

    private fun setupClickableAgreementText(binding: FragmentLoginBinding) {
        // 获取要显示的字符串
        val agreementText = resources.getString(R.string.agreement_prompt)
        // 要设置点击事件的部分文本
        val userAgreementText = resources.getString(R.string.user_agreement)
        val userAgreementStart = agreementText.indexOf(userAgreementText)
        val userAgreementEnd = userAgreementStart + userAgreementText.length

        val privacyPolicyText = resources.getString(R.string.privacy_policy)
        val privacyPolicyStart = agreementText.indexOf(privacyPolicyText)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length

        // 创建一个SpannableString来设置部分文字的样式和点击事件
        val spannableString = SpannableString(agreementText)

        // 创建一个ClickableSpan来设置点击事件
        val userAgreementSpan = object : ClickableSpan() {
            // Opens the web view with the title and the URL supplied by the view model.
            override fun onClick(widget: View) {
                // 当点击时, 导航到用户协议页面
                findNavController().navigate(
                    LoginDirections.toWebView(
                        resources.getString(R.string.title_user_agreement),
                        providerVM.getTermsUrl()
                    )
                )
            }

            // An empty override drops the default underline and link color, and the
            // ForegroundColorSpan below sets the color instead.
            override fun updateDrawState(ds: TextPaint) {
                // Skips the default link styling
            }
        }

        val privacyPolicySpan = object : ClickableSpan() {
            // Same as the user agreement span, but with the privacy title and getPrivacyUrl.
            override fun onClick(widget: View) {
                // 当点击时, 导航到隐私协议页面
                findNavController().navigate(
                    LoginDirections.toWebView(
                        resources.getString(R.string.title_privacy_policy),
                        providerVM.getPrivacyUrl()
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Skips the default link styling
            }
        }

        // 为"服务协议"和"隐私政策"部分设置点击事件.
        spannableString.setSpan(
            userAgreementSpan,
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SPAN_INCLUSIVE_EXCLUSIVE covers the start index but not the end index of each link.
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 设置"服务协议"和"隐私政策"部分的文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.color_cee6544)),
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Each link range gets its own ForegroundColorSpan instance, so the two links carry
        // separate color spans.
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.color_cee6544)),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置文本可点击
        binding.loginAgreementText.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod, set just above, routes taps to the ClickableSpans. The transparent
        // highlight stops a tapped link from showing a colored background.
        binding.loginAgreementText.highlightColor = Color.TRANSPARENT
        binding.loginAgreementText.text = spannableString
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an option: positive goes home,
     * negative opens update-password. It is shown on the child fragment manager under the
     * builder's simple class name.
     */
    private fun showErrorDialog() {
        OptionsDialogBuilder()
            .apply {
                setTitle(this@LoginFragment.getString(R.string.prompt_first_login_title))
                setMessage(this@LoginFragment.getString(R.string.prompt_first_login_message))
                setPositiveOption(DialogOption(
                    text = this@LoginFragment.getString(R.string.prompt_first_login_go_register),
                ) {
                    onErrorRetryConfirm(self = this@LoginFragment, dialog = it)
                })
                setNegativeOption(DialogOption(text = this@LoginFragment.getString(R.string.common_confirm)) {
                    onErrorCancelConfirm(self = this@LoginFragment, dialog = it)
                })

                isCancelable = false
            }
            .show(childFragmentManager, OptionsDialogBuilder::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        // Called with forceUseWindow true on every resume, and the matching call in onPause passes
        // false, so the two bracket the time this fragment is in the foreground.
        setupWindow(
            fragment = this@LoginFragment,
            forceUseWindow = true,
            windowInputSoftMode = false
        )
    }

    override fun onPause() {
        super.onPause()
        // The counterpart of onResume: it calls setupWindow with forceUseWindow false whenever the
        // fragment pauses.
        setupWindow(
            fragment = this@LoginFragment,
            forceUseWindow = false,
            windowInputSoftMode = false
        )
    }
}
