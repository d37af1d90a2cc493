/*
 * Lets the user pick how a device connects to the network and, for Wi‑Fi, enter an SSID and a
 * password before submitting through DeviceNetworkModeViewModel. onBindingCreated gives the
 * navigation argument's device to the view model and wires up clicks, filters and text watchers.
 * onBindingReady then starts one collector per state field, so the UI changes only in response to
 * values the view model publishes. Input goes the other way: the mode picker calls setMode, the
 * watchers call setSsid and setPassword, and the submit button calls submit. Dialog holders kept
 * in fields are dismissed and cleared in onDestroyView.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentNetworkModeBinding
import app.dialog.TitleDialogFragment
import app.dialog.ManagedDialogHolder
import app.dialog.CountdownDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.network.NetworkModeDialogFragment
import app.ui.hideKeyboard
import app.ui.setupWindow
import app.charge.viewmodel.DeviceNetworkModeViewModel
import app.charge.viewmodel.NetworkType
import app.charge.widget.PasswordTransformation

class NetworkModeFragment : Hilt_NetworkModeFragment<FragmentNetworkModeBinding, DeviceNetworkModeViewModel>(
    FragmentNetworkModeBinding::inflate
) {
    /**
     * Holds the navigation arguments, whatever the name suggests. Its device must be non-null, or
     * onBindingCreated throws.
     */
    private val deviceViewModel: NetworkModeFragmentArgs by navArgs()
    private val networkModeViewModel: DeviceNetworkModeViewModel by viewModels()
    private val binding get() = requireBinding()

    public override fun provideViewModel() = networkModeViewModel
    /**
     * Applied to nameInput, which is the password field; its watcher feeds setPassword.
     */
    val passwordTransformation = PasswordTransformation()

    /**
     * Kept so applySsidField and applyPasswordField can detach exactly these watchers while
     * restoring text. Both are null until setupTextWatchers runs, and in that case those methods
     * return early.
     */
    private var ssidWatcher: TextWatcher? = null
    private var passwordWatcher: TextWatcher? = null

    /**
     * Each of these is dismissed and set to null in onDestroyView, so no held dialog outlives the
     * view.
     */
    var pendingDialog: CountdownDialogFragment? = null
    var fourGDialog: ManagedDialogHolder? = null
    var lanDialog: ManagedDialogHolder? = null
    var wifiDialog: ManagedDialogHolder? = null
    var deviceDialog: ManagedDialogHolder? = null
    var confirmDialog: ManagedDialogHolder? = null

    override fun onBindingCreated(binding: FragmentNetworkModeBinding) {
        // Must come first, because the view model needs the device from the navigation arguments;
        // a missing device aborts view setup with an exception.
        networkModeViewModel.device = deviceViewModel.device ?: throw Exception("Device null")
        binding.summarySection.summaryTitle.setText(R.string.network_mode_settings_title)
        binding.summarySection.summaryBackButton.setOnClickListener {
            onBackClicked(it)
        }
        // Parsed as HTML so that any markup in the string resource is rendered as styling rather
        // than shown literally.
        binding.noteText.text = Html.fromHtml(
            resources.getString(R.string.network_modes_note)
        )
        binding.statusText.text = Html.fromHtml(
            resources.getString(R.string.network_modes_status)
        )
        // sideLayout opens the mode picker for every network type, not only Wi‑Fi.
        binding.sideLayout.setOnClickListener {
            onWifiSelectClicked(binding, it)
        }
        binding.nameInput.transformationMethod = passwordTransformation
        // logoView is enabled only while WIFI is the selected mode (see onBindingReady), so this
        // click reaches the view model only in that mode.
        binding.logoView.setOnClickListener {
            onLanSelectClicked(it)
        }
        setupTextWatchers()
        binding.submitButton.setOnClickListener {
            onNextClicked(binding, it)
        }
    }

    override fun onBindingReady(binding: FragmentNetworkModeBinding) {
        // Every collector runs in the view lifecycle scope, so all of them stop when the view is
        // destroyed. distinctUntilChanged passes a field only when it changes, and collectLatest
        // cancels a handler that is still running once a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.selectedMode }.distinctUntilChanged()
                .collectLatest(StateHandlerLambda(this@NetworkModeFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // For example, switching from WIFI to LAN emits false once and disables logoView;
            // switching between FOUR_G and LAN emits nothing.
            networkModeViewModel.state.map { it.selectedMode == NetworkType.WIFI }.distinctUntilChanged()
                .collectLatest { enabled ->
                    binding.logoView.isEnabled = enabled
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.isLoading }.distinctUntilChanged()
                .collectLatest { loading ->
                    if (loading) showLoadingDialog() else dismissLoadingDialog()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.submitEnabled }.distinctUntilChanged()
                .collectLatest { enabled ->
                    binding.submitButton.isEnabled = enabled
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.wifiPasswordHidden }.distinctUntilChanged()
                .collectLatest(PasswordVisibilityLambda(binding, this@NetworkModeFragment))
        }
        // Each dialog follows its flag in the state: shown while it is set, dismissed otherwise
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.submitLoading }.distinctUntilChanged()
                .collectLatest(DialogLambda(this@NetworkModeFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.resultSubmitFailed }.distinctUntilChanged()
                .collectLatest(PowerDialogAction(this@NetworkModeFragment)::collectVisibility)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.resultSubmitTimeout }.distinctUntilChanged()
                .collectLatest(StatusDialogAction(this@NetworkModeFragment)::collectVisibility)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.resultSubmitBLENotConnected }.distinctUntilChanged()
                .collectLatest(ChargeDialogAction(this@NetworkModeFragment)::collectVisibility)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.resultSubmitDeviceNotAvailable }.distinctUntilChanged()
                .collectLatest(ShowDialogSuspend(this@NetworkModeFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            networkModeViewModel.state.map { it.resultSubmitSuccess }.distinctUntilChanged()
                .collectLatest(SecondDialogSuspend(this@NetworkModeFragment))
        }
    }

    /**
     * Routes the selected mode to one hint layout. Each branch sets the overlay visibility, the
     * description text and the subtitle spacing, so switching modes leaves nothing behind from the
     * previous one.
     */
    fun applyNetworkMode(networkType: NetworkType) {
        when (networkType) {
            NetworkType.NOT_SELECTED -> hideHints()
            NetworkType.WIFI -> showWifiHint()
            NetworkType.FOUR_G -> showFourGHint()
            NetworkType.LAN -> showLanHint()
        }
    }

    /**
     * Only the bottom margin changes: setMargins takes left, top, right and bottom in that order,
     * and the first three are passed back unchanged.
     */
    private fun applyTopMargin(dp: Int) {
        val layoutParams =
            binding.subtitleText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.marginStart,
            layoutParams.topMargin,
            layoutParams.marginEnd,
            dpToPx(dp.toFloat()).toInt()
        )
        // Reassigning the params is what applies the change, because editing the params object
        // alone does not lay the view out again.
        binding.subtitleText.layoutParams = layoutParams
    }

    private fun showFourGHint() {
        setRadioState(true, networkModeViewModel.state.value.selectedMode == NetworkType.FOUR_G)
        binding.apply {
            overlayLayout.visibility = View.GONE
            priceText.text = resources.getString(R.string.network_4g_desc_message)
        }
        applyTopMargin(20)
    }

    private fun showLanHint() {
        setRadioState(true, networkModeViewModel.state.value.selectedMode == NetworkType.LAN)
        binding.apply {
            overlayLayout.visibility = View.GONE
            priceText.text = resources.getString(R.string.network_lan_desc_message)
        }
        applyTopMargin(20)
    }

    private fun hideHints() {
        setRadioState(false, false)
        binding.apply {
            overlayLayout.visibility = View.GONE
            priceText.text = resources.getString(R.string.network_desc_message)
        }
        applyTopMargin(20)
    }

    private fun showWifiHint() {
        setRadioState(true, networkModeViewModel.state.value.selectedMode == NetworkType.WIFI)
        binding.apply {
            // Only the Wi‑Fi hint shows overlayLayout and uses the larger 32 dp spacing; the other
            // three modes hide it and use 20 dp.
            overlayLayout.visibility = View.VISIBLE
            priceText.text = resources.getString(R.string.network_wlan_desc_message)
        }
        applyTopMargin(32)
    }

    private fun setRadioState(enabled: Boolean, selected: Boolean) {
    }

    /**
     * For dip units, applyDimension multiplies by the display density; for example, 32 dp at
     * density 3.0 gives 96f.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    /**
     * Gives each input field a line-break filter, a watcher that forwards text to the view model,
     * and a byte-limit watcher. Within each field, both watchers share one snapshot of the text
     * and cursor from before the edit.
     */
    private fun setupTextWatchers() {
        // Returning an empty string drops the incoming text and returning null keeps it. Only a
        // source that is exactly one line break is dropped, so a paste with a line break inside it
        // passes here and is caught in afterTextChanged.
        val lineBreakFilter = InputFilter { source: CharSequence?, sourceStart: Int, sourceEnd: Int, dest: Spanned?, destStart: Int, destEnd: Int ->
            filterLineBreaks(source, sourceStart, sourceEnd, dest, destStart, destEnd)
        }
        // Snapshot taken before every edit and shared with ByteLimit32TextWatcher and
        // applySsidField.
        val ssidText = Ref.ObjectRef<String>()
        ssidText.element = ""
        val ssidSelection = Ref.IntRef()
        ssidWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // For example, with the text abc and a paste at the end, this stores abc and 3; if
                // the paste adds a line break, afterTextChanged puts back abc with the cursor at
                // 3.
                ssidText.element = s?.toString() ?: ""
                ssidSelection.element = start
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Restores the previous text and cursor when a line break gets past the input filter, e.g. by pasting
                if (s != null && (s.contains('\n') || s.contains('\r'))) {
                    applySsidField(ssidText, ssidSelection)
                } else {
                    // Only text without line breaks reaches the view model; a null Editable is
                    // sent as an empty string.
                    networkModeViewModel.setSsid(s?.toString().orEmpty())
                }
            }
        }
        binding.apply {
            amountInput.addTextChangedListener(ssidWatcher)
            // Watchers run in the order they were added, so ssidWatcher sees each change before
            // ByteLimit32TextWatcher does.
            amountInput.addTextChangedListener(ByteLimit32TextWatcher(ssidText, ssidSelection, this@NetworkModeFragment))
            // Assigning filters replaces any filters set on the field earlier, such as those from
            // the layout.
            amountInput.filters = arrayOf(lineBreakFilter)
        }
        // The same snapshot scheme for the password field, nameInput, shared with
        // ByteLimit63TextWatcher and applyPasswordField.
        val passwordText = Ref.ObjectRef<String>()
        passwordText.element = ""
        val passwordSelection = Ref.IntRef()
        passwordWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                passwordText.element = s?.toString() ?: ""
                passwordSelection.element = start
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Restores the previous text and cursor when a line break gets past the input filter, e.g. by pasting
                if (s != null && (s.contains('\n') || s.contains('\r'))) {
                    applyPasswordField(passwordText, passwordSelection)
                } else {
                    networkModeViewModel.setPassword(s?.toString().orEmpty())
                }
            }
        }
        binding.nameInput.apply {
            addTextChangedListener(passwordWatcher)
            addTextChangedListener(ByteLimit63TextWatcher(passwordText, passwordSelection, this@NetworkModeFragment))
            filters = arrayOf(lineBreakFilter)
        }
    }

    /**
     * Puts back the last snapshot after a rejected edit. Its own watcher is removed during
     * setText, so the restored text is neither checked again nor sent to setPassword, and it is
     * added back afterwards.
     */
    fun applyPasswordField(
        text: Ref.ObjectRef<String>,
        selection: Ref.IntRef
    ) {
        val watcher = passwordWatcher ?: return
        binding.nameInput.apply {
            removeTextChangedListener(watcher)
            // The byte-limit watcher stays and takes a new snapshot in setText: the cursor is read first.
            val cursor = selection.element
            setText(text.element)
            // The change's start index is never past the end of the old text, so the cursor always
            // fits within the restored text.
            setSelection(cursor)
            addTextChangedListener(watcher)
        }
    }

    /**
     * The same restore for the SSID field, amountInput, with ssidWatcher detached during setText.
     */
    fun applySsidField(
        text: Ref.ObjectRef<String>,
        selection: Ref.IntRef
    ) {
        val watcher = ssidWatcher ?: return
        binding.amountInput.apply {
            removeTextChangedListener(watcher)
            val cursor = selection.element
            setText(text.element)
            setSelection(cursor)
            addTextChangedListener(watcher)
        }
    }

    /**
     * Only source is compared; the range and destination arguments are ignored.
     */
    private inline fun filterLineBreaks(
        source: CharSequence?,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned?,
        destStart: Int,
        destEnd: Int
    ): CharSequence? = when {
        source == "\n" -> ""
        source == "\r" -> ""
        else -> null
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Opens a picker preset to the current mode. The close button is hidden, and tapping outside
     * cancels the dialog, which leaves the mode unchanged.
     */
    private fun onWifiSelectClicked(binding: FragmentNetworkModeBinding, view: View) {
        val dialog = TitleDialogFragment().also {
            it.setShowCloseButton(false)
        }
        dialog.setContent(
            NetworkModeDialogFragment(networkModeViewModel.state.value.selectedMode).apply {
                setOnModeSelectedListener {
                    onWifiNetworkPicked(dialog, binding, it)
                }
            }
        )
        dialog.setCanceledOnTouchOutside(true)
        dialog.show(
            this@NetworkModeFragment.parentFragmentManager,
            NetworkModeFragment::class.simpleName
        )
    }

    /**
     * A null mode only closes the dialog. For any mode other than WIFI, both fields are cleared
     * first; setText("") fires the watchers, so setSsid("") and setPassword("") reach the view
     * model before setMode.
     */
    private fun onWifiNetworkPicked(
        dialog: TitleDialogFragment,
        binding: FragmentNetworkModeBinding,
        mode: NetworkType?
    ) {
        mode?.let {
            if (it != NetworkType.WIFI) {
                binding.apply {
                    amountInput.setText("")
                    nameInput.setText("")
                }
            }
            networkModeViewModel.setMode(it)
        }
        dialog.dismiss()
    }

    private fun onLanSelectClicked(view: View) {
        networkModeViewModel.updateNetworkReady()
    }

    /**
     * Hides the keyboard and takes focus from both fields before submitting. The outcome comes
     * back through the submit and result flags collected in onBindingReady.
     */
    private fun onNextClicked(binding: FragmentNetworkModeBinding, view: View) {
        hideKeyboard()
        binding.apply {
            amountInput.clearFocus()
            nameInput.clearFocus()
        }
        networkModeViewModel.submit()
    }

    /**
     * Dismisses every held dialog and the loading dialog before the base class tears down the
     * view.
     */
    override fun onDestroyView() {
        pendingDialog?.dismiss()
        pendingDialog = null

        fourGDialog?.dismiss()
        fourGDialog = null

        lanDialog?.dismiss()
        lanDialog = null

        wifiDialog?.dismiss()
        wifiDialog = null

        deviceDialog?.dismiss()
        deviceDialog = null

        confirmDialog?.dismiss()
        confirmDialog = null

        dismissLoadingDialog()

        super.onDestroyView()
    }

    /**
     * setupWindow gets true on resume and false on pause, so its first setting applies only while
     * the fragment is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        setupWindow(true, false)
    }

    override fun onPause() {
        super.onPause()
        setupWindow(false, false)
    }
}
