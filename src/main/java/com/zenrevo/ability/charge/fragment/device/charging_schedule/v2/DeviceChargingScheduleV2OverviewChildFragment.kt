/*
 * Shows the charging schedules of one repeat mode for the device in the shared view model, split
 * into an enabled list and a disabled list, and lets the user add, edit or remove them through
 * dialogs. onBindingCreated reads the mode from the arguments, fills in the device texts and
 * attaches two adapters that start empty. The lists fill only when updateSchedules is given the
 * full schedule list, which it filters to this mode, sorts, splits by status and uses to limit
 * adding. Every save or delete is handed to the view model, and the fragment keeps no schedule
 * list of its own.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2

import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingScheduleV2OverviewChildBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.dialog.TitleDialogFragment
import app.settings.network.ChargingScheduleEditorDialog
import java.time.LocalDateTime
import app.util.Logger
import app.charge.viewmodel.DeviceChargingScheduleViewModel

class DeviceChargingScheduleV2OverviewChildFragment :
    HiltChildFragmentBase<FragmentDeviceChargingScheduleV2OverviewChildBinding, DeviceChargingScheduleViewModel>(
        FragmentDeviceChargingScheduleV2OverviewChildBinding::inflate
    ) {

    /**
     * Set each time showAddScheduleDialog runs, so dismissAddScheduleDialog acts on whichever add
     * dialog was stored last.
     */
    private var addScheduleDialog: TitleDialogFragment? = null
    private var editScheduleDialog: TitleDialogFragment? = null

    // Shared with the other schedule screens through the navigation graph's back stack entry
    private val viewModel: DeviceChargingScheduleViewModel by hiltNavGraphViewModels(
        R.id.navgraph_charging
    )
    
    /**
     * Assigned in onBindingCreated and shared by both adapters, the title, the edit dialog and the
     * filter in updateSchedules, so all of them work on the same mode.
     */
    private lateinit var repeatMode: AbbChargingScheduleV2.RepeatMode
    private lateinit var enabledChargingScheduleAdapter: ChargingScheduleAdapter
    private lateinit var enabledChargingScheduleLayoutManager: LinearLayoutManager
    private lateinit var disabledChargingScheduleAdapter: ChargingScheduleAdapter
    private lateinit var disabledChargingScheduleLayoutManager: LinearLayoutManager

    /**
     * Does nothing when no add dialog has been shown yet, because of the safe call.
     */
    fun dismissAddScheduleDialog() {
        addScheduleDialog?.dismiss()
    }

    fun dismissEditScheduleDialog() {
        editScheduleDialog?.dismiss()
    }

    override fun provideViewModel(): DeviceChargingScheduleViewModel {
        return viewModel
    }

    override fun onBindingCreated(binding: FragmentDeviceChargingScheduleV2OverviewChildBinding) = with(binding) {
        // valueOf throws IllegalArgumentException when the stored string matches no constant.
        // Missing arguments or a missing key fall back to ONE_TIME.
        repeatMode = arguments?.getString("KEY_REPEAT_MODE")
            ?.let { AbbChargingScheduleV2.RepeatMode.valueOf(it) }
            ?: AbbChargingScheduleV2.RepeatMode.ONE_TIME

        // Reads a single snapshot of the state, so later device changes do not reach these texts
        // here. A null device gives empty text.
        tvSettingDeviceNumber.text = provideViewModel().state.value.device?.deviceNumber.orEmpty()
        tvSettingDeviceFirmwareVersion.text =
            provideViewModel().state.value.device?.softVersion?.toString().orEmpty()

        // Tapping an item opens the edit dialog, and the trailing lambda opens the delete
        // confirmation for that schedule.
        enabledChargingScheduleAdapter = ChargingScheduleAdapter(
            repeatMode,
            emptyList(),
            { showEditScheduleDialog(it) }
        ) { showEnabledScheduleMenu(it) }
        enabledChargingScheduleLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        disabledChargingScheduleAdapter = ChargingScheduleAdapter(
            repeatMode,
            emptyList(),
            { showEditScheduleDialog(it) }
        ) { showDisabledScheduleMenu(it) }
        disabledChargingScheduleLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        rvEnableChargingScheduleList.layoutManager = enabledChargingScheduleLayoutManager
        rvEnableChargingScheduleList.adapter = enabledChargingScheduleAdapter
        rvDisableChargingScheduleList.layoutManager = disabledChargingScheduleLayoutManager
        rvDisableChargingScheduleList.adapter = disabledChargingScheduleAdapter
        tvChargingScheduleTitle.text = getString(
            when (repeatMode) {
                // Any mode other than ONE_TIME and REPEAT gets the holiday title.
                AbbChargingScheduleV2.RepeatMode.ONE_TIME -> R.string.common_one_time
                AbbChargingScheduleV2.RepeatMode.REPEAT -> R.string.common_repeat
                else -> R.string.common_holiday
            }
        )

        btnAddNewChargingSchedule.setOnClickListener { showAddScheduleDialog(repeatMode) }
    }

    private fun showAddScheduleDialog(mode: AbbChargingScheduleV2.RepeatMode) {
        val dialog = TitleDialogFragment()
        val editor = ChargingScheduleEditorDialog().apply {
            // If getUnusedId returns null, the editor still gets id 0.
            setScheduleId(
                provideViewModel().getUnusedId(mode) ?: 0
            )
            setRepeatMode(mode)
        }
        dialog.setShowCloseButton(false)
        // The saved schedule goes to addSchedule. The visible lists change only when
        // updateSchedules is called again.
        editor.setOnSaveListener {
            dialog.dismiss()
            Logger.debug("addSchedule: $it")
            provideViewModel().addSchedule(it)
        }
        // A schedule that is still being added is not yet in the view model, so delete only closes
        // the dialog.
        editor.setOnDeleteListener { dialog.dismiss() }
        editor.setOnCancelListener {
            dialog.dismiss()
        }
        dialog.setContent(editor)
        addScheduleDialog = dialog
        dialog.show(childFragmentManager, DeviceChargingScheduleV2OverviewChildFragment::class.simpleName)
    }

    private fun showEditScheduleDialog(schedule: AbbChargingScheduleV2) {
        val dialog = TitleDialogFragment()
        val editor = ChargingScheduleEditorDialog().apply {
            // The editor starts from the existing schedule, but its mode comes from the fragment.
            // The filter in updateSchedules keeps the two equal for any schedule shown in these
            // lists.
            setSchedule(schedule)
            setRepeatMode(repeatMode)
        }
        dialog.setShowCloseButton(false)
        editor.setOnSaveListener {
            dialog.dismiss()
            Logger.debug("editSchedule: $it")
            // Passes the schedule captured when the dialog opened, together with the edited copy
            // from the editor.
            provideViewModel().updateSchedule(schedule, it)
        }
        editor.setOnDeleteListener {
            dialog.dismiss()
            provideViewModel().removeSchedule(schedule)
        }
        editor.setOnCancelListener {
            dialog.dismiss()
        }
        dialog.setContent(editor)
        editScheduleDialog = dialog
        dialog.show(childFragmentManager, DeviceChargingScheduleV2OverviewChildFragment::class.simpleName)
    }

    /**
     * Non-cancelable confirmation, so only Remove or Cancel can close it. Only Remove calls
     * removeSchedule.
     */
    private fun showDisabledScheduleMenu(schedule: AbbChargingScheduleV2) {
        OptionsDialogBuilder().also {
            it.setTitle(getString(R.string.device_charging_title_delete_schedule_confirmation_v2))
            it.setPositiveOption(
                DialogOption(getString(R.string.common_remove)) {
                    it.dismiss()
                    provideViewModel().removeSchedule(schedule)
                }
            )
            it.setNegativeOption(
                DialogOption(getString(R.string.common_cancel)) {
                    it.dismiss()
                }
            )
            it.setCancelable(false)
            it.show(childFragmentManager, DeviceChargingScheduleV2OverviewChildFragment::class.simpleName)
        }
    }

    private fun showEnabledScheduleMenu(schedule: AbbChargingScheduleV2) {
        OptionsDialogBuilder().also {
            it.setTitle(getString(R.string.device_charging_title_delete_schedule_confirmation_v2))
            it.setPositiveOption(
                DialogOption(getString(R.string.common_remove)) {
                    it.dismiss()
                    provideViewModel().removeSchedule(schedule)
                }
            )
            it.setNegativeOption(
                DialogOption(getString(R.string.common_cancel)) {
                    it.dismiss()
                }
            )
            it.setCancelable(false)
            it.show(childFragmentManager, DeviceChargingScheduleV2OverviewChildFragment::class.simpleName)
        }
    }

    @Suppress("NestedBlockDepth")
    fun updateSchedules(data: List<AbbChargingScheduleV2>) {
        // Call only after onBindingCreated has run, because the adapters are lateinit and reading them
        // earlier throws UninitializedPropertyAccessException.
        with(requireBinding()) {
            // Latest start first
            val list = data.filter { it.repeatMode == repeatMode }
                .sortedWith { o1, o2 ->
                    LocalDateTime.of(o2.startDate, o2.startTime) compareTo
                            LocalDateTime.of(o1.startDate, o1.startTime)
                }
            // Schedules whose status is neither ENABLE nor DISABLE appear in neither list, but
            // they still count in list.size below.
            val enableList = list.groupBy { it.status }.run {
                get(AbbChargingScheduleV2.Status.ENABLE) ?: emptyList()
            }
            val disableList = list.groupBy { it.status }.run {
                get(AbbChargingScheduleV2.Status.DISABLE) ?: emptyList()
            }
            enabledChargingScheduleAdapter.setData(enableList)
            disabledChargingScheduleAdapter.setData(disableList)
            // Counts schedules of this mode in both statuses. With 9 schedules the button stays
            // enabled, and with 10 or more it is disabled.
            btnAddNewChargingSchedule.isEnabled = list.size < 10
            // The empty placeholder shows only when no schedule of this mode exists at all.
            groupEmpty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
    }
}
