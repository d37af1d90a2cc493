/*
 * Shows the user's bound devices from DeviceListViewModel and lets them unbind a device, reload
 * the list or start adding a device. The view model's uiStateFlow feeds two collectors: one shows
 * or hides a loading frame, and the other fills the adapter and picks which views are visible.
 * onBindingCreated builds the empty-state action row, the adapter with its unbind dialog and the
 * refresh click. The add-device click reads the current state directly to enforce a limit before
 * it navigates.
 */
package com.zenrevo.ability.charge.fragment.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import app.ui.binding.RecyclerListBinding as FragmentDeviceListBinding
import app.ui.binding.IconRowBinding as ItemIconrowBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.Logger
import app.ui.ToastUtils
import app.charge.viewmodel.DeviceListViewModel

class DeviceListFragment :
    DeviceListFragmentBase<FragmentDeviceListBinding, DeviceListViewModel>(FragmentDeviceListBinding::inflate) {
    /**
     * Both are set in onBindingCreated, and the device-list collector calls adapter, so that setup
     * must run before the first non-null deviceList arrives or the lateinit access throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DeviceListAdapter

    private val viewModel: DeviceListViewModel by viewModels()
    override fun provideViewModel() = viewModel
    override fun onBindingReady(binding: FragmentDeviceListBinding) {

        Logger.tag("unbindDevice").d("subscribeVM")

        // Collectors run in the view lifecycle scope, so they stop with the view;
        // distinctUntilChanged means only a change in isLoading touches the frame.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.map { uiState ->
                uiState.isLoading
            }.distinctUntilChanged().collect { isLoading ->

                Logger.tag("unbindDevice").d(
                    "isLoading: ${isLoading}"
                )

                if (isLoading) {
                    binding.frame.visibility = View.VISIBLE
                } else {
                    binding.frame.visibility = View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null value means no result yet and is skipped, and success and failure each select
            // a different set of visible views.
            viewModel.uiStateFlow.map { uiState ->
                uiState.deviceList
            }
                .distinctUntilChanged()
                .collect { result ->

                    if (result == null) return@collect
                    if (result.isSuccess) {

                        var devices = result.getOrThrow()

                        // The add-device row stays visible after any successful load, whether the
                        // list is empty or not, and is hidden only on failure.
                        binding.emptyState.actionContainer.isVisible = true

                        // For an empty list the toolbar shows and the list hides; otherwise the
                        // list shows and the toolbar hides, and contentLayout stays hidden in both
                        // cases.
                        if (devices.isEmpty()) {
                            adapter.setDevices(emptyList())
                            binding.recyclerView.visibility = View.GONE
                            binding.toolbar.visibility = View.VISIBLE

                            binding.contentLayout.visibility = View.GONE
                        } else {
                            adapter.setDevices(devices)
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.toolbar.visibility = View.GONE

                            binding.contentLayout.visibility = View.GONE
                        }

                    } else {
                        // A failed load clears rows left over from an earlier success and shows
                        // contentLayout in place of the list.
                        adapter.setDevices(emptyList())
                        binding.recyclerView.visibility = View.GONE
                        binding.toolbar.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE

                        binding.emptyState.actionContainer.isVisible = false
                    }
                }
        }
    }

    override fun onBindingCreated(binding: FragmentDeviceListBinding) {
        // Back button
        binding.emptyState.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.emptyState.messageText.text = getString(R.string.scan_message)

        val containerView = binding.emptyState.actionContainer
        val inflater = LayoutInflater.from(requireContext())
        // The row is inflated without a parent and is attached to the container by addView below.
        val actionView = inflater.inflate(R.layout.item_iconrow, null)
        val rowBinding = ItemIconrowBinding.bind(actionView)

        // Click listener for adding a device
        rowBinding.iconImage.setOnClickListener {
            onAddDeviceClicked()
        }

        containerView.addView(actionView)


        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Tapping a device opens a confirmation dialog that can't be cancelled; only the red
        // unbind option calls viewModel.unbindDevice, after it closes the dialog.
        adapter = DeviceListAdapter(
            requireContext(),
            onDeviceClickListener = { device: AbbDevice ->
                val optionsDialog = OptionsDialogBuilder()
                optionsDialog.setTitle(getString(R.string.unbind_device_tip, device.nickname))
                optionsDialog.addOption(DialogOption(text = getString(R.string.cancel_bind_btn)) { dialog ->
                    dialog.dismiss()
                })
                optionsDialog.addOptionWithColor(
                    DialogOption(
                        text = getString(R.string.unbind_btn),
                        color = requireContext().getColor(R.color.red_warning)
                    ) { dialog ->
                        dialog.dismiss()
                        viewModel.unbindDevice(device)
                    })
                optionsDialog.setCancelable(false)

                optionsDialog.show(parentFragmentManager, OptionsDialogBuilder::class.java.simpleName)
            }
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Tapping the count text asks the view model to reload, and the new result reaches the
        // views through the deviceList collector.
        binding.countText.setOnClickListener {
            viewModel.refreshDeviceList()
        }
    }

    /**
     * Handle add device click with validation
     */
    private fun onAddDeviceClicked() {
        // Check device limit
        val devices = viewModel.uiStateFlow.value.deviceList
        // If there is no result yet or the load failed, the click does nothing and shows no
        // message.
        if (devices == null || devices.isFailure) {
            return
        }

        // Only devices whose isShared is false count toward the limit. With 5 own and 2 shared
        // devices the count is 5, so the toast shows; with 4 own and 3 shared the count is 4, so
        // navigation goes ahead.
        val deviceList = devices.getOrThrow().filter {
            it.isShared == false
        }

        if (deviceList.size >= 5) {
            ToastUtils.showToastFromResource(requireContext(), R.string.max_device_limit)
            return
        }

        // Navigate to add device
        val bundle = Bundle().apply {
            putString("via", null)
        }
        findNavController().navigate(R.id.action_to_WelcomeTypeFragment_AddDeviceList, bundle)
    }
}
