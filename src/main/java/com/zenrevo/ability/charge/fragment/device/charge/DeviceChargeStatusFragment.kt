/*
 * Shows the live charging status of the device passed in the navigation arguments. The device is
 * handed to the view model first, and then four coroutines tied to the view lifecycle collect its
 * state. One switches between the single-phase and three-phase views. One handles the stop-charge
 * result: on success it navigates to the finish screen, otherwise it shows a toast. One redraws
 * durations, power, currents, voltages and the charge table on every state. The last pops the
 * screen once this device has lost both BLE and network. Stopping runs as: confirm dialog, loading
 * dialog, stopCharge, then the result collector dismisses the loading dialog.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo.ChargeInfo.PhaseType
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargeStatusBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.util.Logger
import app.charge.viewmodel.DeviceChargeStatusViewModel

/**
 * 设备充电状态页： 1. 显示设备充电状态。 2. 显示设备充电时间。 3. 显示设备充电电量。
 */
class DeviceChargeStatusFragment :
  HiltDeviceChargeStatusFragment<FragmentDeviceChargeStatusBinding, DeviceChargeStatusViewModel>(
    FragmentDeviceChargeStatusBinding::inflate,
  ) {
  private val args by navArgs<DeviceChargeStatusFragmentArgs>()
  private val viewModel by viewModels<DeviceChargeStatusViewModel>()

  @SuppressLint("ClickableViewAccessibility")
  override fun onBindingCreated(binding: FragmentDeviceChargeStatusBinding) {
    // Gives the argument device to the view model, so the state flows collected in onBindingReady
    // describe this device.
    provideViewModel().selectDevice(args.device)

    binding.toolbar.backButton.setOnClickListener { navigateBack() }
    binding.toolbar.titleText.setText(R.string.string_charging_status)
    binding.deviceNumberText.setText(args.device.deviceNumber)
    binding.deviceModelText.setText(resources.getString(args.device.model.displayNameRes))
    binding.deviceTypeView.setDeviceType(args.device.model)
    binding.stopChargeButton.setOnClickListener { showStopDialog() }
  }

  override fun onBindingReady(binding: FragmentDeviceChargeStatusBinding) {
    viewLifecycleOwner.lifecycleScope.launch {
      // Mapping to phaseType and applying distinctUntilChanged means visibility changes only when
      // the phase itself changes. Any phase other than SINGLE or THREE leaves the previous
      // visibility as it was.
      provideViewModel().uiState.map { it.phaseType }.distinctUntilChanged().collect { phase ->
        when (phase) {
          PhaseType.SINGLE -> {
            binding.singlePhaseChart.isVisible = true
            binding.threePhaseChart.isVisible = false

            binding.singlePhaseValues.isVisible = true
            binding.threePhaseValues.isVisible = false
          }

          PhaseType.THREE -> {
            binding.singlePhaseChart.isVisible = false
            binding.threePhaseChart.isVisible = true

            binding.singlePhaseValues.isVisible = false
            binding.threePhaseValues.isVisible = true
          }

          else -> Unit
        }
      }
    }

    //监听停止充电返回结果
    viewLifecycleOwner.lifecycleScope.launch {
      // A null result means nothing is pending, so it is skipped. distinctUntilChanged stops an
      // identical result from being handled twice in a row.
      provideViewModel().uiState
        .map { it.resultStopCharge }
        .distinctUntilChanged()
        .collect { result ->
          if (result == null) return@collect
          // Dismisses the loading dialog opened by the stop dialog's positive option, whatever the
          // outcome.
          dismissLoadingDialog()
          if (result.isSuccess) {
            // A successful result whose value is false or null gets the same failure toast as a
            // failed result.
            if (result.getOrNull() == true) {
              // Builds the finish-screen arguments in a separate coroutine. Any exception thrown
              // while building them or navigating is logged and swallowed, so the collector keeps
              // running.
              viewLifecycleOwner.lifecycleScope.launch {
                try {
                  var startType = provideViewModel().uiState.value.finishInfo?.startType
                  // null, -1 and 0 count as unusable start types. For example, if
                  // finishInfo.startType is 0 and uiState.startType is 2, then 2 is passed on. If
                  // both are null, -1 is passed on.
                  if (startType == null || startType == -1 || startType == 0) {
                    // finishInfo 中的 startType 无效时, 使用之前记录的开始充电 startType
                    startType = provideViewModel().uiState.value.startType
                  }
                  // Missing values get defaults: deviceOnline becomes true, capacity 0F, the
                  // timestamps and duration 0L, and startUser "". An empty charge table is sent as
                  // "" rather than as JSON. The three booleans are always complete = true, finish
                  // info lost = false and finish dialog = false.
                  navigateWith(args.from, args.device, true, false, false, provideViewModel().uiState.value.deviceOnline ?: true, provideViewModel().uiState.value.orderNumber, provideViewModel().uiState.value.finishInfo?.capacity?.toFloat() ?: 0F, provideViewModel().uiState.value.finishInfo?.startAtInMillis ?: 0L, provideViewModel().uiState.value.finishInfo?.finishAtInMillis ?: 0L, provideViewModel().uiState.value.finishInfo?.durationInSec ?: 0L, startType ?: -1, provideViewModel().uiState.value.finishInfo?.startUser ?: "", if (provideViewModel().uiState.value.chargeTable.isNotEmpty()) {
                    provideViewModel().toJsonChargeTable(
                      provideViewModel().uiState.value.chargeTable.toMutableList()
                    )
                  } else {
                    ""
                  }, provideViewModel().uiState.value.faults.toTypedArray(), when (args.from) {
                    // Picks the finish-screen direction factory that matches where the user came
                    // from. The when covers HOME and HISTORY.
                    DeviceChargeDestination.HOME -> DeviceChargeFragmentDirections.Companion::actionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHome
                    DeviceChargeDestination.HISTORY -> DeviceChargeFragmentDirections.Companion::actionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHistory
                  })
                } catch (e: Exception) {
                  Logger.error(
                    this@DeviceChargeStatusFragment.javaClass.simpleName,
                    "subscribeVM: resultStopCharge",
                    e
                                                )
                }
              }
            } else {
              ToastUtils.showToastFromResource(requireContext(), R.string.string_failed_change_state)
            }
          } else {
            ToastUtils.showToastFromResource(requireContext(), R.string.string_failed_change_state)
          }

          // Runs after every non-null result, whichever branch handled it.
          provideViewModel().stopChargeResultShown()
        }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Collects the whole state without distinctUntilChanged, so every emission rewrites all of
      // the text views below.
      provideViewModel().uiState.collect { state ->
        if (state.chargeDurationHour.isNullOrEmpty() && state.chargeDurationMinutes.isNullOrEmpty()) {
          binding.chargeTimeLabel.isVisible = false
          binding.chargeTimeValue.isVisible = false
          binding.ecLabel.isVisible = false
          binding.ecValue.isVisible = false
          binding.emptyPlaceholder.isVisible = true
        } else if (!state.chargeDurationHour.isNullOrEmpty()) {
          binding.chargeTimeLabel.isVisible = true
          binding.chargeTimeValue.isVisible = true
          binding.ecLabel.isVisible = true
          binding.ecValue.isVisible = true
          binding.emptyPlaceholder.isVisible = false
          binding.chargeTimeValue.text = state.chargeDurationHour
          binding.ecValue.text = state.chargeDurationMinutes
        } else {
          binding.chargeTimeLabel.isVisible = false
          binding.chargeTimeValue.isVisible = false
          binding.ecLabel.isVisible = true
          binding.ecValue.isVisible = true
          binding.emptyPlaceholder.isVisible = false
          binding.ecValue.text = state.chargeDurationMinutes
        }
        // For example, a startTimeText of "10:00" becomes "10:00 - " followed by the charging
        // string. An empty or null value shows "-".
        binding.startTimeView.text = if (!state.startTimeText.isNullOrEmpty()) {
          "${state.startTimeText} - ${resources.getString(R.string.string_charging)}"
        } else {
          "-"
        }
        binding.ecTextView.text = state.ecText
        binding.realtimePowerText.text = state.realtimePower
        binding.currentL1.text = state.realtimeCurrentL1
        // The L1 current and L1 voltage are each written to two views; L2 and L3 have one view
        // each.
        binding.currentL1Secondary.text = state.realtimeCurrentL1
        binding.currentL2.text = state.realtimeCurrentL2
        binding.currentL3.text = state.realtimeCurrentL3
        binding.voltageL1.text = state.realtimeVoltageL1
        binding.voltageL1Secondary.text = state.realtimeVoltageL1
        binding.voltageL2.text = state.realtimeVoltageL2
        binding.voltageL3.text = state.realtimeVoltageL3
        // Unlike the stop path, this converts the table to JSON even when it is empty.
        val json = provideViewModel().toJsonChargeTable(state.chargeTable.toMutableList())
        binding.chargeTableView.updateData(json)
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // combine emits only after both flows have emitted, and then again whenever either one
      // changes.
      provideViewModel().bleConnectionState
        .combine(provideViewModel().netState) { bleConnectionState, netState ->
          bleConnectionState to netState
        }
        .collect { (bleConnectionState, netState) ->
          if (
              bleConnectionState?.first == args.device.deviceNumber &&
              bleConnectionState.second == AbbDeviceBleConnectionState.DISCONNECTED &&
              netState?.first == args.device &&
              netState.second == AbbDeviceNetState.NET_NONE
          ) {
            // The screen is popped only when both conditions hold together: a BLE DISCONNECTED for
            // this device number, and NET_NONE for an AbbDevice equal to the argument device.
            // Losing only one of the two keeps the screen open.
            findNavController().popBackStack()
          }
        }
    }
  }

  /**
   * Only delegates to the base class.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Every view-model access in this fragment goes through this method, which returns the
   * viewModels-scoped instance.
   */
  override fun provideViewModel(): DeviceChargeStatusViewModel {
    return viewModel
  }

  private fun navigateBack() {
    findNavController().popBackStack()
  }

  /**
   * The dialog can be closed only through its two options, because back and outside touches are
   * disabled.
   */
  private fun showStopDialog() {
    OptionsDialogBuilder().apply {
      setTitle(this@DeviceChargeStatusFragment.getString(R.string.string_stop_charging))
      setMessage(this@DeviceChargeStatusFragment.getString(R.string.string_stop_charging_confirm))
      // The loading dialog is shown before stopCharge starts. The resultStopCharge collector is
      // the one that dismisses it.
      setPositiveOption(
        option = DialogOption(
          text = this@DeviceChargeStatusFragment.getString(R.string.string_yes),
          onClick = { dialog ->
            showLoadingDialog()
            dialog.dismiss()
            provideViewModel().stopCharge()
          },
        )
      )
      setNegativeOption(
        option = DialogOption(
          text = this@DeviceChargeStatusFragment.getString(R.string.string_no),
          onClick = { dialog ->
            dialog.dismiss()
          },
        )
      )
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }.show(
      parentFragmentManager,
      DeviceChargeStatusFragment::class.simpleName,
    )
  }

  /**
   * Forwards all fifteen values to the given direction factory in the same order, with capacity
   * landing in its totalCapacity parameter, then navigates with the NavDirections that come back.
   */
  private fun navigateWith(
    from: DeviceChargeDestination,
    device: AbbDevice,
    isComplete: Boolean,
    orderFinishInfoLostForException: Boolean,
    hasFinishDialog: Boolean,
    deviceOnline: Boolean,
    orderNumber: String,
    capacity: Float,
    startDateTimeInMillis: Long,
    endDateTimeInMillis: Long,
    totalChargeSeconds: Long,
    startType: Int,
    startUser: String,
    chargeTableJson: String,
    faults: Array<AbbDeviceFault>,
    factory: (
      from: DeviceChargeDestination,
      device: AbbDevice,
      isComplete: Boolean,
      orderFinishInfoLostForException: Boolean,
      hasFinishDialog: Boolean,
      deviceOnline: Boolean,
      orderNumber: String,
      totalCapacity: Float,
      startDateTimeInMillis: Long,
            endDateTimeInMillis: Long,
      totalChargeSeconds: Long,
      startType: Int,
      startUser: String,
      chargeTableJson: String,
      faults: Array<AbbDeviceFault>,
    ) -> NavDirections
                ) {
    val directions = factory(
      from,
      device,
      isComplete,
      orderFinishInfoLostForException,
      hasFinishDialog,
      deviceOnline,
      orderNumber,
      capacity,
      startDateTimeInMillis,
      endDateTimeInMillis,
      totalChargeSeconds,
      startType,
      startUser,
      chargeTableJson,
      faults,
                            )
    findNavController().navigate(directions)
  }
}
