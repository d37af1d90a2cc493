/*
 * Shows the result screen for a charge session that has finished or is still running. When the
 * binding is created, it may broadcast a history-refresh intent, wires the header and confirm
 * button, and passes every navigation argument to the view model through initState. When the
 * binding is ready, it collects chargeStateFlow for the view's lifetime and rewrites every field
 * on each emission, using "-" for missing values. The confirm button goes to the status screen
 * only when the current state is online and the arguments carry a device.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import databinding.FragmentDeviceChargeFinishBinding
import kotlinx.coroutines.launch
import app.util.Logger
import app.ui.showToastFromResource
import app.ui.setupWindow as updateSystemBars
import app.charge.viewmodel.DeviceChargeFinishViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeviceChargeFinishFragment : HiltDeviceChargeFinishFragment<FragmentDeviceChargeFinishBinding, DeviceChargeFinishViewModel>(
    FragmentDeviceChargeFinishBinding::inflate
) {
    /**
     * Holds the navigation arguments despite its name; navArgs reads them lazily on first access.
     */
    private val chargeViewModelDelegate: DeviceChargeFinishFragmentArgs by navArgs()
    private val chargeViewModel: DeviceChargeFinishFragmentArgs
        get() = chargeViewModelDelegate

    private val deviceViewModelDelegate: DeviceChargeFinishViewModel by viewModels()
    val provideViewModel: DeviceChargeFinishViewModel
        get() = deviceViewModelDelegate

    override fun provideViewModel() = provideViewModel

    /**
     * Window setup is applied with true on resume and with false on pause, so the change only
     * holds while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        updateSystemBars(false, false)
    }

    override fun onResume() {
        super.onResume()
        updateSystemBars(true, false)
    }

    override fun onBindingCreated(binding: FragmentDeviceChargeFinishBinding) {
        // The broadcast goes out only when the screen is reached from an active charge. It is an
        // implicit intent that carries just the action.
        if (chargeViewModel.isFromCharging) {
            requireContext().sendBroadcast(
                Intent().apply {
                    action = "com.zenrevo.ability.charge.HISTORY_REFRESH"
                }
            )
        }

        binding.headerInclude.legendLayout.setOnClickListener {
            navigateBack()
        }
        binding.headerInclude.legendText.setText(R.string.ec)

        // startType arrives as a raw value and is mapped through getByValue. faults is copied into
        // a List before being handed over.
        provideViewModel.initState(
            isNewChargingFinished = chargeViewModel.isFromCharging,
            isHistoryRecord = chargeViewModel.isFromMessage,
            isCharging = chargeViewModel.isCharging,
            deviceOnline = chargeViewModel.deviceOnline,
            orderNumber = chargeViewModel.orderNumber,
            deviceNumber = chargeViewModel.device?.deviceNumber,
            ec = chargeViewModel.chargedAmount,
            startTimeMillis = chargeViewModel.startTimeMillis,
            endTimeMillis = chargeViewModel.endTimeMillis,
            chargeDurationSeconds = chargeViewModel.chargeDurationSeconds,
            startType = AbbChargeRecordStartType.getByValue(chargeViewModel.startType),
            startUser = chargeViewModel.startUser,
            faults = chargeViewModel.faults.toList(),
            chargeDataJson = chargeViewModel.chargeData
        )

        binding.confirmButton.setOnClickListener {
            openChargeDetail()
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargeFinishBinding) {
        // Collecting in viewLifecycleOwner's scope stops the collection when the view is
        // destroyed, so stale bindings are not written after the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel.chargeStateFlow.collect { state ->
                binding.captionText.text = state.deviceNumber
                binding.timeText.text = state.orderNumber.ifEmpty { EMPTY_STRING_PLACEHOLDER }
                binding.headerText.text = if (state.isCharging) {
                    resources.getString(R.string.charging)
                } else {
                    state.ec.ifEmpty { EMPTY_STRING_PLACEHOLDER }
                }
                // A time of -1 is treated the same as null, so both show the placeholder instead
                // of a date.
                val hasStartTime = state.startTimeMillis != null && state.startTimeMillis != -1L
                binding.percentText.text = if (hasStartTime) {
                    dateFormat.format(state.startTimeMillis)
                } else {
                    EMPTY_STRING_PLACEHOLDER
                }

                // While charging, the end time always shows the charging-now text, whatever
                // endTimeMillis holds.
                if (state.isCharging) {
                    binding.endTimeText.text = resources.getString(R.string.charging_now)
                } else {
                    binding.endTimeText.text = if (state.endTimeMillis != null && state.endTimeMillis != -1L) {
                        dateFormat.format(state.endTimeMillis)
                    } else {
                        EMPTY_STRING_PLACEHOLDER
                    }
                }

                // Leftover seconds are dropped by formatDuration: 3725 s shows as "1h2min".
                binding.minValueText.text = if (state.chargeDurationSeconds != null && state.chargeDurationSeconds != -1L) {
                    state.chargeDurationSeconds!!.formatDuration()
                } else {
                    EMPTY_STRING_PLACEHOLDER
                }

                // Any start type not listed below logs a warning and shows the placeholder rather
                // than failing.
                binding.badgeText.text = when (state.startType) {
                    AbbChargeRecordStartType.APP -> {
                        resources.getString(R.string.ch_start_by_app)
                    }
                    AbbChargeRecordStartType.WECHAT_MP -> {
                        resources.getString(R.string.ch_start_by_WeChat_mini)
                    }
                    AbbChargeRecordStartType.BLE -> {
                        resources.getString(R.string.ch_start_by_nearby)
                    }
                    AbbChargeRecordStartType.CARD -> {
                        resources.getString(R.string.ch_start_by_card)
                    }
                    AbbChargeRecordStartType.RESERVED -> {
                        resources.getString(R.string.ch_start_by_res)
                    }
                    AbbChargeRecordStartType.FREE_VENDING -> {
                        resources.getString(R.string.ch_start_by_freevending)
                    }
                    AbbChargeRecordStartType.NEARBY_AUTH -> {
                        resources.getString(R.string.ch_start_by_Plug2Charge)
                    }
                    else -> {
                        Logger.w("startType unknown: ${state.startType}")
                        EMPTY_STRING_PLACEHOLDER
                    }
                }

                binding.subtitleText.text = state.startUser.ifEmpty { EMPTY_STRING_PLACEHOLDER }
                // The filter row shows only for a live session that was not opened from a message
                // and whose arguments include a device.
                val isFilterVisible = !state.isFromMessage && state.isCharging && chargeViewModel.device != null
                binding.filterLayout.visibility = if (isFilterVisible) View.VISIBLE else View.GONE

                // The chart view takes the charge table as a JSON string
                val json = Moshi.Builder().build()
                    .adapter<List<AbbDevicePortStateInfo.ChargeData.TableData>>(
                        Types.newParameterizedType(
                            List::class.java,
                            AbbDevicePortStateInfo.ChargeData.TableData::class.java
                        )
                    ).toJson(state.chargeTable)

                // The chart gets the whole table re-serialized on every emission, and a new Moshi
                // instance is built each time.
                binding.chartView.updateData(json)
            }
        }
    }

    /**
     * This single formatter is shared across emissions. It is used only from the lifecycleScope
     * collector, which runs on the main thread. The default locale is captured when the fragment
     * is constructed.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    companion object {
        private const val EMPTY_STRING_PLACEHOLDER = "-"

        // When hours are zero, only the minutes are printed, so 0 and 59 seconds both give "0min".
        private fun Long.formatDuration(): String {
            val hours = TimeUnit.SECONDS.toHours(this)
            // Minutes are the minutes left over after the whole hours. 5400 s prints as "1h30min"
            // and 600 s as "10min".
            val minutes = TimeUnit.SECONDS.toMinutes(this) % 60

            val hoursString = if (hours != 0L) "${hours}h" else ""
            val minutesString = "${minutes}min"

            return "$hoursString$minutesString"
        }

        private fun DeviceChargeFinishFragment.openChargeDetail() {
            // Reads the flow's current value at click time. An offline device shows a toast and
            // the screen stays put.
            if (!provideViewModel.chargeStateFlow.value.deviceOnline) {
                requireContext().showToastFromResource(R.string.device_off_line)
                return
            }

            // If the arguments have no device, the click does nothing.
            val device = chargeViewModel.device ?: return
            // The origin from the arguments is passed on along with the device, so the status
            // screen knows where the flow started.
            findNavController().navigate(
                DeviceChargeFinishToStatusDirections.create(
                    chargeViewModel.from,
                    device
                )
            )
        }

        private fun DeviceChargeFinishFragment.navigateBack() {
            // navigateUp pops this destination off the navigation back stack.
            findNavController().navigateUp()
        }
    }
}
