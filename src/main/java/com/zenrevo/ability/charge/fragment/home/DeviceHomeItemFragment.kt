/*
 * Shows one charger as a card on the home list and keeps that card in step with a DevicesViewModel
 * scoped to the parent fragment. onCreateView reads the device from the fragment arguments, and
 * bindViews fills in the fixed fields and wires the three click handlers. onBindingReady then
 * starts five collectors on the view lifecycle that redraw status, icons and the fault panel, show
 * one-shot toasts and spin the refresh icon. The view model can carry state for other device
 * numbers, so every collector compares device numbers before acting. Clicks connect over
 * Bluetooth, start a charge, or navigate to the charge status, network mode or fault screens.
 */
package com.zenrevo.ability.charge.fragment.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.PopupWindow
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceModel
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.databinding.FragmentDeviceHomeItemBinding
import com.zenrevo.ability.charge.fragment.ChargeActions
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeDestination
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.util.Logger
import app.ui.PermissionUtils
import app.ui.ToastUtils
import app.charge.viewmodel.DevicesViewModel

/**
 * The lambda passed to the base class inflates the view binding; the base class owns the binding
 * and its lifetime.
 */
class DeviceHomeItemFragment :
    Hilt_HomeFragment<FragmentDeviceHomeItemBinding, DevicesViewModel>({
        inflater, parent, attachToParent ->
        FragmentDeviceHomeItemBinding.inflate(inflater, parent, attachToParent)
    }) {

    // Resolved on first use through requireParentFragment, so the view model must not be touched
    // before this fragment is attached under a parent fragment. NONE skips locking, so this is
    // meant to be read from one thread only.
    private val parentOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        parentOwner()
    }
    // The view model lives in the parent's ViewModelStore, so this card and any other fragment
    // using that store and class get the same DevicesViewModel instance. The parent's creation
    // extras and factory are used when it provides them; otherwise empty extras and this
    // fragment's own factory are used.
    private val viewModelProvider: Lazy<DevicesViewModel> = createViewModelLazy(
        DevicesViewModel::class,
        { parentOwner.viewModelStore },
        {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private fun parentOwner(): ViewModelStoreOwner {
        return requireParentFragment()
    }

    // Set in onCreateView before anything reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var device: AbbDevice
    private var popupWindow: PopupWindow? = null

    // Turns a fault into its localized name; the fault panel joins these names into one line.
    private fun faultName(fault: AbbDeviceFault): String {
        return getString(fault.nameResId)
    }

    // The refresh interval task is started before the permission check, so it runs even when
    // permissions are missing. With permissions granted the view model connects over Bluetooth;
    // without them it runs its location permission checker instead.
    private fun onStartChargeClick(v: View) {
        provideViewModel().startRefreshIntervalTask(device)
        if (PermissionUtils.hasPermissions(requireContext(), PermissionUtils.permissions)) {
            provideViewModel().connectDeviceViaBluetooth(device, true)
        } else {
            provideViewModel().runLocationPermissionChecker()
        }
    }

    private fun onChargeActionClick(v: View) {
        // A null pair or a pair for another device gives a number that differs from this card's,
        // so the click does nothing. Example: the state holds device "B7" while this card shows
        // "A1", so the handler returns.
        val deviceNumber = provideViewModel().portStateInfoStateFlow.value?.first?.deviceNumber
        if (deviceNumber != device.deviceNumber) return
        // Only connector "1" is read, the same connector the status collector shows.
        val portState = provideViewModel().portStateInfoStateFlow.value?.second?.get(
            "1"
        )?.first
        if (portState == AbbDevicePortState.CHARGING) {
            // Navigation happens only while home (the device list) is the current destination. This keeps
            // this click and the collector in subscribeVM from pushing the status screen twice.
            findNavController().currentDestination?.takeIf {
                it.id == R.id.homeFragment
            }?.also {
                findNavController().navigate(
                    ChargeActions.chargeStatus(
                        DeviceChargeDestination.HOME,
                        device
                    )
                )
            }
        } else {
            // && binds tighter than ||, so this reads legacy OR (state known AND plugged in).
            // Legacy models may start a charge even with no port state.
            val canCharge = device.model.isCdotLegacySeries()
                    || portState != null
                    && portState.isPluggedIn
            if (!canCharge) return
            provideViewModel().startCharge(device)
        }
    }

    // The same toast appears when there is no Bluetooth state, when that state belongs to another
    // device, or when it is not CONNECTED. Only a CONNECTED link to this exact device opens
    // network mode.
    private fun onConnectClick(v: View) {
        val bluetoothState = provideViewModel().bleConnectionStateFlow.value
        if (bluetoothState == null || bluetoothState.first != device.deviceNumber) {
            ToastUtils.showToastFromResource(requireContext(), R.string.connect_to_device_left)
        } else {
            if (bluetoothState.second != AbbDeviceBleConnectionState.CONNECTED) {
                ToastUtils.showToastFromResource(requireContext(), R.string.connect_to_device_left)
            } else {
                findNavController().navigate(
                    ChargeActions.networkMode(
                        device
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the binding here, so the device is read afterwards. Android 13
        // and later use the typed getParcelable overload; older versions use the untyped one. A
        // missing "device" argument throws, so this fragment must always be created with that
        // parcelable.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "device",
                AbbDevice::class.java
            ) ?: throw Exception("device null")
        } else {
            arguments?.getParcelable(
                "device"
            ) ?: throw Exception("device null")
        }
        // Must follow the device assignment, because bindViews reads device on its first line.
        bindViews(requireBinding())
        return view
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the popup does not outlive the view it is
        // attached to.
        popupWindow?.dismiss()
        super.onDestroyView()
    }

    override fun provideViewModel(): DevicesViewModel {
        return viewModelProvider.value
    }

    // Draws the parts that depend only on the device, then disables every status icon and both
    // buttons. They stay disabled until the combined collector in onBindingReady sees matching
    // state for this device. The model-to-icon when is an expression over an enum and must be
    // exhaustive, so adding a model value requires a branch here.
    fun bindViews(binding: FragmentDeviceHomeItemBinding) {
        binding.apply {
            infoText2.text = device.deviceNumber
            infoText4.text = getString(device.model.displayNameRes)
            val iconRes = when (device.model) {
                AbbDeviceModel.CDOT_LEGACY_COMMON, AbbDeviceModel.CDOT_LEGACY_UNKNOWN -> 2131231002
                AbbDeviceModel.EVINN, AbbDeviceModel.EVINN2 -> R.drawable.evinn_img_ac
                AbbDeviceModel.EVINN_TA -> R.drawable.ico_evinn_ta
                AbbDeviceModel.OBSIDIAN_MINI -> R.drawable.ico_obsidian_mini
                AbbDeviceModel.OSN_OSN, AbbDeviceModel.OSN_UNKNOWN -> R.drawable.osn_default_img_ac
                AbbDeviceModel.OFX_FUXI, AbbDeviceModel.OFX_UNKNOWN -> 2131231015
                AbbDeviceModel.OBSIDIAN_BASIC, AbbDeviceModel.OBSIDIAN_UNKNOWN,
                AbbDeviceModel.OBSIDIAN_TOYOTA, AbbDeviceModel.OBSIDIAN_TURBO,
                AbbDeviceModel.EVINN_UNKNOWN, AbbDeviceModel.UNKNOWN -> R.drawable.cable_img_acdc
            }
            icon5.setImageResource(iconRes)

            // Tapping anywhere on the card starts the refresh task and the Bluetooth connect path.
            container.setOnClickListener(this@DeviceHomeItemFragment::onStartChargeClick)
            actionButton.isEnabled = false
            actionButton.setOnClickListener(this@DeviceHomeItemFragment::onChargeActionClick)
            deviceButton.setOnClickListener(this@DeviceHomeItemFragment::onConnectClick)
            icon2.isEnabled = false
            icon4.isEnabled = false
            icon3.isEnabled = false
            icon7.isEnabled = false
            deviceButton.isEnabled = false
            // Only models reporting isEvinnTA show the device button, which leads to network mode.
            if (device.model.isEvinnTA()) {
                deviceButton.visibility = View.VISIBLE
            } else {
                deviceButton.visibility = View.GONE
            }
        }
    }

    // All collectors run in the view lifecycle scope and are cancelled when the view is destroyed,
    // so bindings are never touched after onDestroyView.
    override fun onBindingReady(binding: FragmentDeviceHomeItemBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // combine waits until each of the four flows has emitted once and then re-runs on any
            // change. The refreshing-device value is packed next to the triple so that it can be
            // compared with the whole device object.
            combine(
                provideViewModel().bleConnectionStateFlow,
                provideViewModel().netStateFlow,
                provideViewModel().portStateInfoStateFlow,
                provideViewModel().refreshingDeviceFlow
            ) { a, b, c, d -> Triple(a, b, c) to d }.collect { result ->
                val (triple, refreshingDevice) = result
                Logger.log("subscribeVM: triple=${result}")
                // Only react when every state refers to this page's device
                if (listOf(
                        triple.first?.first,
                        triple.second?.first?.deviceNumber,
                        triple.third?.first?.deviceNumber,
                        this@DeviceHomeItemFragment.device.deviceNumber
                    ).distinct().size != 1
                ) {
                    return@collect
                }
                Logger.log("subscribeVM: triple(${this@DeviceHomeItemFragment.device.deviceNumber})=${result}")
                val bluetoothConnectionState = triple.first?.second
                val netState = triple.second?.second
                // Port states are keyed by connector number; only connector "1" is shown
                val portState = triple.third?.second?.get("1")?.first
                val faultInfo = triple.third?.second?.get("1")?.second
                val btConnectedState = bluetoothConnectionState == AbbDeviceBleConnectionState.CONNECTED
                // Online means a Bluetooth link or any net state other than NET_NONE. A null net
                // state is not equal to NET_NONE, so it also counts as online.
                val online = btConnectedState || netState != AbbDeviceNetState.NET_NONE
                val updating = refreshingDevice == this@DeviceHomeItemFragment.device
                // When this device reaches CHARGING while it is the selected device, the selection
                // is cleared before navigating. Later emissions then see no selection and cannot
                // navigate again. The return skips redrawing a card that is being left.
                if (portState == AbbDevicePortState.CHARGING) {
                    val nextCharging =
                        provideViewModel().selectedDeviceStateFlow.value?.deviceNumber == this@DeviceHomeItemFragment.device.deviceNumber
                    if (nextCharging) {
                        provideViewModel().clearSelectedDevice()
                        findNavController().currentDestination?.takeIf {
                            it.id == R.id.homeFragment
                        }?.also {
                            findNavController().navigate(
                                ChargeActions.chargeStatus(
                                    DeviceChargeDestination.HOME,
                                    this@DeviceHomeItemFragment.device
                                )
                            )
                        }
                        return@collect
                    }
                }
                // While refreshing, only the status text is replaced; the action button keeps its
                // previous enabled state.
                if (updating) {
                    binding.infoText6.setText(R.string.status_device_updating)
                } else {
                    // For non-legacy models the last list entry is null, so an online card with no
                    // port state also enables the button, while AVAILABLE does not. Legacy models
                    // add AVAILABLE instead.
                    val canCharge = online && portState in listOf(
                        AbbDevicePortState.CHARGING,
                        AbbDevicePortState.FINISHING,
                        AbbDevicePortState.PREPARING,
                        AbbDevicePortState.RESERVED,
                        AbbDevicePortState.FAULTED,
                        if (this@DeviceHomeItemFragment.device.model.isCdotLegacySeries()) {
                            AbbDevicePortState.AVAILABLE
                        } else {
                            null
                        }
                    )
                    binding.actionButton.isEnabled = canCharge

                    val statusRes = if (online) {
                        when (portState) {
                            null -> R.string.status_device_charge_available
                            AbbDevicePortState.UNKNOWN -> R.string.status_device_offline
                            AbbDevicePortState.AVAILABLE -> R.string.status_device_charge_available
                            AbbDevicePortState.PREPARING -> R.string.status_device_preparing
                            AbbDevicePortState.TRY_CHARGE -> R.string.status_device_processing
                            AbbDevicePortState.SUSPENDED_EV -> R.string.status_device_suspended_ev
                            AbbDevicePortState.CHARGING -> R.string.status_device_charging
                            AbbDevicePortState.SUSPENDED_EVSE -> R.string.status_device_suspended_evse
                            AbbDevicePortState.TRY_FINISH -> 2132017836
                            AbbDevicePortState.FINISHING -> R.string.status_device_finishing
                            AbbDevicePortState.RESERVED -> R.string.status_device_reserved
                            AbbDevicePortState.UNAVAILABLE -> R.string.status_device_initializing
                            AbbDevicePortState.FAULTED -> R.string.status_device_faulted
                            AbbDevicePortState.LOST -> R.string.status_device_offline
                        }
                    } else {
                        R.string.status_device_offline
                    }
                    binding.infoText6.setText(statusRes)
                }

                // A resource id of 0 clears the leading drawable, so charging-type states show no
                // tip icon.
                val tipsIconRes = if (!online) {
                    R.drawable.ico_no_network
                } else {
                    when (portState) {
                        AbbDevicePortState.UNKNOWN,
                        AbbDevicePortState.AVAILABLE,
                        AbbDevicePortState.PREPARING,
                        AbbDevicePortState.FINISHING, AbbDevicePortState.LOST,
                        AbbDevicePortState.UNAVAILABLE, AbbDevicePortState.FAULTED,
                        AbbDevicePortState.RESERVED -> R.drawable.ico_no_network

                        else -> 0
                    }
                }

                binding.infoText6.setCompoundDrawablesRelativeWithIntrinsicBounds(tipsIconRes, 0, 0, 0)
                binding.icon2.isEnabled = bluetoothConnectionState == AbbDeviceBleConnectionState.CONNECTED
                binding.icon3.isEnabled = netState == AbbDeviceNetState.NET_4G
                        || netState == AbbDeviceNetState.NET_5G
                binding.icon7.isEnabled = netState == AbbDeviceNetState.NET_WIFI
                binding.icon4.isEnabled = netState == AbbDeviceNetState.NET_ETH
                        || netState == AbbDeviceNetState.NET_LAN
                binding.deviceButton.isEnabled = bluetoothConnectionState == AbbDeviceBleConnectionState.CONNECTED

                // When online, states that map to null leave icon1 showing whatever it showed
                // before.
                if (online) {
                    val iconRes = when (portState) {
                        AbbDevicePortState.AVAILABLE -> R.drawable.list_ico_connectable
                        AbbDevicePortState.PREPARING,
                        AbbDevicePortState.SUSPENDED_EV, AbbDevicePortState.CHARGING,
                        AbbDevicePortState.SUSPENDED_EVSE, AbbDevicePortState.FINISHING,
                        AbbDevicePortState.RESERVED -> R.drawable.list_ico_charging

                        AbbDevicePortState.FAULTED -> R.drawable.list_ico_faulted
                        else -> null
                    }
                    iconRes?.also {
                        binding.icon1.setImageResource(it)
                    }
                } else {
                    binding.icon1.setImageResource(R.drawable.list_ico_connectable)
                }

                // Unlisted states fall back to the current text, so the last known label stays on
                // screen.
                val statusText = if (online) {
                    when (portState) {
                        AbbDevicePortState.AVAILABLE -> getString(R.string.home_evse_status_available)
                        AbbDevicePortState.PREPARING -> getString(R.string.home_evse_status_prepared)
                        AbbDevicePortState.SUSPENDED_EV -> getString(R.string.home_evse_status_suspended_ev)
                        AbbDevicePortState.CHARGING -> getString(R.string.home_evse_status_charging)
                        AbbDevicePortState.SUSPENDED_EVSE -> getString(R.string.home_evse_status_suspended_evse)
                        AbbDevicePortState.FINISHING -> getString(R.string.home_evse_status_prepared)
                        AbbDevicePortState.RESERVED -> getString(R.string.home_evse_status_reserved)
                        AbbDevicePortState.FAULTED -> getString(R.string.home_evse_status_faulted)
                        else -> binding.infoText7.text
                    }
                } else {
                    getString(R.string.home_evse_status_unavailable)
                }
                binding.infoText7.setText(statusText)

                // TRY_CHARGE keeps whatever the fault line already shows. Otherwise all faults are
                // joined with the localized comma, for example two faults give "name1, name2". An
                // empty result hides the fault panel.
                val infoText = if (portState == AbbDevicePortState.TRY_CHARGE) {
                    binding.infoText3.text
                } else if (faultInfo is AbbDevicePortStateInfo.FaultInfo) {
                    faultInfo.faults.joinToString(getString(R.string.common_comma)) { faultName(it) }
                } else {
                    ""
                }
                binding.infoText3.setText(infoText)
                binding.panelFault.visibility = if (infoText.isNotEmpty()) View.VISIBLE else View.GONE
                // The listener is replaced on every emission, so a tap always uses the latest
                // fault list and does nothing when that list is empty.
                binding.label.setOnClickListener {
                    if (faultInfo is AbbDevicePortStateInfo.FaultInfo && faultInfo.faults.isNotEmpty()) {
                        findNavController().navigate(
                            ChargeActions.fault(
                                this@DeviceHomeItemFragment.device,
                                faultInfo.faults.toTypedArray()
                            )
                        )
                    }
                }
            }
        }
        // Refresh-result event: a success toast appears only while this fragment is resumed and
        // the flag is false. The spinner is always stopped, and the view model is told that the
        // result was shown so it is treated as handled.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().deviceUpdatingStateFlow.collect { updataState ->
                if (updataState?.first?.deviceNumber == this@DeviceHomeItemFragment.device.deviceNumber) {
                    if (isResumed && !updataState.second) {
                        ToastUtils.showToastFromResource(
                            requireContext(),
                            R.string.status_device_update_success_1
                        )
                    }
                    binding.icon6.clearAnimation()
                    provideViewModel().resultRefreshBluetoothConnectionShown()
                }
            }
        }
        // Start-charge result: any nonzero code shows a failure toast, with 3006 choosing the
        // charge-limit text. The selection is cleared so the charging branch above will not
        // navigate, and the result is then acknowledged.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().deviceIndexStateFlow.collect { startChargeResult ->
                if (startChargeResult?.first?.deviceNumber == this@DeviceHomeItemFragment.device.deviceNumber) {
                    val code = startChargeResult.second
                    if (code != 0) {
                        ToastUtils.showToastFromResource(requireContext(), if (code == 3006) {
                            R.string.common_charge_limit_description
                        } else {
                            R.string.common_charge_failed_description
                        })
                        provideViewModel().clearSelectedDevice()
                    }
                    provideViewModel().resultStartChargeShown()
                }
            }
        }
        // A TRY_CHARGE value on this flow is shown as a charge timeout, and the event is
        // acknowledged for this device whatever the state was.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().portStateFlow.collect {
                if (it?.first?.deviceNumber == this@DeviceHomeItemFragment.device.deviceNumber) {
                    if (it.second == AbbDevicePortState.TRY_CHARGE) {
                        ToastUtils.showToastFromResource(requireContext(), R.string.charge_timeout)
                    }
                    provideViewModel().eventTryStateTimeoutShown(this@DeviceHomeItemFragment.device)
                }
            }
        }
        // While connecting, icon6 spins once per second around its centre and repeats without end.
        // It stops when this flag turns false or a refresh result arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().bluetoothConnectingStateFlow.collect { bleConnectState ->
                if (bleConnectState?.first?.deviceNumber == this@DeviceHomeItemFragment.device.deviceNumber) {
                    if (bleConnectState.second) {
                        binding.icon6.startAnimation(
                            RotateAnimation(
                                0F, 360F, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                            ).apply {
                                duration = 1000
                                fillAfter = true
                                repeatCount = Animation.INFINITE
                            }
                        )
                    } else {
                        binding.icon6.clearAnimation()
                    }
                }
            }
        }
    }

}
