/*
 * Runs the welcome screen, whose two text buttons lead to login and register, and shows a privacy
 * consent dialog when the view model asks for it. Each button shrinks while pressed, and its click
 * fires only after the release animation ends. That click is throttled, then plays a full-screen
 * reveal, then a one-shot frame animation, and navigates only when that animation finishes. While
 * the view exists, the fragment collects the view model's UI state and clears each privacy result
 * once it is handled. The system bars are shown while the fragment is resumed and hidden when it
 * pauses.
 */
package com.zenrevo.ability.charge.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.github.penfeizhou.animation.apng.APNGDrawable as AnimatedFrameDrawable
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentWelcomeBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.launch
import com.github.penfeizhou.animation.loader.ResourceStreamLoader as RawResourceLoader
import app.ui.CustomTypefaceSpan
import app.ui.setupWindow
import util.startRevealAnimation
import app.charge.viewmodel.WelcomeViewModel
import kotlin.system.exitProcess

/**
 * A fragment displayed when the user enters the app.
 * Shows a button to log in and a button to register.
 */
class WelcomeFragment :
    WelcomeFragmentHiltBase<FragmentWelcomeBinding, WelcomeViewModel>(FragmentWelcomeBinding::inflate) {

    /**
     * Fragment-scoped view model; provideViewModel hands the same instance to the base class.
     */
    private val welcomeViewModel: WelcomeViewModel by viewModels()
    override fun provideViewModel() = welcomeViewModel

    /**
     * Shared by both buttons, so a press on either within CLICK_DEBOUNCE_TIME_MS of the last
     * accepted click is dropped.
     */
    private var lastClickTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentWelcomeBinding) {
        // One listener serves both views and consumes every touch, so their click listeners run
        // only through performClick at the end of the release animation.
        val onTouchScaleListener: (View, MotionEvent) -> Boolean = { v, event ->
            onTouchScale(SCALE_FACTOR, ANIMATION_DURATION_MS, v, event)
        }
        binding.nameText.setOnTouchListener(onTouchScaleListener)
        binding.descriptionText.setOnTouchListener(onTouchScaleListener)

        // true routes to login, false to register.
        binding.nameText.setOnClickListener { onClickThrottled(true) }
        binding.descriptionText.setOnClickListener { onClickThrottled(false) }

        val loader = RawResourceLoader(context, R.drawable.avd_arrow_right)
        val drawable = AnimatedFrameDrawable(loader)
        // 0 keeps the animation looping
        drawable.setLoopLimit(0)
        // Posting defers setting the looping drawable to the view's message queue instead of doing
        // it during binding.
        binding.rightIcon.post {
            binding.rightIcon.setImageDrawable(drawable)
        }

        mainViewModel.checkForAppUpdate()
    }

    override fun onBindingReady(binding: FragmentWelcomeBinding) {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            welcomeViewModel.uiState.collect { state ->
                state.resultShouldShowPrivacyPopup?.let { result ->
                    if (result.getOrNull() == true) showLinkDialog()
                    // Clearing runs for true, false and failed results alike, so a handled result
                    // is not acted on again by a later emission.
                    welcomeViewModel.clearState()
                }
            }
        }
    }

    private fun onTouchScale(
        scale: Float,
        animateDuration: Long,
        view: View,
        event: MotionEvent,
    ): Boolean {
        // On ACTION_DOWN the listener is cleared first, because the animator keeps the listener
        // set on the previous ACTION_UP; without clearing it, the press-down animation would also
        // call performClick. Example: the view shrinks to 0.95 over 150 ms. Move events are
        // ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                view.animate().setListener(null).scaleX(
                    scale,
                ).scaleY(scale).setDuration(animateDuration).start()

            // Scaling back to 1.0 finishes before the click, so navigation starts after the visual
            // release.
            MotionEvent.ACTION_UP -> view.animate().scaleX(1.0f)
                .scaleY(1.0f).setDuration(animateDuration)
                .setListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        view.performClick()
                    }

                    override fun onAnimationCancel(animation: android.animation.Animator) {
                    }

                    override fun onAnimationRepeat(animation: android.animation.Animator) {
                    }

                    override fun onAnimationStart(animation: android.animation.Animator) {
                    }

                }).start()

            // A cancelled gesture restores the scale with no listener, so it produces no click.
            MotionEvent.ACTION_CANCEL -> view.animate().setListener(null).scaleX(1.0f).scaleY(1.0f)
                .setDuration(animateDuration).start()
        }
        // Returning true for every action keeps the view from handling touches itself.
        return true
    }

    private fun onClickThrottled(isLogin: Boolean) {
        // elapsedRealtime is monotonic, so wall-clock changes don't affect throttling. Example: an
        // accepted click at 5000 ms makes a click at 5800 ms (diff 800 ≤ 1000) return early, while
        // 6001 ms passes.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime <= CLICK_DEBOUNCE_TIME_MS) {
            return
        }

        lastClickTime = now

        if (isLogin) {
            navigateWithAnimation(WelcomeFragmentDirections.actionWelcomeToFragmentLogin(true))
        } else {
            navigateWithAnimation(WelcomeFragmentDirections.actionWelcomeToFragmentRegister(true))
        }
    }

    private fun navigateWithAnimation(directions: NavDirections) {
        val binding = requireBinding()
        // The real size includes system bar areas, so the reveal spans the whole physical screen.
        val display: Display = requireActivity().windowManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val px = point.x
        val py = point.y

        // Order matters: the overlay is shown and the content hidden when the reveal starts, and
        // the character animation begins only when it ends.
        startRevealAnimation(binding.animatedView, px, py,
            startAction = { showAnimatedView(binding) },
            endAction = { startCharacterAnimation(this, binding, directions) }
        )
    }

    private fun showAnimatedView(binding: FragmentWelcomeBinding) {
        binding.animatedView.visibility = View.VISIBLE
        binding.groupContent.visibility = View.GONE
    }

    /**
     * Navigation waits for the one-shot drawable's end callback, so the screen changes only after
     * the animation has played once.
     */
    private fun startCharacterAnimation(
        fragment: Fragment,
        binding: FragmentWelcomeBinding,
        direction: NavDirections,
    ) {
        binding.ivIconAnimated.visibility = View.VISIBLE
        val loader = RawResourceLoader(fragment.context, R.drawable.avd_bottom_sheet_expand_to_collapse)
        val drawable = AnimatedFrameDrawable(loader)
        drawable.setLoopLimit(1)
        drawable.registerAnimationCallback(
            object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    super.onAnimationEnd(drawable)
                    fragment.findNavController().navigate(direction)
                }
            },
        )

        // The drawable is attached only after START_ANIMATION_DELAY (200 ms), and playback starts
        // from that moment.
        binding.ivIconAnimated.postDelayed(
            {
                binding.ivIconAnimated.setImageDrawable(drawable)
            },
            START_ANIMATION_DELAY,
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the status and navigation bars whenever the fragment leaves the foreground.
        setupWindow(shouldShowStatusBar = false, shouldShowNavigationBar = false)
    }

    override fun onResume() {
        super.onResume()
        // Restores both bars each time the fragment returns.
        setupWindow(shouldShowStatusBar = true, shouldShowNavigationBar = true)
    }

    /**
     * Builds the consent message with two tappable ranges found by indexOf in the full link text.
     * Each phrase must occur in that text, and the first occurrence is used. Example: with link
     * "Read Terms and Privacy" and usage "Terms", the range is 5 to 10.
     */
    private fun showLinkDialog() {
        val link = getString(R.string.welcome_usage_and_privacy_link)
        val usage = getString(R.string.welcome_usage_and_privacy_usage)
        val usageStart = link.indexOf(usage)
        val usageEnd = usageStart + usage.length
        val privacy = getString(R.string.welcome_usage_and_privacy_privacy)
        val privacyStart = link.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length

        val spannableString = SpannableString(link)
        val usageClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is read from the current UI state at tap time, not when the dialog was
                // built.
                findNavController().navigate(
                    WelcomeFragmentDirections.actionToWebView(
                        resources.getString(R.string.settings_instruction_title),
                        welcomeViewModel.uiState.value.usageUrl
                    )
                )
            }

            // A no-op draw state drops the default link colour and underline; the bold typeface
            // span marks the range instead.
            override fun updateDrawState(ds: TextPaint) = Unit
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    WelcomeFragmentDirections.actionToWebView(
                        resources.getString(R.string.confirm_dialog_privacy),
                        welcomeViewModel.uiState.value.privacyUrl
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) = Unit
        }
        // Inclusive-exclusive ranges cover exactly the phrase characters, from start up to, but
        // not including, end.
        spannableString.setSpan(usageClick, usageStart, usageEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyClick, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The !! throws if the bundled font cannot be loaded.
        val typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)!!
        spannableString.setSpan(CustomTypefaceSpan("", typefaceBold), usageStart, usageEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val typefaceBold2 = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)!!
        spannableString.setSpan(CustomTypefaceSpan("", typefaceBold2), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val builder = OptionsDialogBuilder()
        builder.setMessage(getString(R.string.welcome_usage_and_privacy_message))
        // Inflated without a parent. Only a TextView root receives the text, plus
        // LinkMovementMethod, without which ClickableSpan taps do nothing.
        val customView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_custom_view, null, false)
        if (customView is TextView) {
            customView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the tap highlight on the spans.
            customView.highlightColor = Color.TRANSPARENT
            customView.text = spannableString
        }
        builder.setCustomView(customView)
        // Accepting dismisses the dialog, records that privacy was read, and then initialises the
        // privacy-related SDKs with the application context.
        builder.setPositiveOption(DialogOption(getString(R.string.welcome_usage_and_privacy_yes), onClick = {
            it.dismiss()
            welcomeViewModel.markPrivacyAsRead()
            mainViewModel.initPrivacyRelatedSdk(builder.requireActivity().applicationContext)
        }))
        // Declining dismisses the dialog and ends the process with status 0 from a view-lifecycle
        // coroutine.
        builder.setNegativeOption(DialogOption(getString(R.string.welcome_usage_and_privacy_no), onClick = {
            viewLifecycleOwner.lifecycleScope.launch {
                it.dismiss()
                exitProcess(0)
            }
        }))
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of
        // the two options.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.show(childFragmentManager, WelcomeFragment::class.java.simpleName)
    }

    companion object {
        /**
         * Clicks at most this many milliseconds after the last accepted one are ignored.
         */
        private const val CLICK_DEBOUNCE_TIME_MS = 1000L
        private const val ANIMATION_DURATION_MS = 150L
        private const val SCALE_FACTOR = 0.95f
        private const val START_ANIMATION_DELAY = 200L
    }
}
