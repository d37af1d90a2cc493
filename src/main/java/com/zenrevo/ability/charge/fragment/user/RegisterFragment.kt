/*
 * Runs a sign-up screen where the view model holds all form data and the fragment only forwards
 * input and renders state. Each of the four text fields pushes its text into the view model after
 * every edit, and every click, toggle and checkbox change becomes a view model call. After
 * binding, four collectors on the view lifecycle scope render the state: the logo enter animation,
 * the loading dialog, the fields and controls together with the register result, and the resend
 * countdown. A successful result fades a footer in and out, then navigates and resets transient
 * state, while a failed result only resets. The logo animation reports back through resetState
 * when it ends or is cancelled.
 */
package com.zenrevo.ability.charge.fragment.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.Logger
import app.ui.WindowInsetsUtils
import app.ui.hideKeyboard
import app.charge.viewmodel.RegisterViewModel
import app.charge.widget.PasswordTransformation

class RegisterFragment : RegisterFragmentBase<FragmentRegisterBinding, RegisterViewModel>(
    FragmentRegisterBinding::inflate,
) {
    /**
     * One transformation instance is shared by both password fields; it is assigned when the state
     * asks for obscuring and replaced by null otherwise.
     */
    private val helper = PasswordTransformation()

    /**
     * Scoped to this fragment, and returned unchanged by provideViewModel, so every call in this
     * class reaches the same instance.
     */
    private val viewModel: RegisterViewModel by viewModels()

    /**
     * Moves and shrinks the animated logo onto the spot of the static logo, with positions and
     * sizes read in a posted runnable on the UI thread rather than synchronously while binding.
     */
    private fun playLogoAnimation() {
        val binding = requireBinding()
        binding.ivAbbLogoAnimated.post {
            try {
                val animatorSet = AnimatorSet()
                // Translation is the gap between the two views plus one logo size; for example
                // animated x 300, static x 40 and width 80 gives -(260) - 80 = -340. Scale is the
                // size ratio, so a width of 80 against 320 gives 0.25.
                animatorSet.play(
                    ObjectAnimator.ofFloat(
                        binding.ivAbbLogoAnimated,
                        View.TRANSLATION_X,
                        -(binding.ivAbbLogoAnimated.x - binding.ivAbbLogo.x) - (binding.ivAbbLogo.width)
                    )
                ).with(
                    ObjectAnimator.ofFloat(
                        binding.ivAbbLogoAnimated,
                        View.TRANSLATION_Y,
                        -(binding.ivAbbLogoAnimated.y - binding.ivAbbLogo.y) - (binding.ivAbbLogo.height)
                    )
                ).with(
                    ObjectAnimator.ofFloat(
                        binding.ivAbbLogoAnimated,
                        View.SCALE_X,
                        binding.ivAbbLogo.width.toFloat() / binding.ivAbbLogoAnimated.width.toFloat()
                    )
                ).with(
                    ObjectAnimator.ofFloat(
                        binding.ivAbbLogoAnimated,
                        View.SCALE_Y,
                        binding.ivAbbLogo.height.toFloat() / binding.ivAbbLogoAnimated.height.toFloat()
                    )
                )
                animatorSet.duration = 500
                animatorSet.interpolator = DecelerateInterpolator()
                // resetState runs on both end and cancel so the view model learns the animation is
                // over even when interrupted; on cancel the framework also delivers
                // onAnimationEnd, so resetState can run twice and must tolerate that.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        provideViewModel().resetState()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        provideViewModel().resetState()
                    }
                })
                animatorSet.start()
            } catch (e: Exception) {
                e.printStackTrace()
                binding.ivAbbLogoAnimated.visibility = View.GONE
                binding.ivAbbLogo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the to_splash action, so a completed registration returns through the splash
     * destination.
     */
    private fun navigateToHome() {
        findNavController().navigate(R.id.to_splash)
    }

    /**
     * Both phrases must occur inside the full sentence: indexOf returns -1 when one is missing,
     * and setSpan rejects a negative start. Only the first occurrence of each phrase becomes a
     * link.
     */
    private fun setupTermsLinks(binding: FragmentRegisterBinding) {
        val fullText = resources.getString(R.string.txt_user_agreement)
        val privacyPolicy = resources.getString(R.string.txt_privacy_policy)
        val userAgreement = resources.getString(R.string.txt_agreement)

        val userAgreementStart = fullText.indexOf(userAgreement)
        val userAgreementEnd = userAgreementStart + userAgreement.length
        val privacyPolicyStart = fullText.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length
        val spannableString = SpannableString(fullText)
        // The title and URL are read at click time, so the view model's current URL is used rather
        // than one captured at setup.
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //service agreement
                findNavController().navigate(
                    WebViewDirections.toWebView(
                        resources.getString(R.string.title_user_terms),
                        provideViewModel().getTermsOfUseUrl()
                    )
                )
            }

            // Left empty so ClickableSpan's default link colour and underline are not drawn; the
            // colour comes from the ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                // Don't set the color here
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //privacy
                findNavController().navigate(
                    WebViewDirections.toWebView(
                        resources.getString(R.string.title_privacy),
                        provideViewModel().getPrivacyUrl()
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Don't set the color here
            }
        }

        spannableString.setSpan(
            privacyClickableSpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            termsClickableSpan,
            userAgreementStart,
            userAgreementEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.base_color)),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.base_color)),
            userAgreementStart,
            userAgreementEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // ClickableSpan.onClick fires only with LinkMovementMethod set, and the transparent
        // highlight hides the pressed-link background.
        binding.titleText.movementMethod =
            LinkMovementMethod.getInstance() // Enable clickable links
        binding.titleText.highlightColor = Color.TRANSPARENT // Remove focus highlight
        binding.titleText.text = spannableString
    }

    override fun provideViewModel(): RegisterViewModel = viewModel

    /**
     * Each TextWatcher sends the whole text in afterTextChanged. When the state collector writes
     * the same value back, setText is skipped, which stops a feedback loop.
     */
    override fun onBindingCreated(binding: FragmentRegisterBinding) = binding.run {
        setupTermsLinks(this)
        iconView.setOnClickListener {
            onBackClick()
        }
        etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                provideViewModel().setUsername(s.toString())
            }

        })
        etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                provideViewModel().setSmsCode(s.toString())
            }

        })
        hintText.setOnClickListener {
            onRequestCodeClick()
        }
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                provideViewModel().setPassword(s.toString())
            }

        })
        etPasswordConfirmed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                provideViewModel().setPasswordConfirmed(s.toString())
            }

        })

        flagIcon.setOnClickListener {
            onPasswordVisibilityClick()
        }
        arrowView.setOnClickListener {
            onPasswordConfirmedVisibilityClick()
        }
        // The state collector sets isChecked from state.isRead, and a CompoundButton notifies only
        // on an actual change, so echoing the state does not call setAgreed again.
        checkBox.setOnCheckedChangeListener { compoundButton, b ->
            onAgreementChecked(compoundButton, b)
        }
        button.setOnClickListener {
            onSubmitRegister(it, binding)
        }
        cardIcon.setOnClickListener {
            onClearUsernameClick()
        }
        // Only the view model is cleared here; the field empties when the state collector writes
        // the empty password back into it.
        closeIcon.setOnClickListener {
            provideViewModel().setPassword("")
        }
        statusIcon.setOnClickListener {
            provideViewModel().setPasswordConfirmed("")
        }
        subtitleText.setOnClickListener {
            findNavController().navigate(R.id.to_login)
        }
    }

    /**
     * Hides the keyboard and drops focus from all four fields before registering. The outcome
     * arrives later as state.result and is handled in the full-state collector.
     */
    private fun onSubmitRegister(view: View, binding: FragmentRegisterBinding) {
        hideKeyboard()
        binding.etUsername.clearFocus()
        binding.etSmsCode.clearFocus()
        binding.etPassword.clearFocus()
        binding.etPasswordConfirmed.clearFocus()
        provideViewModel().register()
    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }

    private fun onClearUsernameClick() {
        provideViewModel().setUsername("")
    }

    private fun onRequestCodeClick() {
        provideViewModel().sendSmsCode()
    }

    private fun onPasswordConfirmedVisibilityClick() {
        provideViewModel().togglePasswordConfirmedVisibility()
    }

    private fun onPasswordVisibilityClick() {
        provideViewModel().togglePasswordVisibility()
    }

    private fun onAgreementChecked(buttonView: View?, isChecked: Boolean) {
        provideViewModel().setAgreed(isChecked)
    }

    /**
     * Paired with onResume: the first flag is true while resumed and set back to false when
     * paused.
     */
    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    /**
     * Each collector runs in its own coroutine on the view lifecycle scope, so a long suspension
     * in one does not block the others, and all stop when the view is destroyed.
     */
    override fun onBindingReady(binding: FragmentRegisterBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null flags are dropped and repeats are filtered out, so the animation starts once
            // for each change to true rather than on every state emission.
            provideViewModel().state.mapNotNull {
                it.shouldPlayEnterAnimation
            }.distinctUntilChanged().collect {
                if (it) {
                    playLogoAnimation()
                } else {
                    binding.ivAbbLogoAnimated.visibility = View.GONE
                    binding.ivAbbLogo.visibility = View.VISIBLE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog is shown or dismissed only when isLoading flips, not on unrelated state
            // changes.
            provideViewModel().state.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Renders the whole form on every emission, so each write below must be harmless to
            // repeat.
            provideViewModel().state.collect { state ->
                Logger.log(
                    "isLoading=${state.isLoading}, isRead=${state.isRead}, " +
                        "obscurePassword=${state.obscurePassword}, " +
                        "obscurePasswordConfirmed=${state.obscurePasswordConfirmed}, " +
                        "hasResult=${state.result != null}"
                )
                // Calling setText with identical text would fire the TextWatcher again and move
                // the cursor, so it only runs when the state differs from the field.
                if (state.username != binding.etUsername.text.toString()) {
                    binding.etUsername.setText(state.username)
                }
                binding.cardIcon.visibility =
                    if (state.username.isNotEmpty()) View.VISIBLE else View.GONE
                if (state.smsCode != binding.etSmsCode.text.toString()) {
                    binding.etSmsCode.setText(state.smsCode)
                }
                if (state.password != binding.etPassword.text.toString()) {
                    binding.etPassword.setText(state.password)
                }
                binding.closeIcon.visibility =
                    if (state.password.isNotEmpty()) View.VISIBLE else View.GONE
                if (state.passwordConfirmed != binding.etPasswordConfirmed.text.toString()) {
                    binding.etPasswordConfirmed.setText(state.passwordConfirmed)
                }
                binding.statusIcon.visibility =
                    if (state.passwordConfirmed.isNotEmpty()) View.VISIBLE else View.GONE

                // selectionEnd is read after any setText above, so a selection collapses to its
                // end and the positions match the text now in the field.
                val passwordStart = binding.etPassword.selectionEnd
                val passwordConfirmedStart = binding.etPasswordConfirmed.selectionEnd
                if (state.obscurePassword) {
                    binding.etPassword.transformationMethod = helper
                    binding.flagIcon.setImageResource(R.drawable.ic_visible)
                } else {
                    binding.etPassword.transformationMethod = null
                    binding.flagIcon.setImageResource(R.drawable.ic_invisible)
                }
                if (state.obscurePasswordConfirmed) {
                    binding.etPasswordConfirmed.transformationMethod = helper
                    binding.arrowView.setImageResource(R.drawable.ic_visible)
                } else {
                    binding.etPasswordConfirmed.transformationMethod = null
                    binding.arrowView.setImageResource(R.drawable.ic_invisible)
                }
                // Restore the cursor positions after switching the transformation method
                binding.etPassword.setSelection(passwordStart)
                binding.etPasswordConfirmed.setSelection(passwordConfirmedStart)

                // The button needs all four fields to be non-empty; the agreement checkbox does
                // not gate it here.
                binding.button.isEnabled =
                    state.username.isNotEmpty() && state.password.isNotEmpty() && state.passwordConfirmed.isNotEmpty() && state.smsCode.isNotEmpty()
                binding.checkBox.isChecked = state.isRead

                // A null result ends handling. A failed result only clears transient state, while
                // a successful one continues to the footer and navigation.
                val profile = state.result
                profile ?: return@collect
                if (!profile.isSuccess) {
                    provideViewModel().resetTransientState()
                    return@collect
                }
                val shortAnimTime =
                    resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                // The footer fades in over shortAnimTime, stays for 3000 ms, then fades out,
                // taking about 2 × shortAnimTime + 3000 ms in all. Each phase suspends this
                // collector until onAnimationEnd, so navigation waits for the fade and no further
                // state is rendered meanwhile. Cancelling the coroutine cancels the view
                // animation.
                binding.footer.root.apply {
                    alpha = 0f
                    this.visibility = View.VISIBLE
                    suspendCancellableCoroutine<Unit?> { cont ->
                        cont.invokeOnCancellation { animate().cancel() }
                        animate()
                            .alpha(1f)
                            .setDuration(shortAnimTime)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    cont.resume(null)
                                }
                            })
                    }
                    // The second setListener replaces the first on the same view animator, so each
                    // continuation is resumed only by its own phase.
                    suspendCancellableCoroutine<Unit?> { cont ->
                        cont.invokeOnCancellation { animate().cancel() }
                        animate()
                            .alpha(0f)
                            .setStartDelay(3000L)
                            .setDuration(shortAnimTime)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    cont.resume(null)
                                }
                            })
                    }
                }
                navigateToHome()
                // Runs after navigate so the successful result is cleared and not handled again if
                // this collector sees the state once more.
                provideViewModel().resetTransientState()
            }
        }
        // At zero or below, hintText is enabled and shows the register label. A positive value
        // disables it and formats hint_resend with the number, so 42 fills the placeholder with
        // 42.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().countdown.collect {
                binding.hintText.apply {
                    if (it <= 0) {
                        isEnabled = true
                        text = getString(R.string.txt_register)
                    } else {
                        isEnabled = false
                        text = getString(R.string.hint_resend, it)
                    }
                }
            }
        }
    }

    /**
     * Applies the window setup with the first flag true while resumed; onPause sets it back to
     * false.
     */
    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, true, false)
    }
}
