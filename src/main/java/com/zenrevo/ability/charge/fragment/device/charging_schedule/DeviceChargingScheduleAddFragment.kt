/*
 * Builds a new V1 schedule inside the shared ChargingScheduleViewModel. Click and tab handlers
 * write the times, the repeat mode and the days into its state. Collectors started in
 * onBindingReady copy each field of that state back into the views. onBindingCreated must run
 * first, because the repeat-days collector uses daySelectionAdapter, which is assigned there.
 * Confirm sends one AbbChargingSchedule to the view model. The add result then either returns to
 * the overview or shows a failure dialog.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule

import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.charge.viewmodel.ChargingScheduleViewModel
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.dialog.TitleDialogFragment
import app.settings.network.TimePickerFragment
import app.ui.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingScheduleAddBinding
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Adds a V1 charging schedule: start and end time, one time (today) or repeating on chosen days.
 * The view model is the overview's, so the new schedule shows there on return.
 */
class DeviceChargingScheduleAddFragment :
    AddScheduleBaseFragment<FragmentDeviceChargingScheduleAddBinding, ChargingScheduleViewModel>(
        FragmentDeviceChargingScheduleAddBinding::inflate
    ) {

    // Shared with the overview, which set one time for today before navigating here
    private val viewModel by hiltNavGraphViewModels<ChargingScheduleViewModel>(R.id.nav_charging_schedule)

    override fun provideViewModel() = viewModel

    /**
     * HH is the 24-hour clock with zero padding, so 9:05 PM shows as 21:05 and 7:30 AM as 07:30.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    // Tab positions follow the enum: ONE_TIME, REPEAT
    private val repeatModes = AbbChargingSchedule.RepeatMode.entries

    /**
     * This is lateinit and is assigned in onBindingCreated, so reading it before that throws.
     */
    private lateinit var daySelectionAdapter: DaySelectionAdapter

    override fun onBindingCreated(binding: FragmentDeviceChargingScheduleAddBinding) {
        binding.toolbar.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.toolbar.tvTitle.setText(R.string.charging_schedule_title_add)
        binding.tvStartTime.setOnClickListener {
            // The picked time only goes into the view model. The label changes through the
            // startTime collector, not here.
            showTimePicker(viewModel.state.value.startTime) { viewModel.setStartTime(it) }
        }
        binding.tvEndTime.setOnClickListener {
            showTimePicker(viewModel.state.value.endTime) { viewModel.setEndTime(it) }
        }
        // Tabs are added in enum order, so a tab's position is its index in repeatModes. Adding or
        // reordering tabs must keep that match.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.charging_schedule_tab_one_time))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.charging_schedule_tab_repeat))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting the tab that matches the state (as the collector does) changes nothing,
                // so the chosen days are kept.
                val repeatMode = repeatModes[tab.position]
                if (repeatMode != viewModel.state.value.repeatMode) {
                    viewModel.setRepeatMode(repeatMode)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The adapter hands over its own set, so a copy goes into the state.
        daySelectionAdapter = DaySelectionAdapter { viewModel.setRepeatDays(it.toSet()) }
        binding.rvRepeatDays.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvRepeatDays.adapter = daySelectionAdapter
        binding.btnConfirm.setOnClickListener {
            val state = viewModel.state.value
            // Confirm does nothing while either time is unset, whatever the button's enabled
            // state.
            val startTime = state.startTime ?: return@setOnClickListener
            val endTime = state.endTime ?: return@setOnClickListener
            // The overview allows at most seven schedules, so a free id is expected here.
            val id = viewModel.findFreeScheduleId() ?: return@setOnClickListener
            // The schedule is built as enabled, with a single routine. repeatDays is passed as the
            // state holds it, even in one-time mode.
            viewModel.addChargingSchedule(
                AbbChargingSchedule(
                    id,
                    AbbChargingSchedule.Status.ENABLE,
                    state.repeatMode,
                    state.repeatDays,
                    listOf(AbbChargingSchedule.Routine(startTime, endTime))
                )
            )
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingScheduleAddBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector maps the state to one field and drops repeats, so a view updates only
            // when its own value changes. All of them stop with the view lifecycle scope.
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) showLoadingDialog() else dismissLoadingDialog()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.startTime }.distinctUntilChanged().collect {
                // A null time shows a prompt string instead. For example, 08:00 shows as 08:00.
                binding.tvStartTime.text = it?.format(timeFormatter) ?: getString(R.string.set_schedule_set_time)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.endTime }.distinctUntilChanged().collect {
                binding.tvEndTime.text = it?.format(timeFormatter) ?: getString(R.string.set_schedule_end_time)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.repeatMode }.distinctUntilChanged().collect {
                // The tab follows the state, so a mode set before this screen opened, or set from
                // elsewhere, is reflected here.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(repeatModes.indexOf(it)))
                // One time is always today, so the days are chosen only when repeating.
                binding.rvRepeatDays.visibility =
                    if (it == AbbChargingSchedule.RepeatMode.REPEAT) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.repeatDays }.distinctUntilChanged().collect {
                // distinctUntilChanged compares sets by value, so a new set holding the same days
                // does not reach the adapter again.
                daySelectionAdapter.updateSelection(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.shouldEnableConfirmButton }.distinctUntilChanged().collect {
                // The view model alone decides whether confirming is allowed.
                binding.btnConfirm.isEnabled = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips the null that follows clearing. distinctUntilChanged drops a result
            // equal to the previous one.
            viewModel.state.mapNotNull { it.resultAddChargingSchedule }.distinctUntilChanged().collect {
                // Only a schedule found on the charger afterwards returns to the overview.
                if (it.getOrNull() == true) {
                    findNavController().navigateUp()
                } else {
                    // A failed result, or a success holding false, ends here. The dialog cannot be
                    // cancelled, so only its option closes it.
                    OptionsDialogBuilder().apply {
                        setTitle(getString(R.string.set_schedule_fail_title))
                        setPositiveOption(DialogOption(getString(R.string.set_schedule_fail)) { dialog -> dialog.dismiss() })
                        setCancelable(false)
                    }.show(parentFragmentManager, DeviceChargingScheduleAddFragment::class.simpleName)
                }
                // Clears resultAddChargingSchedule
                viewModel.clearStartTime()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new non-null duplicate flag shows the toast once.
            viewModel.state.mapNotNull { it.resultHasDuplicatedTimeRange }.distinctUntilChanged().collect {
                ToastUtils.showToastFromResource(requireContext(), R.string.charging_schedule_duplication_message)
                // Clears resultHasDuplicatedTimeRange
                viewModel.clearEndTime()
            }
        }
    }

    /**
     * Wraps a TimePickerFragment in a TitleDialogFragment that has no close button. Cancel only
     * dismisses. A pick dismisses first and then passes the time to onPicked.
     */
    private fun showTimePicker(time: LocalTime?, onPicked: (LocalTime) -> Unit) {
        val dialog = TitleDialogFragment()
        dialog.setContent(TimePickerFragment().apply {
            // Opens at the stored time, or at the current time when none is set yet.
            setSelectedTime(time ?: LocalTime.now())
            setCancelListener { dialog.dismiss() }
            setTimeListener {
                dialog.dismiss()
                onPicked(it)
            }
        })
        dialog.setShowCloseButton(false)
        // Uses the same parent fragment manager and class-name tag as the failure dialog.
        dialog.show(parentFragmentManager, DeviceChargingScheduleAddFragment::class.simpleName)
    }
}
