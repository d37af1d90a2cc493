/*
 * Shows a form for adding one charging schedule with a start time and an end time, backed by a
 * view model scoped to the charging schedule navigation graph. onBindingCreated wires the bar's
 * back row, its action row and the time buttons; each time button, and each clear button too,
 * opens a picker dialog whose chosen time goes to setStartTime or setEndTime. onBindingReady
 * collects separate slices of uiStateFlow in the view lifecycle scope and mirrors them into the
 * loading dialog, the button labels, the action row's enabled state, toasts and navigation.
 * Tapping the end-bar row calls addChargingSchedule, and the result slice then either navigates up
 * or shows a failure dialog.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.DividerBinding
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingScheduleLegacyAddBinding
import com.zenrevo.ability.charge.databinding.SecondaryActionRowBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.dialog.TitleDialogFragment
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.settings.network.TimePickerFragment
import app.ui.ToastUtils
import app.charge.viewmodel.DeviceChargingScheduleLegacyViewModel

/**
 * The base class receives BindingInflater to create the binding, and gets the view model through
 * provideViewModel.
 */
@AndroidEntryPoint
internal class DeviceChargingScheduleLegacyAddFragment : HiltLegacyAddFragmentBase<FragmentDeviceChargingScheduleLegacyAddBinding, DeviceChargingScheduleLegacyViewModel>(
    BindingInflater
) {

    /**
     * Scoped to the charging_schedule_nav_graph back stack entry, so other destinations in that
     * graph get the same instance, and its state lives as long as the graph stays on the back
     * stack.
     */
    private val viewModel: DeviceChargingScheduleLegacyViewModel by hiltNavGraphViewModels(R.id.charging_schedule_nav_graph)

    override fun provideViewModel() = viewModel

    /**
     * Two-digit 24-hour format, so 7:05 shows as "07:05" and 21:30 as "21:30".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun onBindingCreated(binding: FragmentDeviceChargingScheduleLegacyAddBinding) {

        binding.scheduleAddBar.scheduleBarDivider.visibility = View.GONE

        // The back row goes into the bar's start slot; its click navigates up from the row's own
        // root, which works only once that root is attached under the navigation host.
        binding.scheduleAddBar.scheduleBarStart.addView(
            DividerBinding.inflate(LayoutInflater.from(requireContext())).let { row ->
                row.rowText.setOnClickListener {
                    onBackClick(row.root, it)
                }
                row.root
            })

        // Adds the root view reached from the row's text view; its click runs addChargingSchedule,
        // and the shouldEnableConfirmButton collector later enables or disables it by id.
        binding.scheduleAddBar.scheduleBarEnd.addView(
            SecondaryActionRowBinding.inflate(LayoutInflater.from(requireContext())).rowText.apply {
                setOnClickListener {
                    onDiscardClick(this@DeviceChargingScheduleLegacyAddFragment, it)
                }
            }.rootView
        )

        binding.scheduleAddBar.scheduleBarTitle.setText(R.string.charging_schedule_title_add)

        // Shared by the set and clear buttons for the start time, so both open the same picker.
        val onStartTimeClick = {
                view: View -> showStartTimePicker(this, binding, view)
        }

        with(binding.scheduleAddStart) {
            setOnClickListener {
                dispatchStartClick(onStartTimeClick, it)
            }
        }

        // Clearing goes through the same picker lambda, so it opens the picker rather than
        // resetting the time here.
        with(binding.scheduleAddClearStart) {
            setOnClickListener {
                dispatchStartReset(onStartTimeClick, it)
            }
        }

        val onEndTimeClick = {
                view: View -> showEndTimePicker(this, binding, view)
        }

        with(binding.scheduleAddEnd) {
            setOnClickListener {
                dispatchEndClick(onEndTimeClick, it)
            }
        }

        with(binding.scheduleAddClearEnd) {
            setOnClickListener {
                dispatchEndReset(onEndTimeClick, it)
            }
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingScheduleLegacyAddBinding) {

        viewLifecycleOwner.lifecycleScope.launch {
            // With distinctUntilChanged the dialog is shown or dismissed only when the flag flips;
            // the first emission, even false, still calls dismissLoadingDialog once.
            viewModel.uiStateFlow.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null start time shows the placeholder string instead of a formatted time.
            viewModel.uiStateFlow.map { it.startTime }.distinctUntilChanged().collect { startTime ->
                binding.scheduleAddStart.text = startTime?.format(timeFormatter) ?: getString(R.string.set_schedule_set_time)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.map { it.endTime }.distinctUntilChanged().collect { endTime ->
                binding.scheduleAddEnd.text = endTime?.format(timeFormatter) ?: getString(R.string.set_schedule_end_time)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null results are dropped; true navigates back, while false, a null value or a failed
            // result shows a non-cancelable failure dialog whose single option only dismisses it.
            // clearStatus runs after either branch.
            viewModel.uiStateFlow.mapNotNull { it.resultAddChargingSchedule }.distinctUntilChanged().collect {
                if (it.getOrNull() == true) {
                    findNavController().navigateUp()
                } else {
                    OptionsDialogBuilder().apply {
                        setTitle(this@DeviceChargingScheduleLegacyAddFragment.getString(R.string.set_schedule_fail_title))
                        setPositiveOption(
                            DialogOption(
                                text = this@DeviceChargingScheduleLegacyAddFragment.getString(R.string.set_schedule_fail),
                                onClick = { dismissDialogFragment(it) }
                            )
                        )
                        setCancelable(false)
                    }.show(parentFragmentManager, this@DeviceChargingScheduleLegacyAddFragment::class.simpleName)
                }
                viewModel.clearStatus()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.map { it.shouldEnableConfirmButton }.distinctUntilChanged().collect {

                // Looks the view up by id on every emission, so it depends on the row added to f.c
                // in onBindingCreated already being attached.
                binding.scheduleAddBar.scheduleBarEnd.findViewById<TextView>(
                    R.id.tv_secondary_action
                ).isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null value counts as a duplicate signal, so a toast is shown and
            // clearSchedule is called; null is ignored.
            viewModel.uiStateFlow.map { it.resultHasDuplicatedTimeRange }.distinctUntilChanged().collect {
                if (it != null) {
                    ToastUtils.showToastFromResource(requireContext(), R.string.charging_schedule_duplication_message)
                    viewModel.clearSchedule()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same pattern for a time range with no length, followed by clearSelection.
            viewModel.uiStateFlow.map { it.resultHasEmptyTimeRange }.distinctUntilChanged().collect {
                if (it != null) {
                    ToastUtils.showToastFromResource(requireContext(), R.string.select_time_must_have_period)
                    viewModel.clearSelection()
                }
            }
        }

    }

    /**
     * Opens the picker preselected to the stored start time, or to the current clock time when
     * none is set. The dialog has no close button, so it ends only through the picker's cancel or
     * time callbacks. Its tag is the binding class name, which the end picker shares.
     */
    private fun showStartTimePicker(fragment: DeviceChargingScheduleLegacyAddFragment, binding: FragmentDeviceChargingScheduleLegacyAddBinding, view: View) {
        val dialog = TitleDialogFragment()
        val timePicker = TimePickerFragment().apply {
            setSelectedTime(
                fragment.viewModel.uiStateFlow.value.startTime ?: LocalTime.now()
            )
            setCancelListener { dismissStartTimePicker(dialog) }
            setTimeListener { onStartTimePicked(dialog, fragment, it) }
        }
        dialog.setContent(
            timePicker
        )
        dialog.setShowCloseButton(false)
        dialog.show(fragment.parentFragmentManager, binding::class.simpleName)
    }

    private fun dismissStartTimePicker(dialog: TitleDialogFragment) {
        dialog.dismiss()
    }

    /**
     * Dismisses first, then stores the time; the start label updates afterwards through the
     * startTime collector.
     */
    private fun onStartTimePicked(dialog: TitleDialogFragment, fragment: DeviceChargingScheduleLegacyAddFragment, time: LocalTime) {
        dialog.dismiss()
        fragment.viewModel.setStartTime(time)
    }

    /**
     * Only forwards the view to the given lambda; the start set and clear buttons both end up in
     * the start picker this way.
     */
    private fun dispatchStartClick(onClick: (View) -> Unit, view: View) {
        onClick(view)
    }

    private fun dispatchStartReset(onClick: (View) -> Unit, view: View) {
        onClick(view)
    }

    /**
     * Mirror of the start picker for the end time, preselecting endTime or the current time.
     */
    private fun showEndTimePicker(fragment: DeviceChargingScheduleLegacyAddFragment, binding: FragmentDeviceChargingScheduleLegacyAddBinding, view: View) {
        val dialog = TitleDialogFragment()
        val timePicker = TimePickerFragment().apply {
            setSelectedTime(
                fragment.viewModel.uiStateFlow.value.endTime ?: LocalTime.now()
            )
            setCancelListener { dismissEndTimePicker(dialog) }
            setTimeListener { onEndTimePicked(dialog, fragment, it) }
        }
        dialog.setContent(
            timePicker
        )
        dialog.setShowCloseButton(false)
        dialog.show(fragment.parentFragmentManager, binding::class.simpleName)
    }

    private fun dismissEndTimePicker(dialog: TitleDialogFragment) {
        dialog.dismiss()
    }

    /**
     * Dismisses first, then stores the time; the end label follows through the endTime collector.
     */
    private fun onEndTimePicked(dialog: TitleDialogFragment, fragment: DeviceChargingScheduleLegacyAddFragment, time: LocalTime) {
        dialog.dismiss()
        fragment.viewModel.setEndTime(time)
    }

    /**
     * Forwards to the end picker lambda in the same way as the start dispatchers.
     */
    private fun dispatchEndClick(onClick: (View) -> Unit, view: View) {
        onClick(view)
    }

    private fun dispatchEndReset(onClick: (View) -> Unit, view: View) {
        onClick(view)
    }

    private fun onBackClick(view: View, button: View) {
        Navigation.findNavController(view).navigateUp()
    }

    /**
     * Ignores the clicked view and starts the add request; its outcome arrives later through
     * resultAddChargingSchedule.
     */
    private fun onDiscardClick(fragment: DeviceChargingScheduleLegacyAddFragment, button: View) {
        fragment.viewModel.addChargingSchedule()
    }

    /**
     * Used as the failure dialog's option handler, which receives the dialog to close.
     */
    private fun dismissDialogFragment(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }

    /**
     * Adapts the generated inflate function to the three-argument inflater type the base class
     * takes, using Kotlin interface delegation to the function reference.
     */
    private object BindingInflater :
        Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDeviceChargingScheduleLegacyAddBinding> by FragmentDeviceChargingScheduleLegacyAddBinding::inflate
}
