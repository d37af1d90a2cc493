package com.zenrevo.ability.charge.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.charge.viewmodel.HomeViewModel
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentHomeBinding
import com.zenrevo.ability.charge.fragment.home.DevicesFragment
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * The home screen: the devices, messages and me tabs. Each tab is a child fragment in its own
 * container (fragment_devices, fragment_message, fragment_user) and only the selected one is
 * shown. The messages tab carries the unread count; while the user has not read the current terms
 * of use or privacy policy, a popup with both links asks for agreement.
 */
class HomeFragment :
    HomeFragmentHiltBase<FragmentHomeBinding, HomeViewModel>(FragmentHomeBinding::inflate) {

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * Kept on the fragment, not the view, so coming back from another screen shows the same tab.
     */
    private var selectedTab = R.id.fragment_devices

    override fun provideViewModel() = homeViewModel

    /**
     * DevicesFragment connects to the selected charger only while its tab is shown.
     */
    fun isDevicesTabSelected() = selectedTab == R.id.fragment_devices

    override fun onBindingCreated(binding: FragmentHomeBinding) {
        binding.tabHomeDevices.setOnClickListener { selectTab(binding, R.id.fragment_devices) }
        binding.tabHomeMessage.setOnClickListener { selectTab(binding, R.id.fragment_message) }
        binding.tabHomeUser.setOnClickListener { selectTab(binding, R.id.fragment_user) }
        selectTab(binding, selectedTab)

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.uiState.collect { state ->
                val unread = state.unreadCount ?: 0
                binding.tvUnreadCount.text = if (unread > 99) "99+" else unread.toString()
                binding.tvUnreadCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
                state.resultShouldShowPrivacyPopup?.let { result ->
                    if (result.getOrNull() == true) showLinkDialog()
                    homeViewModel.clearState()
                }
            }
        }
    }

    private fun selectTab(binding: FragmentHomeBinding, tab: Int) {
        val changed = tab != selectedTab
        selectedTab = tab
        listOf(
            binding.fragmentDevices to binding.tabHomeDevices,
            binding.fragmentMessage to binding.tabHomeMessage,
            binding.fragmentUser to binding.tabHomeUser
        ).forEach { (container, label) ->
            val selected = container.id == tab
            container.visibility = if (selected) View.VISIBLE else View.GONE
            // Only the shown tab is resumed, so each tab resumes when it is shown (the messages
            // tab reloads its list then).
            childFragmentManager.findFragmentById(container.id)?.let {
                childFragmentManager.beginTransaction()
                    .setMaxLifecycle(it, if (selected) Lifecycle.State.RESUMED else Lifecycle.State.STARTED).commit()
            }
            label.isSelected = selected
            label.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (selected) R.color.base_color else R.color.text_secondary
                )
            )
        }
        // Back on the devices tab, the selected charger is connected again.
        if (changed && tab == R.id.fragment_devices) {
            (childFragmentManager.findFragmentById(R.id.fragment_devices) as? DevicesFragment)
                ?.reconnectSelectedDevice()
        }
    }

    private fun showLinkDialog() {
        val link = getString(R.string.welcome_usage_and_privacy_link)
        val usage = getString(R.string.welcome_usage_and_privacy_usage)
        val privacy = getString(R.string.welcome_usage_and_privacy_privacy)
        val spannableString = SpannableString(link)
        linkSpan(spannableString, link.indexOf(usage), usage.length) {
            findNavController().navigate(
                ChargeActions.toWebPage(
                    getString(R.string.settings_instruction_title),
                    homeViewModel.uiState.value.usageUrl
                )
            )
        }
        linkSpan(spannableString, link.indexOf(privacy), privacy.length) {
            findNavController().navigate(
                ChargeActions.toWebPage(
                    getString(R.string.confirm_dialog_privacy),
                    homeViewModel.uiState.value.privacyUrl
                )
            )
        }

        val builder = OptionsDialogBuilder()
        builder.setMessage(getString(R.string.welcome_usage_and_privacy_message))
        val customView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_custom_view, null, false)
        if (customView is TextView) {
            customView.movementMethod = LinkMovementMethod.getInstance()
            customView.highlightColor = Color.TRANSPARENT
            customView.text = spannableString
        }
        builder.setCustomView(customView)
        builder.setPositiveOption(DialogOption(getString(R.string.welcome_usage_and_privacy_yes), onClick = {
            it.dismiss()
            homeViewModel.markPrivacyAsRead()
        }))
        // As on the welcome screen, declining ends the app.
        builder.setNegativeOption(DialogOption(getString(R.string.welcome_usage_and_privacy_no), onClick = {
            it.dismiss()
            exitProcess(0)
        }))
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.show(childFragmentManager, HomeFragment::class.java.simpleName)
    }

    private fun linkSpan(text: SpannableString, start: Int, length: Int, onClick: () -> Unit) {
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) = Unit
        }, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
