/*
 * Shows a device's charging schedules in a two-tab pager, with one child page per repeat mode, all
 * driven by the shared view model's state. onBindingCreated wires the toolbar, the tab fonts and
 * the pager. onBindingReady starts one collector per slice of state on the view lifecycle's scope.
 * The loading and schedule-list collectors mirror the state onto the dialog and the pages. The
 * one-shot results for add, update, remove, overlap check, configuration query and obsolete
 * cleanup each show feedback and then pass to the view model's matching clear call.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargingScheduleV2OverviewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.settings.network.ChargingScheduleListFragment
import app.settings.network.ScheduleDetailFragment
import app.ui.ToastUtils
import app.ui.dpToPx
import app.charge.viewmodel.DeviceChargingScheduleViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DeviceChargingScheduleV2OverviewFragment :
    HiltOverviewFragmentBase<FragmentDeviceChargingScheduleV2OverviewBinding, DeviceChargingScheduleViewModel>(
        FragmentDeviceChargingScheduleV2OverviewBinding::inflate
    ) {

    /**
     * The order of these entries sets the tab positions. The when that names the tabs has no else
     * branch, so ONE_TIME and REPEAT are the only entries.
     */
    private val repeatMode = AbbChargingScheduleV2.RepeatMode.entries

    /**
     * One child page per RepeatMode entry, in the same order as repeatMode, so a tab position
     * indexes both lists. The instances are built once and handed back by createFragment, so the
     * forEach calls below reach the pages on screen; pages that the child fragment manager
     * restored (under the pager's tags "f0", "f1") are taken instead of new ones.
     */
    private val pages by lazy {
        repeatMode.mapIndexed { position, mode ->
            childFragmentManager.findFragmentByTag("f$position") as? DeviceChargingScheduleV2OverviewChildFragment
                ?: DeviceChargingScheduleV2OverviewChildFragment().apply {
                    arguments = Bundle().apply {
                        putString("KEY_REPEAT_MODE", mode.name)
                    }
                }
        }
    }

    /**
     * Scoped to the navgraph_charging graph, so every fragment inside that graph gets this same
     * instance and its state.
     */
    private val vModel: DeviceChargingScheduleViewModel by hiltNavGraphViewModels(R.id.navgraph_charging)

    override fun provideViewModel() = vModel

    /**
     * Child 0 of the TabLayout holds one view per tab, and tab.position indexes into it. Because
     * every cast is a safe cast, a layout of another shape leaves the font as it is rather than
     * throwing.
     */
    private fun setTabTypeface(tabLayout: TabLayout, tab: TabLayout.Tab, fontId: Int) {
        // Each tab view is a LinearLayout whose second child holds the label.
        val textView = ((tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as? LinearLayout)
            ?.getChildAt(1) as? TextView
        val typeface = ResourcesCompat.getFont(requireContext(), fontId)
        textView?.setTypeface(typeface, Typeface.NORMAL)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentDeviceChargingScheduleV2OverviewBinding) {
        binding.toolbar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbar.titleView.setText(R.string.charging_schedule_title)
        // Tapping the subtitle asks for the configuration again. Its outcome sets the error
        // group's visibility in onBindingReady.
        binding.subtitleView.setOnClickListener { vModel.loadDeviceConfiguration() }
        // Selecting a tab switches it to semi-bold and the tab that loses selection goes back to
        // regular. Reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabTypeface(binding.tabLayout, tab, R.font.montserrat_semi_bold)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTypeface(binding.tabLayout, tab, R.font.montserrat_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        with(binding.pager) {
            // The pages are children of this fragment, and the adapter is bound to the view's
            // lifecycle rather than the fragment's.
            adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                override fun getItemCount(): Int = pages.size

                // Hands back the instance held in pages rather than a new one, so the forEach
                // calls in onBindingReady reach the fragment the pager shows.
                override fun createFragment(position: Int): Fragment = pages[position]
            }
            TabLayoutMediator(binding.tabLayout, this) { tab, position ->
                tab.text = when (repeatMode[position]) {
                    AbbChargingScheduleV2.RepeatMode.ONE_TIME -> getString(R.string.charging_schedule_tab_one_time)
                    AbbChargingScheduleV2.RepeatMode.REPEAT -> getString(R.string.charging_schedule_tab_repeat)
                }
            }.attach()
            // With two pages this keeps both created, so updates sent to the tab that is not shown
            // reach a live fragment.
            offscreenPageLimit = pages.size
            // Swiping is off, so pages change only through the tabs the mediator links.
            isUserInputEnabled = false
        }
    }

    override fun onBindingReady(binding: FragmentDeviceChargingScheduleV2OverviewBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged means the dialog is shown or dismissed only when the flag
            // flips, not on every state emission.
            vModel.state.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) showLoadingDialog() else dismissLoadingDialog()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null list is skipped. Both pages receive the same full list.
            vModel.state.map { it.schedules }.distinctUntilChanged().collect {
                it?.let { schedules ->
                    pages.forEach {
                        it.updateSchedules(schedules)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // There is no distinctUntilChanged here, so each non-null result is handled. Only a
            // Result holding true counts as success; false and failure both show the rejection
            // toast.
            vModel.state.mapNotNull { it.resultAddChargingScheduleV2 }.collect {
                if (it.getOrNull() == true) {
                    ToastUtils.showToastFromResource(requireContext(), R.string.ok_operation_was_successful)
                    pages.forEach {
                        // Pushes the latest list from the current state, not from the result,
                        // before closing each page's add dialog.
                        vModel.state.value.schedules?.let { schedules -> it.updateSchedules(schedules) }
                        it.dismissAddScheduleDialog()
                    }
                } else {
                    ToastUtils.showToastFromResource(requireContext(), R.string.error_device_rejected_the_operation)
                }
                vModel.clearAddResult()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed query shows the error group and a successful one hides it. The subtitle tap
            // above retries.
            vModel.state.mapNotNull { it.resultQueryDeviceChargingConfiguration }.distinctUntilChanged().collect {
                binding.groupError.visibility = if (it.isFailure) View.VISIBLE else View.GONE
                vModel.clearQueryResult()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vModel.state.mapNotNull { it.resultUpdateChargingScheduleV2 }.collect {
                if (it.getOrNull() == true) {
                    ToastUtils.showToastFromResource(requireContext(), R.string.ok_operation_was_successful)
                    pages.forEach {
                        // Same order as for add: refresh the list first, then close each page's
                        // edit dialog.
                        vModel.state.value.schedules?.let { schedules -> it.updateSchedules(schedules) }
                        it.dismissEditScheduleDialog()
                    }
                } else {
                    ToastUtils.showToastFromResource(requireContext(), R.string.error_device_rejected_the_operation)
                }
                vModel.clearUpdateResult()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vModel.state.mapNotNull { it.resultRemoveChargingScheduleV2 }.collect {
                if (it.getOrNull() == true) {
                    ToastUtils.showToastFromResource(requireContext(), R.string.ok_the_schedule_is_deleted)
                    // No dialog to close here; the pages only get the refreshed list.
                    pages.forEach {
                        vModel.state.value.schedules?.let { schedules -> it.updateSchedules(schedules) }
                    }
                } else {
                    ToastUtils.showToastFromResource(requireContext(), R.string.error_failed_to_delete_schedule)
                }
                vModel.clearRemoveResult()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed result leaves first null and both lists empty. Then neither branch runs and
            // only the clear call at the end happens.
            vModel.state.mapNotNull { it.resultHasDuplicatedTimeRange }.collect {
                val first = it.getOrNull()?.first
                val oneTimeSchedules = it.getOrNull()?.second?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME } ?: emptyList()
                val repeatSchedules = it.getOrNull()?.second?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT } ?: emptyList()
                // A one-time schedule shows the details of a single listed schedule, preferring a
                // one-time one. For example, with one-time [A] and repeat [B], A is shown.
                if (first?.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME) {
                    OptionsDialogBuilder().let {
                        it.setHeight(320.dpToPx())
                        it.setContentFragment(ScheduleDetailFragment().apply {
                            // If both lists are empty, this returns from the collect lambda for
                            // this value. Nothing is shown and the clear call below is not
                            // reached.
                            setSchedule((oneTimeSchedules.firstOrNull() ?: repeatSchedules.firstOrNull()) ?: return@collect)
                            setCloseListener {
                                it.dismiss()
                            }
                        })
                        it.isCancelable = false
                        it.setCanceledOnTouchOutside(false)
                        // The dialog cannot be cancelled by back or an outside tap; only the close
                        // listener dismisses it.
                        it.show(childFragmentManager, DeviceChargingScheduleV2OverviewFragment::class.simpleName)
                    }
                } else if (first?.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT) {
                    // A repeating schedule with listed one-time schedules offers to replace them.
                    // The dialog lists only the one-time ones.
                    if (oneTimeSchedules.isNotEmpty()) {
                        OptionsDialogBuilder().let {
                            it.setContentFragment(ChargingScheduleListFragment().apply {
                                setSchedules(oneTimeSchedules)
                            })
                            it.setPositiveOption(DialogOption(text = getString(R.string.ok_replace)) { dialog ->
                                dialog.dismiss()
                                // Dismisses first, then passes the one-time list and the checked
                                // schedule to replaceSchedules. Its outcome arrives through the
                                // state like the other results.
                                first?.let { it1 -> vModel.replaceSchedules(oneTimeSchedules, it1) }
                            })
                            it.setNegativeOption(DialogOption(text = getString(R.string.cancel)) { dialog ->
                                dialog.dismiss()
                            })
                            it.isCancelable = false
                            it.setCanceledOnTouchOutside(false)
                            it.show(childFragmentManager, DeviceChargingScheduleV2OverviewFragment::class.simpleName)
                        }
                    } else {
                        // The listed schedules are all repeating here, so the detail view shows
                        // the first repeating one.
                        OptionsDialogBuilder().let {
                            it.setContentFragment(ScheduleDetailFragment().apply {
                                setSchedule((oneTimeSchedules.firstOrNull() ?: repeatSchedules.firstOrNull()) ?: return@collect)
                                setCloseListener {
                                    it.dismiss()
                                }
                            })
                            it.isCancelable = false
                            it.setCanceledOnTouchOutside(false)
                            it.show(childFragmentManager, DeviceChargingScheduleV2OverviewFragment::class.simpleName)
                        }
                    }
                }
                // Runs after any dialog is shown, so the same overlap result does not reopen a
                // dialog.
                vModel.clearDuplicatedTimeRangeResult()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // This uses map rather than mapNotNull, so null results pass through
            // distinctUntilChanged. The toast appears only when the Result holds a non-null value;
            // the clear call happens only then.
            vModel.state.map { it.resultClearObsoletedChargingSchedules }.distinctUntilChanged().collect { result ->
                if (result?.getOrNull() != null) {
                    ToastUtils.showToastFromResource(
                        requireContext(),
                        R.string.ok_the_obsoleted_schedules_is_deleted,
                    )
                    vModel.clearObsoletedResult()
                }
            }
        }
    }
}
