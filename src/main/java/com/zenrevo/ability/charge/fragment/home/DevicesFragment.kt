/*
 * Shows the user's chargers as swipeable pages, keeps the pager in step with the view model's
 * selected index, and renders the selected charger's charging-mode status and next scheduled
 * window. onBindingCreated sets up the permission dialog, the pager adapter, the tab mediator and
 * two broadcast receivers. onBindingReady then collects the view model's state flows for the
 * device list, selection, loading, permissions, package updates and charging configuration.
 * Selecting a page writes the index to the view model. The index collector then starts a refresh,
 * may connect over Bluetooth, and rebinds the details, settings and charge buttons to that device.
 * Both receivers reconnect the selected device and are unregistered in onDestroyView.
 */
package com.zenrevo.ability.charge.fragment.home

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.databinding.FragmentDevicesBinding
import com.zenrevo.ability.charge.fragment.HomeFragment
import com.zenrevo.ability.charge.fragment.ChargeActions as NavDirectionsProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.PermissionUtils
import app.ui.ToastUtils
import app.charge.viewmodel.DevicesViewModel

/**
 * Passes the binding inflater to its base class and hands over the fragment-scoped view model
 * through provideViewModel.
 */
class DevicesFragment :
    Hilt_DevicesFragment<FragmentDevicesBinding, DevicesViewModel>(FragmentDevicesBinding::inflate) {

    /**
     * Scoped to this fragment. The adapter, receivers and collectors read its flows' current
     * values instead of keeping their own copies of the list or index.
     */
    private val viewModel: DevicesViewModel by viewModels()

    override fun provideViewModel(): DevicesViewModel {
        return viewModel
    }

    /**
     * Kept so onDestroyView can unregister the same instances. Both stay null until
     * onBindingCreated registers them.
     */
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    private var reconnectReceiver: BroadcastReceiver? = null
    /**
     * Assigned in onBindingCreated. checkPermission reads it, so it must not run before that, or
     * the lateinit access throws.
     */
    private lateinit var dialogRequestPermission: OptionsDialogBuilder

    /**
     * Fixed patterns: dates print as year/month/day with slashes and times as 24-hour
     * hours:minutes. Both feed only the next-schedule text.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US)
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)

    /**
     * Counts only devices whose isShared is exactly false, so shared devices and those with a null
     * flag are not counted. With five or more such devices the add flow is refused with a toast.
     * path is "qrCode" or "input" from the two buttons and null from the plus icon.
     */
    private fun navigateToAddDevice(path: String? = null) {
        val hostCount = viewModel.deviceListStateFlow.value.filter { it.isShared == false }.size
        if (hostCount >= 5) {
            ToastUtils.showToastFromResource(
                requireContext(),
                R.string.group_add_device_info
            )
        } else {
            findNavController().navigate(NavDirectionsProvider.addDevice(path))
        }

    }

    /**
     * With permissions missing and hasPopup false, the request dialog is offered. With hasPopup
     * true, the denial path runs at once and no dialog appears. When every permission is held,
     * onPermissionGranted connects the current page's device.
     */
    private fun checkPermission(hasPopup: Boolean) {
        val permissions = PermissionUtils.getPermissions()
        if (!PermissionUtils.hasPermissions(requireContext(), permissions)) {
            if (!hasPopup) {
                // show() tags the dialog with this class's simple name, so a non-null tag skips
                // showing the same dialog instance again.
                if (dialogRequestPermission.tag == null) {
                    dialogRequestPermission.show(
                        childFragmentManager,
                        DevicesFragment::class.java.simpleName
                    )
                }
            } else {
                onPermissionDenied()
            }
        } else {
            onPermissionGranted()
        }
    }


    /**
     * The receivers were registered against requireContext() in onBindingCreated. They are
     * unregistered here, before super.onDestroyView(), and nulled so a repeated call does not
     * unregister twice.
     */
    override fun onDestroyView() {
        bluetoothStateReceiver?.let { requireContext().unregisterReceiver(it) }
        bluetoothStateReceiver = null
        reconnectReceiver?.let { requireContext().unregisterReceiver(it) }
        reconnectReceiver = null
        super.onDestroyView()
    }

    /**
     * Entry point for a reconnect requested from outside this fragment. It returns quietly when
     * the fragment is detached or any permission is missing. It also returns when the selected
     * index has no device: -1, or an index left over from a list that has since shrunk, makes
     * getOrNull return null.
     */
    fun reconnectSelectedDevice() {
        val context = this.context ?: return
        val permissions = PermissionUtils.getPermissions()
        if (!PermissionUtils.hasPermissions(context, permissions)) return
        val devices = viewModel.deviceListStateFlow.value
        val index = viewModel.selectedIndexStateFlow.value.toInt()
        val device = devices.getOrNull(index) ?: return
        viewModel.connectDeviceViaBluetooth(device)
    }


    /**
     * Runs once per view. The pager adapter is set before TabLayoutMediator.attach(), which needs
     * an adapter in place to build its tabs.
     */
    override fun onBindingCreated(binding: FragmentDevicesBinding) {
        // Touching outside is disabled, so the dialog closes only through its two options. Each
        // option dismisses the dialog itself.
        dialogRequestPermission = OptionsDialogBuilder().apply {
            setTitle(this@DevicesFragment.getString(R.string.text_permission_request))
            setMessage(this@DevicesFragment.getString(R.string.text_permission_request_message))
            setPositiveOption(
                DialogOption(text = this@DevicesFragment.getString(R.string.text_confirm)) { dialogFragment ->
                    onPermissionDialogConfirm(this@DevicesFragment, dialogFragment)
                })
            setNegativeOption(
                DialogOption(text = this@DevicesFragment.getString(R.string.text_cancel)) { dialogFragment ->
                    onPermissionDialogDismiss(this@DevicesFragment, dialogFragment)
                })
            setCanceledOnTouchOutside(false)
        }

        binding.run {
            titleBar.tvBarTitle.setText(R.string.user_devices_title)
            titleBar.ivBarAction.visibility = View.INVISIBLE
            btnAddByQrCode.setOnClickListener { view ->
                onQrCodeClick(this@DevicesFragment, view)
            }
            btnAddByInput.setOnClickListener { view ->
                onInputClick(this@DevicesFragment, view)
            }
            ivAddDevice.setOnClickListener {
                navigateToAddDevice()
            }

            // Setup pull to refresh
            refreshLayout.setRefreshHeader(refreshHeader)
            refreshLayout.setOnRefreshListener {
                onPullToRefresh(this@DevicesFragment, binding, it)
            }

            // Device Pager
            vpDevices.apply {
                // Every override reads the view model's list anew, so the count, ids and new pages
                // follow the latest emission once notifyDataSetChanged runs.
                adapter =
                    object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                        override fun getItemCount(): Int {
                            val list = viewModel.deviceListStateFlow.value
                            return list.size
                        }

                        // Ids come from the device number's hash, so FragmentStateAdapter can keep
                        // an existing page fragment when the list changes. containsItem must use
                        // the same formula, or kept pages are dropped and recreated.
                        override fun getItemId(position: Int): Long {
                            val list = viewModel.deviceListStateFlow.value
                            return list[position].deviceNumber.hashCode().toLong()
                        }

                        // Tells the adapter whether a kept fragment's id still matches a device.
                        // An empty list answers false, so every old page is removed.
                        override fun containsItem(itemId: Long): Boolean {
                            val list = viewModel.deviceListStateFlow.value
                            if (list.isEmpty()) return false
                            return list.find { it.deviceNumber.hashCode().toLong() == itemId } != null
                        }

                        // The page receives its device under the "device" argument key. Renaming
                        // the key here means changing it wherever the page reads it.
                        override fun createFragment(position: Int): Fragment {
                            val list = viewModel.deviceListStateFlow.value
                            return DeviceHomeItemFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("device", list[position])
                                }
                            }
                        }
                    }

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Writes every page change, whether swiped or set in code, to the view model.
                    // The index collector calls setCurrentItem only when the pager is elsewhere,
                    // so this round trip stops after one step.
                    override fun onPageSelected(position: Int) {
                        viewModel.setSelectedIndex(position)
                    }
                })
            }

            // Setup Mediator
            TabLayoutMediator(tabDevices, vpDevices) { tab, position ->
                // No text... just dots
                configureTab(tab, position)
            }.attach()

            // Receive Bluetooth state changes
            val filter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }

            bluetoothStateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action: String? = intent.action
                    if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                        // A missing EXTRA_STATE defaults to 0, which is not STATE_ON, so only a
                        // switch to on starts the reconnect.
                        val state =
                            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                        if (state == BluetoothAdapter.STATE_ON) {
                            val devices = viewModel.deviceListStateFlow.value
                            val index = viewModel.selectedIndexStateFlow.value.toInt()
                            // Leaves onReceive when the selected index has no device. No
                            // permission check is made here, unlike in reconnectSelectedDevice.
                            val device = devices.getOrNull(index) ?: return
                            viewModel.connectDeviceViaBluetooth(device)
                        }
                    }
                }
            }
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, but the system's Bluetooth
            // state broadcast still arrives.
            ContextCompat.registerReceiver(
                requireContext(),
                bluetoothStateReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // Receive reconnect broadcast to trigger immediate reconnection
            reconnectReceiver = object : BroadcastReceiver() {
                // Does the same selected-device lookup as the Bluetooth receiver, but is triggered
                // by the app's own RECONNECT action. Sending that action from within the app
                // forces a reconnect.
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == "com.zenrevo.ability.charge.RECONNECT") {
                        val devices = viewModel.deviceListStateFlow.value
                        val index = viewModel.selectedIndexStateFlow.value.toInt()
                        val device = devices.getOrNull(index) ?: return
                        viewModel.connectDeviceViaBluetooth(device)
                    }
                }
            }
            // The filter uses the same action string that onReceive checks, so that check is a
            // second guard.
            ContextCompat.registerReceiver(
                requireContext(),
                reconnectReceiver,
                IntentFilter("com.zenrevo.ability.charge.RECONNECT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Each collector runs in the view lifecycle scope and stops with the view. They read each
     * other's flows through .value, so the order in which flows emit decides which snapshot each
     * collector sees.
     */
    override fun onBindingReady(binding: FragmentDevicesBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceListStateFlow.collect {
                // The adapter re-reads the list in every override, so this single call is what
                // makes the pager show a new list.
                binding.vpDevices.adapter?.notifyDataSetChanged()
                // device list is empty
                val isDeviceListEmpty = it.isEmpty()
                // view visibility control
                binding.tvTitle.visibility = if (isDeviceListEmpty) View.GONE else View.VISIBLE
                binding.ivAddDevice.visibility = if (isDeviceListEmpty) View.GONE else View.VISIBLE
                binding.groupNormal.visibility = if (isDeviceListEmpty) View.GONE else View.VISIBLE
                binding.groupEmpty.visibility = if (isDeviceListEmpty) View.VISIBLE else View.GONE

                // Rebinding here keeps the buttons pointing at the new device object for the
                // selected index after the list is replaced, even when the index did not change.
                val index = viewModel.selectedIndexStateFlow.value.toInt()
                it.getOrNull(index)?.let { device ->
                    bindDeviceActions(device)
                }
            }
        }
        // return to the first device when the device count grows
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceListStateFlow.map { it.size }.collect {
                // errorCode2 is read before setErrorCode receives the new size. When it is set and
                // smaller than the size, the pager jumps to page 0 without animation. Example:
                // errorCode2 2 and a new size of 3 move to page 0; errorCode2 3 and size 3 leave
                // the pager alone.
                val errorCode2 = viewModel.errorCode2
                if (errorCode2 != null && it >= 0 && errorCode2 < it) {
                    binding.vpDevices.setCurrentItem(0, false)
                }
                // Runs after the comparison, so the check above sees errorCode2 as it stood before
                // this emission's size was passed in.
                viewModel.setErrorCode(it)
            }
        }

        // Observe Device Changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedIndexStateFlow.collect {
                // -1 means nothing is selected. The pager is left alone and no device work starts.
                if (it != -1) {
                    if (binding.vpDevices.currentItem != it) {
                        // Moves only when the pager shows another page, which avoids a second
                        // onPageSelected round for the page already shown.
                        binding.vpDevices.setCurrentItem(it, true)
                    }
                }
                if (it != -1) {
                    val list = viewModel.deviceListStateFlow.value
                    list.getOrNull(it)?.let { device ->
                        viewModel.startRefreshIntervalTask(device)
                        val fr = parentFragment
                        // Bluetooth connection starts only while the parent is HomeFragment with
                        // its devices tab selected and all permissions are held. The info refresh
                        // and button binding below run either way.
                        if (fr is HomeFragment && fr.isDevicesTabSelected()) {
                            val context = this@DevicesFragment.requireContext()
                            val permissions = PermissionUtils.getPermissions()
                            if (PermissionUtils.hasPermissions(context, permissions)) {
                                viewModel.connectDeviceViaBluetooth(device)
                            }
                        }
                        viewModel.refreshDeviceInfo(device)
                        bindDeviceActions(device)
                    }
                }
            }
        }

        // Show or hide the loading state
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventStateFlow.collect {
                // Any non-null event shows the loading dialog and null hides it. The event's
                // content is not read.
                if (it != null) showLoadingDialog() else dismissLoadingDialog()
            }
        }

        // Observe SDK Permissions
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sdkPermissionsStateFlow.collect {
                if (it != null) {
                    // Resetting the flag right after handling means a recreated view, collecting
                    // the flow anew, does not handle the same value a second time.
                    checkPermission(it)
                    // Reset permissions to default
                    viewModel.clearSdkPermissionsFlag()
                }
            }
        }

        // Package Update
        viewLifecycleOwner.lifecycleScope.launch {
            // update pairs a device with a flag. The dot shows only when that device equals the
            // selected one and the flag is true. A null emission leaves the dot as it was. Nothing
            // else here touches the dot, so it is not re-evaluated when the selection changes.
            viewModel.packageAvailableStateFlow.collect { update ->
                if (update != null) {
                    // If there is an update, show the icon
                    viewModel.deviceListStateFlow.value.let { list ->
                        // Device Index
                        val index = viewModel.selectedIndexStateFlow.first()

                        // Select Device
                        list.getOrNull(index)?.let { device ->
                            binding.dotDeviceFirmwareUpdate.visibility = if (update.first == device && update.second) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }
                }
            }
        }

        // Observe Charging Config Changes
        viewLifecycleOwner.lifecycleScope.launch {
            // The pair carries the device and its configuration, which may be null. A null pair or
            // configuration clears every schedule flag, empties the status text and hides the dot
            // and the next-window group.
            viewModel.chargingConfigStateFlow.collect {
                // Update user interface
                updateChargingSchedules(binding, it)
            }
        }

    }

    /**
     * Marks the view model's popup flag and shows the permission error toast. It is reached from
     * checkPermission and from the dialog's cancel option.
     */
    override fun onPermissionDenied() {
        // Handle failure
        Timber.d("onRequestPermissionsFailed: ")
        viewModel.setSdkPermissionsPopupFlag(true)
        ToastUtils.showToastFromResource(
            requireContext(),
            R.string.permission_error
        )
    }

    /**
     * Uses the pager's current page, not the selected-index flow. The two agree once the index
     * collector has moved the pager.
     */
    override fun onPermissionGranted() {
        // Handle success
        Timber.d("onRequestPermissionsSuccess: ")
        val binding = requireBinding()
        val index = binding.vpDevices.currentItem
        // Select Device
        viewModel.deviceListStateFlow.value.getOrNull(index)?.let { device ->
            viewModel.connectDeviceViaBluetooth(device)
        }
    }

    // ===== Device Bindings =====

    private fun bindDeviceActions(device: AbbDevice) {
        // Called on every list emission and index change. The three listeners are replaced so they
        // capture the device passed in now.
        val binding = requireBinding()

        // Details Button
        binding.btnDeviceDetails.setOnClickListener {
            onDetailsClick(device, this, it)
        }

        // Settings Button
        binding.btnDeviceSettings.setOnClickListener {
            onSettingsClick(this, device, it)
        }

        // Charge Button
        binding.btnDeviceCharge.setOnClickListener {
            onChargeClick(device, this, it)
        }
    }

    // ===== Charging Schedules =====


    private fun updateChargingSchedules(
        binding: FragmentDevicesBinding,
        dataPair: Pair<AbbDevice, AbbDeviceChargingConfiguration?>?
    ) {
        // Derives four flags and picks the status text in the order free charging, V1, V2, legacy.
        // The next-window section below checks V2 before V1. With no configuration every flag is
        // false.
        val data = dataPair?.second
        val chargingSchedulesV1 = data?.chargingSchedules?.schedules
        val chargingSchedulesV2 = data?.chargingSchedulesV2?.schedules
        val chargingSchedulesLegacy = data?.chargingSchedulesLegacy?.schedule
        val freeCharging = data?.freeVending?.enabled == true
        val hasChargingScheduleV1 =
            chargingSchedulesV1?.any { it.status == AbbChargingSchedule.Status.ENABLE } == true
        // An enabled schedule counts when it repeats, when it is one-time and starts after now, or
        // when it is one-time and now lies strictly between its start and end. A missing end date
        // is read as LocalDate.MAX, so such a window never ends. Example: a one-time 08:00–18:00
        // window today counts at 12:00 but not at 19:00.
        val hasChargingScheduleV2 = chargingSchedulesV2?.any {
            val now = LocalDateTime.now()
            val isRepeatAlways =
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT
            val isOneTime =
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME
            val isOneTimeStart = isOneTime &&
                    LocalDateTime.of(it.startDate, it.startTime).isAfter(now)
            val isOneTimeValid = isOneTime &&
                    LocalDateTime.of(it.startDate, it.startTime).isBefore(now) &&
                    LocalDateTime.of(it.endDate ?: LocalDate.MAX, it.endTime).isAfter(now)
            return@any it.status == AbbChargingScheduleV2.Status.ENABLE &&
                    (isRepeatAlways || isOneTimeStart || isOneTimeValid)
        } == true
        // The legacy configuration holds one schedule, which counts only when it is enabled and
        // has a routine.
        val hasChargingScheduleLegacy =
            chargingSchedulesLegacy?.status == AbbChargingScheduleLegacy.Status.ENABLE && chargingSchedulesLegacy.routine != null

        // Update texts on dashboard
        binding.tvChargingModeStatus.text = when {
            freeCharging -> getString(R.string.user_devices_free_charging_enabled)
            hasChargingScheduleV1 -> getString(R.string.user_devices_charging_schedule_enabled)
            hasChargingScheduleV2 -> getString(R.string.user_devices_charging_schedule_enabled)
            hasChargingScheduleLegacy -> getString(R.string.user_devices_charging_schedule_enabled)
            else -> ""
        }
        // Status dot is shown when free charging or any schedule is active
        binding.dotDeviceChargingModeStatus.visibility = if (freeCharging || hasChargingScheduleV1 || hasChargingScheduleV2 || hasChargingScheduleLegacy)
            View.VISIBLE else View.GONE
        // next charger time
        if (hasChargingScheduleV2) {
            // The !! holds because hasChargingScheduleV2 is true only for a non-null list.
            // Repeating schedules become one dated entry per weekday, entries with no end date are
            // dropped, and the earliest future start wins. A one-time window already running has a
            // past start and is filtered out, so the group hides unless a later window exists.
            val range = chargingSchedulesV2!!
                .filter { isEnabledV2(it) }
                .flatMap { schedule -> expandRepeatV2(schedule) }
                .filter { it.endDate != null }
                .filter { isStartAfterNowV2(it) }
                .sortedWith(
                    compareBy {
                        LocalDateTime.of(it.startDate, it.startTime)
                    }
                )
                .firstOrNull()
            if (range != null) {
                binding.groupNextSchedule.visibility = View.VISIBLE
                val startDate = range.startDate.format(dateFormatter)
                val startTime = range.startTime.format(timeFormatter)
                val endDate =
                    range.endDate?.format(dateFormatter).orEmpty()
                val endTime =
                    range.endTime?.format(timeFormatter).orEmpty()
                binding.tvNextSchedule.text = getString(
                    R.string.user_devices_charging_schedule_next,
                    startDate, startTime, endDate, endTime
                )
            } else {
                binding.groupNextSchedule.visibility = View.GONE
            }
        } else if (hasChargingScheduleV1) {
            // schedule ranges need at least one routine because scheduleRanges reads
            // routines.first(). The earliest future start across all ranges is shown, using that
            // pair's start and end.
            val range = chargingSchedulesV1!!
                .filter { isEnabledV1(it) }
                .filter { hasRoutines(it) }
                .flatMap { schedule -> scheduleRanges(schedule) }
                .filter { isAfterNow(it) }
                .sortedBy { it.first }
                .firstOrNull()
            if (range != null) {
                binding.groupNextSchedule.visibility = View.VISIBLE
                val startDate = range.first.toLocalDate().format(dateFormatter)
                val startTime = range.first.toLocalTime().format(timeFormatter)
                val endDate = range.second.toLocalDate().format(dateFormatter)
                val endTime = range.second.toLocalTime().format(timeFormatter)
                binding.tvNextSchedule.text = getString(
                    R.string.user_devices_charging_schedule_next,
                    startDate, startTime, endDate, endTime
                )
            } else {
                binding.groupNextSchedule.visibility = View.GONE
            }
        }else if (hasChargingScheduleLegacy) {
            // Builds the next occurrence from the routine's clock times. Example: at 15:00, a
            // 08:00–06:00 routine starts tomorrow at 08:00, and since its end is before its start
            // it ends the day after at 06:00. Seconds and nanoseconds carry over from now, but the
            // HH:mm format hides them.
            val item = chargingSchedulesLegacy?.routine
            if (item != null) {
                binding.groupNextSchedule.visibility = View.VISIBLE
                val now = LocalDateTime.now()
                val startDateTime = if (item.startTime.isBefore(now.toLocalTime())) {
                    now.plusDays(1)
                } else {
                    now
                }.withHour(item.startTime.hour).withMinute(item.startTime.minute)
                val endDateTime = if (item.endTime.isBefore(item.startTime)) {
                    startDateTime.plusDays(1)
                } else {
                    startDateTime
                }.withHour(item.endTime.hour).withMinute(item.endTime.minute)
                val startDate = startDateTime.toLocalDate().format(dateFormatter)
                val startTime = startDateTime.toLocalTime().format(timeFormatter)
                val endDate = endDateTime.toLocalDate().format(dateFormatter)
                val endTime = endDateTime.toLocalTime().format(timeFormatter)
                binding.tvNextSchedule.text = getString(
                    R.string.user_devices_charging_schedule_next,
                    startDate, startTime, endDate, endTime
                )
            }
        } else {
            // Reached when no schedule flag is set, so free charging alone never shows a next
            // window.
            binding.groupNextSchedule.visibility = View.GONE
        }

    }

    private fun isEnabledV2(schedule: AbbChargingScheduleV2) =
        schedule.status == AbbChargingScheduleV2.Status.ENABLE

    /**
     * A non-repeating schedule passes through unchanged. A repeating one becomes one copy per
     * repeat day, dated to that day's next occurrence. The offset is the difference of the two
     * ordinals wrapped into 0–6. Today counts only if its start time is still ahead; otherwise it
     * moves a week on. Example: ordinal 0 against today's ordinal 2 gives -2, then 5 days. The
     * same day at 10:00 with an 08:00 start gives 7.
     */
    private fun expandRepeatV2(
        base: AbbChargingScheduleV2
    ): List<AbbChargingScheduleV2> {
        if (base.repeatMode != AbbChargingScheduleV2.RepeatMode.REPEAT) return listOf(base)
        val result = mutableListOf<AbbChargingScheduleV2>()
        for (weekDay in base.repeatDays) {
            val now = LocalDateTime.now()
            val daysUntilNext = (weekDay.ordinal.toLong() - now.dayOfWeek.ordinal.toLong())
                .let { diff ->
                    if (diff < 0) {
                        diff + 7
                    } else {
                        if (diff == 0L && now.toLocalTime().isBefore(base.startTime)) {
                            diff
                        } else if (diff == 0L) {
                            diff + 7
                        } else {
                            diff
                        }
                    }
                }
            val startDate = now.plusDays(daysUntilNext).toLocalDate()
            // An end time earlier than the start means the window crosses midnight, so 22:00–06:00
            // ends on the next date.
            val endDate = if (base.endTime.isBefore(base.startTime)) {
                startDate.plusDays(1)
            } else {
                startDate
            }
            // Builds a new instance, so base itself is not changed.
            result.add(
                AbbChargingScheduleV2(
                    id = base.id,
                    status = base.status,
                    repeatMode = base.repeatMode,
                    repeatDays = base.repeatDays,
                    startDate = startDate,
                    endDate = endDate,
                    startTime = base.startTime,
                    endTime = base.endTime,
                )
            )
        }
        return result
    }

    /**
     * Joins the start date and time and compares with now. Any exception counts as not upcoming,
     * which drops that entry.
     */
    private fun isStartAfterNowV2(schedule: AbbChargingScheduleV2): Boolean {
        return try {
            LocalDateTime.of(schedule.startDate, schedule.startTime).isAfter(LocalDateTime.now())
        } catch (e: Exception) {
            false
        }
    }

    private fun isEnabledV1(schedule: AbbChargingSchedule) =
        schedule.status == AbbChargingSchedule.Status.ENABLE

    private fun hasRoutines(schedule: AbbChargingSchedule) =
        schedule.routines.isNotEmpty()

    /**
     * Only each schedule's first routine is used. Callers must filter out schedules with no
     * routines, or first() throws NoSuchElementException.
     */
    private fun scheduleRanges(
        schedule: AbbChargingSchedule
    ): List<Pair<LocalDateTime, LocalDateTime>> {
        val now = LocalDateTime.now()
        // Repeating schedules use the same weekday offset rule as expandRepeatV2, including the
        // move to next week when today's start has passed.
        return if (schedule.repeatMode == AbbChargingSchedule.RepeatMode.REPEAT) {
            val ranges = mutableListOf<Pair<LocalDateTime, LocalDateTime>>()
            for (weekDay in schedule.repeatDays) {
                val routine = schedule.routines.first()
                val startTime = routine.startTime
                val endTime = routine.endTime
                val daysUntilNext = (weekDay.ordinal.toLong() - now.dayOfWeek.ordinal.toLong())
                    .let { diff ->
                        if (diff < 0) {
                            diff + 7
                        } else {
                            if (diff == 0L && now.toLocalTime().isBefore(startTime)) {
                                diff
                            } else if (diff == 0L) {
                                diff + 7
                            } else {
                                diff
                            }
                        }
                    }
                val startDate = now.plusDays(daysUntilNext).toLocalDate()
                val endDate = if (endTime.isBefore(startTime)) {
                    startDate.plusDays(1)
                } else {
                    startDate
                }
                ranges.add(
                    Pair(
                        LocalDateTime.of(startDate, startTime),
                        LocalDateTime.of(endDate, endTime)
                    )
                )
            }
            ranges
        } else {
            // Uses today unless both the start and end times have already passed, and then
            // tomorrow. Example at 12:00: 08:00–10:00 moves to tomorrow. 08:00–14:00 stays today
            // with a past start, so isAfterNow drops it later. 22:00–02:00 at 01:00 stays today,
            // since 22:00 is not before 01:00.
            val routine = schedule.routines.first()
            val startTime = routine.startTime
            val endTime = routine.endTime
            var date = LocalDate.now()
            if (startTime.isBefore(now.toLocalTime()) && endTime.isBefore(now.toLocalTime())) {
                date = date.plusDays(1)
            }
            val endDate = if (endTime.isBefore(startTime)) {
                date.plusDays(1)
            } else {
                date
            }
            listOf(
                Pair(
                    LocalDateTime.of(date, startTime),
                    LocalDateTime.of(endDate, endTime)
                )
            )
        }
    }

    /**
     * Only the start is compared, so a range already in progress counts as past. An exception also
     * counts as past.
     */
    private fun isAfterNow(range: Pair<LocalDateTime, LocalDateTime>): Boolean {
        return try {
            range.first.isAfter(LocalDateTime.now())
        } catch (e: Exception) {
            false
        }
    }

    // ===== Event Handlers =====

    private fun onQrCodeClick(fragment: DevicesFragment, view: View) {
        fragment.navigateToAddDevice("qrCode")
    }

    private fun onInputClick(fragment: DevicesFragment, view: View) {
        fragment.navigateToAddDevice("input")
    }

    /**
     * The header closes right after the new list is requested, not when it arrives. The list
     * collector updates the pager whenever the new list is emitted.
     */
    private fun onPullToRefresh(
        fragment: DevicesFragment,
        binding: FragmentDevicesBinding,
        it: Any
    ) {
        fragment.viewModel.refreshDeviceList()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Shared devices get a no-access toast. Other devices open the firmware-update destination
     * with the device.
     */
    private fun onDetailsClick(device: AbbDevice, fragment: DevicesFragment, view: View) {
        if (device.isShared == true) {
            ToastUtils.showToastFromResource(
                fragment.requireContext(),
                R.string.user_devices_no_access
            )
        } else {
            fragment.findNavController()
                .navigate(NavDirectionsProvider.firmwareUpdate(device))
        }
    }

    /**
     * Navigates only while the current destination is the home screen. A second tap after the
     * first navigation finds another destination and does nothing.
     */
    private fun onSettingsClick(
        fragment: DevicesFragment,
        device: AbbDevice,
        view: View
    ) {
        // Handle from HomeFragment Directly
        fragment.findNavController().currentDestination?.let {
            if (it.id == R.id.homeFragment) {
                fragment.findNavController()
                    .navigate(NavDirectionsProvider.chargeHistory(device, true, false))
            }
        }
    }

    private fun onChargeClick(
        device: AbbDevice,
        fragment: DevicesFragment,
        view: View
    ) {
        // Shared devices are refused before any connection check.
        if (device.isShared == true) {
            ToastUtils.showToastFromResource(
                fragment.requireContext(),
                R.string.user_devices_no_access
            )
            return
        }

        val netStateFlow = fragment.viewModel.netStateFlow.value
        val bleConnection = fragment.viewModel.bleConnectionStateFlow.value

        val netState = netStateFlow?.second
        // Blocks only when Bluetooth is not connected and the network state is exactly NET_NONE. A
        // null network pair does not block. Example: Bluetooth disconnected with NET_NONE shows
        // the toast; Bluetooth disconnected with a null pair falls through to the support check.
        if (bleConnection?.second != AbbDeviceBleConnectionState.CONNECTED && netState == AbbDeviceNetState.NET_NONE) {
            ToastUtils.showToastFromResource(
                fragment.requireContext(),
                R.string.device_not_connected
            )
            return
        }
        // The support type picks one of three charging-mode screens. For the other two types it
        // shows a toast saying whether the model or the version lacks support.
        when (device.hasChargingModeSupport()) {
            AbbDevice.ChargingModeSupportType.SUPPORTED_V2 -> {
                fragment.findNavController().navigate(NavDirectionsProvider.chargingModeV2(device))
            }
            AbbDevice.ChargingModeSupportType.SUPPORTED_V1 -> {
                fragment.findNavController().navigate(NavDirectionsProvider.chargingMode(device))
            }
            AbbDevice.ChargingModeSupportType.SUPPORTED_LEGACY -> {
                fragment.findNavController().navigate(NavDirectionsProvider.chargingModeLegacy(device))
            }
            AbbDevice.ChargingModeSupportType.MODEL_UNSUPPORTED -> {
                ToastUtils.showToastFromResource(
                    fragment.requireContext(),
                    R.string.user_device_model_does_not_support_charging
                )
            }
            AbbDevice.ChargingModeSupportType.VERSION_UNSUPPORTED -> {
                ToastUtils.showToastFromResource(
                    fragment.requireContext(),
                    R.string.user_device_version_does_not_support_charging
                )
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * Cancel path: sets the popup flag, runs the denial handler (which sets the flag again and
     * shows a toast), then closes the dialog.
     */
    private fun onPermissionDialogDismiss(
        fragment: DevicesFragment,
        dialogFragment: DialogFragment
    ) {
        fragment.viewModel.setSdkPermissionsPopupFlag(true)
        fragment.onPermissionDenied()
        dialogFragment.dismiss()
    }

    private fun onPermissionDialogConfirm(
        fragment: DevicesFragment,
        dialogFragment: DialogFragment
    ) {
        // Requests the same permission set that checkPermission tested, then closes the dialog.
        fragment.permissionRequestLauncher.launch(PermissionUtils.getPermissions())
        dialogFragment.dismiss()
    }
}
