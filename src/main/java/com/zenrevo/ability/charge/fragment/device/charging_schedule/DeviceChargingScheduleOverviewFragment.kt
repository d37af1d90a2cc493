/*
 * Shows one device's charging schedules and lets the user enable, disable, remove or add one, all
 * through a ChargingScheduleViewModel that is shared across the charging schedule navigation
 * graph. onBindingCreated fills the device header, builds the list adapter and wires the buttons.
 * onBindingReady starts one coroutine per slice of the view model state on the view lifecycle
 * scope, and each reacts only when its slice changes. After reacting to a query, update or remove
 * result, the collector calls a clear method on the view model so the same result is not handled
 * again.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule

import android.annotation.SuppressLint
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingScheduleOverviewBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.charge.viewmodel.ChargingScheduleViewModel

class DeviceChargingScheduleOverviewFragment :
    OverviewBaseFragment<FragmentDeviceChargingScheduleOverviewBinding, ChargingScheduleViewModel>(
        FragmentDeviceChargingScheduleOverviewBinding::inflate
    ) {

    // Shared with the other screens of the charging schedule navigation graph
    private val viewModel by hiltNavGraphViewModels<ChargingScheduleViewModel>(R.id.nav_charging_schedule)

    /**
     * Hands the base class the same graph-scoped instance that this fragment uses.
     */
    override fun provideViewModel() = viewModel

    /**
     * Assigned in onBindingCreated and used by the schedules collector in onBindingReady, so it
     * must exist before that collector gets its first non-null list.
     */
    private lateinit var chargingScheduleAdapter: ScheduleListAdapter
    private lateinit var layoutManager: LinearLayoutManager

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentDeviceChargingScheduleOverviewBinding) {
        binding.apply {
            toolbar.btnBack.setOnClickListener { this@DeviceChargingScheduleOverviewFragment.findNavController().navigateUp() }
            toolbar.tvTitle.setText(R.string.charging_schedule)
            // Fill the device information
            viewModel.state.value.device?.let {
                // Reads the state once, so a device that arrives or changes later does not update
                // these labels; if the device is null, the labels keep their layout text.
                tvDeviceName.text = it.nickname
                tvDeviceNumber.text = it.deviceNumber
            }
            // Prepare adapters
            chargingScheduleAdapter = ScheduleListAdapter(
                emptyMap(),
                { viewModel.updateChargingSchedule(it.copy(status = AbbChargingSchedule.Status.ENABLE)) },
                { viewModel.updateChargingSchedule(it.copy(status = AbbChargingSchedule.Status.DISABLE)) },
                { viewModel.removeChargingSchedule(it) }
            )
            // Vertical and not reversed, so schedules appear top to bottom in the order the
            // adapter receives them.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvSchedules.layoutManager = layoutManager
            rvSchedules.adapter = chargingScheduleAdapter
            btnAdd.setOnClickListener {
                // No more than seven schedules can be added
                if ((viewModel.state.value.schedules?.size ?: 0) >= 7) {
                    // A null schedule list counts as 0, so it never blocks adding; with exactly 7
                    // schedules this dialog shows and no navigation happens, while 6 goes to the
                    // else branch.
                    OptionsDialogBuilder().also { dialog ->
                        dialog.setTitle(getString(R.string.cannot_schedule_more))
                        dialog.addOption(DialogOption(getString(R.string.ok), onClick = { it.dismiss() }))
                        dialog.show(childFragmentManager, DeviceChargingScheduleOverviewFragment::class.simpleName)
                    }
                } else {
                    // Runs before navigating, so the next screen, which shares this view model
                    // instance, sees its effect; if the device is null below, this call still
                    // happens but nothing navigates.
                    viewModel.setOneTimeForToday()
                    viewModel.state.value.device?.let {
                        this@DeviceChargingScheduleOverviewFragment.findNavController().navigate(
                            ChargingScheduleDirections.createAction(it)
                        )
                    }
                }
            }
            btnRetry.setOnClickListener {
                // The outcome comes back through resultQueryDeviceChargingConfiguration, which the
                // error-group collector reacts to.
                viewModel.queryDeviceChargingConfiguration()
            }
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingScheduleOverviewBinding) {
        binding.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Null loading values are skipped, and repeated equal values do not show or
                // dismiss the dialog a second time.
                viewModel.state.mapNotNull { it.isLoading }.distinctUntilChanged().collect {
                    if (it) showLoadingDialog() else dismissLoadingDialog()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.map { it.schedules }.distinctUntilChanged()
                    .collect {
                        // Three cases: a null list hides the list, the empty text and the add
                        // button; an empty list shows only the empty text and the add button; a
                        // non-empty list shows the list and the add button.
                        val isScheduleListEmpty = it == null
                        tvEmpty.visibility = if (isScheduleListEmpty) View.GONE else {
                            if (it.isEmpty()) View.VISIBLE else View.GONE
                        }
                        rvSchedules.visibility = if (isScheduleListEmpty) View.GONE else {
                            if (it.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                        btnAdd.visibility = if (isScheduleListEmpty) View.GONE else View.VISIBLE
                        if (!isScheduleListEmpty) {
                            // Only a non-null list reaches the adapter, so a null state keeps the
                            // rows that were last shown.
                            chargingScheduleAdapter.submitSchedules(it)
                        }
                    }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.mapNotNull { it.resultQueryDeviceChargingConfiguration }.distinctUntilChanged()
                    .collect {
                        // The error group, which holds the retry button, shows only on failure;
                        // clearRepeatDays runs after every query result, success or failure.
                        groupError.visibility = if (it.isFailure) View.VISIBLE else View.GONE
                        viewModel.clearRepeatDays()
                    }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.mapNotNull { it.resultUpdateChargingSchedule }.distinctUntilChanged()
                    .collect { result ->
                        val handleByEnforceUpdateCallback = result.getOrNull()?.second == true
                        if (!handleByEnforceUpdateCallback) {
                            // A failed result gives null here and returns before clearSuccess, so
                            // failures are not cleared in this collector; if the pair's second
                            // value is true, the dialog is skipped but clearSuccess still runs.
                            val status = result.getOrNull()?.first ?: return@collect
                            val title = when (status) {
                                AbbChargingSchedule.Status.ENABLE -> R.string.enable_schedule_message
                                AbbChargingSchedule.Status.DISABLE -> R.string.disable_schedule_message
                            }
                            val message = when (status) {
                                AbbChargingSchedule.Status.ENABLE -> R.string.schedule_enabled
                                AbbChargingSchedule.Status.DISABLE -> R.string.schedule_disabled
                            }
                            OptionsDialogBuilder().also { dialog ->
                                dialog.setTitle(getString(title))
                                dialog.addOption(
                                    DialogOption(
                                        text = getString(message),
                                        onClick = { dialogFragment -> dialogFragment.dismiss() }
                                    )
                                )
                                // Not cancelable, so only the option button closes the dialog.
                                dialog.setCancelable(false)
                                dialog.show(
                                    childFragmentManager,
                                    this@DeviceChargingScheduleOverviewFragment::class.simpleName
                                )
                            }
                        }
                        viewModel.clearSuccess()
                    }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.mapNotNull { it.resultRemoveChargingSchedule }.distinctUntilChanged().collect {
                    // The error dialog shows for a failure and for a success holding false; only a
                    // success holding true stays silent.
                    if (it.getOrNull() != true) {
                        OptionsDialogBuilder().also { dialog ->
                            dialog.setTitle(getString(R.string.remove_schedule_error_title))
                            dialog.addOption(
                                DialogOption(
                                    text = getString(R.string.remove_schedule_error),
                                    onClick = { dialogFragment -> dialogFragment.dismiss() }
                                )
                            )
                            dialog.setCancelable(false)
                            dialog.show(childFragmentManager, this@DeviceChargingScheduleOverviewFragment::class.simpleName)
                        }
                    }
                    // Runs after every remove result, whether the error dialog was shown or not.
                    viewModel.clearError()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Uses map rather than mapNotNull, so null and false values pass through but show
                // nothing; only true shows the toast.
                viewModel.state.map { state -> state.showFirmwareUpgradeToast }.distinctUntilChanged()
                    .collect { showFirmwareUpgrade ->
                        if (showFirmwareUpgrade == true) {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.firmware_upgrade_required
                            )
                            // Runs right after the toast; it is not called for null or false
                            // values.
                            viewModel.resetState()
                        }
                    }
            }
        }
    }
}
