/*
 * Shows a device's firmware packages, lets the user start an update from a list row, and reflects
 * progress and outcome from FirmwareUpdateViewModel. onBindingCreated wires the toolbar, back
 * handling, the retry button and an initially empty FirmwareUpdateAdapter whose row clicks go to
 * viewModel.submit. onBindingReady then starts one collector per slice of uiState, each behind
 * distinctUntilChanged so it runs only when its own slice changes. The search state decides which
 * of the loading, error, empty and list views is visible, while the updating row and progress are
 * pushed into the adapter as they change. Install results and version changes are shown as
 * notifications or toasts and then handed back to the view model, and the keep-screen-on flag is
 * recomputed from the whole state after each change that can affect it.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.charge.viewmodel.FirmwareUpdateUiState
import app.charge.viewmodel.FirmwareUpdateViewModel
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.ui.ToastUtils
import app.ui.Version
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateInstallResult
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType
import com.zenrevo.ability.charge.databinding.FragmentFirmwareUpdateBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FirmwareUpdateFragment :
    HiltFirmwareUpdateFragment<FragmentFirmwareUpdateBinding, FirmwareUpdateViewModel>(
        FragmentFirmwareUpdateBinding::inflate,
    ) {

    private val viewModel: FirmwareUpdateViewModel by viewModels()
    private val args: FirmwareUpdateFragmentArgs by navArgs()

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Built in onBindingCreated; every collector in onBindingReady writes to it, so those
     * collectors need it initialised first.
     */
    private lateinit var adapter: FirmwareUpdateAdapter

    /**
     * Lives on the fragment but is reset when the view is destroyed, so a recreated view's new
     * adapter receives the package list again.
     */
    private var ocppStarted: Boolean = false

    /**
     * Posts a single high-priority notification for a finished install, returning silently when
     * POST_NOTIFICATIONS is not granted. On API 26 and above it first registers the "firmware"
     * channel, and the builder below must use that same channel id or the platform has no channel
     * to post the notification to. Creating an already existing channel again on later successes
     * only updates it.
     */
    private fun notifyUpgradeSuccess() {
        val firmwareSuccessNotification = NotificationManagerCompat.from(requireContext())
        val isNotificationPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (!isNotificationPermissionGranted) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.firmware_channel_name)
            val description = getString(R.string.firmware_channel_description)

            val channel = NotificationChannel("firmware", name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description

            val notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(requireContext(), "firmware")
            .setSmallIcon(R.drawable.ic_icon_ev_charge)
            .setContentTitle("固件升级")
            .setContentText("升级成功")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // Fixed id 0, so a second success notification replaces the first instead of stacking.
        firmwareSuccessNotification.notify(0, builder.build())
    }

    /**
     * Asks the user to confirm abandoning a Bluetooth install. Only the positive option cancels
     * the install through the view model and then navigates up; the negative option just
     * dismisses. Back-cancel and outside-touch dismissal are both disabled, so the dialog closes
     * only through one of its two options.
     */
    private fun showCancelInstallDialog() {
        OptionsDialogBuilder().apply {
            setTitle(getString(R.string.setting_ota_dialog_cancel))
            setPositiveOption(
                DialogOption(
                    getString(R.string.setting_ota_set_positive),
                    onClick = {
                        it.dismiss()
                        viewModel.cancelBluetoothInstall()

                        findNavController().navigateUp()
                    }
                ))
            setNegativeOption(
                DialogOption(
                    text = getString(R.string.setting_ota_set_negative),
                    onClick = {
                        it.dismiss()
                    })
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show(parentFragmentManager, FirmwareUpdateFragment::class.simpleName)
        }
    }

    /**
     * Shared by the toolbar back icon and the system back callback. The check reads
     * progress.second, the phase half of the progress pair (its first half is a Float): a
     * Bluetooth update at INSTALLING gets the dialog, while the same update still at DOWNLOADING,
     * or any OCPP update, leaves at once.
     */
    private fun handleBack() {
        val state = viewModel.uiState.value
        // 蓝牙升级，且下载结束后开始算，才需要弹ALERT
        if (state.type == AbbDeviceFirmwareUpdateType.BLUETOOTH &&
            state.progress.second == AbbDeviceFirmwareUpdateState.INSTALLING
        ) {
            showCancelInstallDialog()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Derives the flag from the whole current state rather than from the emission that triggered
     * it, so the updatingPosition, progress and state collectors can all call it. Non-Bluetooth
     * updates and Bluetooth outside UPDATING clear the flag; Bluetooth in UPDATING sets it at
     * DOWNLOADING or INSTALLING and otherwise leaves it as it was. Example: a Bluetooth update
     * moving from INSTALLING to another phase while still UPDATING keeps the screen on until the
     * state changes, a result arrives or the view is destroyed.
     */
    private fun updateScreenOnFlag() {
        val state = viewModel.uiState.value
        if (state.type != AbbDeviceFirmwareUpdateType.BLUETOOTH) {
            requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (state.state == FirmwareUpdateUiState.SearchState.UPDATING) {
            // 蓝牙升级下载或安装期间保持屏幕常亮，其它进度不改动
            if (state.progress.second == AbbDeviceFirmwareUpdateState.DOWNLOADING || state.progress.second == AbbDeviceFirmwareUpdateState.INSTALLING) {
                requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Gives the base class the same instance obtained through viewModels().
     */
    override fun provideViewModel(): FirmwareUpdateViewModel = viewModel

    override fun onBindingCreated(binding: FragmentFirmwareUpdateBinding) {
        binding.toolbar.tvTitle.setText(R.string.device_status_firmware_update_title)
        binding.toolbar.ivBack.setOnClickListener { handleBack() }

        layoutManager = LinearLayoutManager(requireContext())
        // Starts with an empty list, -1 in its three Int arguments and zero progress at IDLE; the
        // real package list arrives only through the IDLE branch or the first OCPP UPDATING branch
        // below. The type is read from the state at creation time and replaced later by those same
        // update calls.
        adapter = FirmwareUpdateAdapter(
            viewModel.uiState.value.type,
            emptyList(),
            -1,
            -1,
            -1,
            Pair(0F, AbbDeviceFirmwareUpdateState.IDLE),
        ) { position: Int ->
            viewModel.submit(position)
        }

        binding.rvPackages.layoutManager = layoutManager
        binding.rvPackages.adapter = adapter

        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }

        binding.btnRetry.setOnClickListener {
            // Restarts loading; the state collector then swaps the error view for whichever view
            // the new state calls for.
            viewModel.loadInitialState()
        }
    }

    /**
     * The activity window outlives this fragment's view, so the flag is cleared here; otherwise a
     * screen held on during an update would stay on after leaving.
     */
    override fun onDestroyView() {
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ocppStarted = false
        super.onDestroyView()
    }

    override fun onBindingReady(binding: FragmentFirmwareUpdateBinding) {
        // Each collector runs in the view's lifecycle scope and is cancelled with the view. This
        // one rewrites the device number and model label only when the device value itself
        // changes, not on every progress tick.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.device }
                .distinctUntilChanged()
                .collect {
                    binding.tvDeviceNumber.text = it.deviceNumber
                    binding.tvDeviceModel.text = getString(it.model.displayNameRes)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.currentVersion }
                .distinctUntilChanged()
                .collect {
                    // Shows the formatted version only when Version accepts the string, otherwise
                    // a dash.
                    binding.tvCurrentVersion.text = if (Version(it).isValid()) {
                        getString(R.string.device_status_firmware_update_version, it)
                    } else "-"
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.updatingPosition }
                .distinctUntilChanged()
                .collect {
                    // 正在升级的行位置
                    adapter.update(null, null, it, null, null, null)
                    // Re-evaluated here because the updating row can change while the search state
                    // stays UPDATING.
                    updateScreenOnFlag()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.progress }
                .distinctUntilChanged()
                .collect {
                    // Only the progress slot is passed. Since the phase lives in progress.second,
                    // this is the collector where DOWNLOADING or INSTALLING usually first turns
                    // the screen flag on.
                    adapter.update(null, null, null, null, null, it)
                    updateScreenOnFlag()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.state }
                .distinctUntilChanged()
                .collect { status ->
                    updateScreenOnFlag()
                    // Every branch sets all four of rvPackages, clLoading, tvNoPackageAvailable
                    // and llError, so no view from the previous state stays visible.
                    when (status) {
                        FirmwareUpdateUiState.SearchState.SEARCHING -> {
                            binding.rvPackages.visibility = View.GONE
                            binding.clLoading.visibility = View.VISIBLE
                            binding.tvNoPackageAvailable.visibility = View.GONE
                            binding.llError.visibility = View.GONE
                        }

                        FirmwareUpdateUiState.SearchState.UPDATING -> {
                            binding.clLoading.visibility = View.GONE
                            binding.llError.visibility = View.GONE
                            binding.rvPackages.visibility = View.VISIBLE
                            binding.tvNoPackageAvailable.visibility = View.GONE

                            // Reads the full current state because the emission carries only the
                            // search state.
                            val state = viewModel.uiState.value
                            // For OCPP the package list is loaded into the adapter only on the
                            // first UPDATING emission of this view; later UPDATING emissions, and
                            // all Bluetooth ones, just refresh the updating row and progress.
                            // Example: OCPP going SEARCHING to UPDATING loads the list, then
                            // UPDATING to ERROR to UPDATING only refreshes progress unless the
                            // view was recreated in between.
                            if (state.type == AbbDeviceFirmwareUpdateType.OCPP && !ocppStarted) {
                                ocppStarted = true
                                adapter.update(
                                    state.type,
                                    state.updatePackages,
                                    null,
                                    state.downgradePosition,
                                    state.upgradePosition,
                                    null
                                )
                            } else {
                                adapter.update(
                                    null,
                                    null,
                                    state.updatingPosition,
                                    null,
                                    null,
                                    state.progress
                                )
                            }
                        }

                        FirmwareUpdateUiState.SearchState.ERROR -> {
                            binding.rvPackages.visibility = View.GONE
                            binding.clLoading.visibility = View.GONE
                            binding.tvNoPackageAvailable.visibility = View.GONE
                            binding.llError.visibility = View.VISIBLE
                        }

                        FirmwareUpdateUiState.SearchState.IDLE -> {
                            binding.clLoading.visibility = View.GONE
                            binding.llError.visibility = View.GONE
                            // adapter 的内容
                            val state = viewModel.uiState.value
                            // True means there are no packages to list.
                            val update = state.updatePackages.isEmpty()

                            // 空布局
                            when (update) {
                                // 有升级安装包
                                false -> {
                                    binding.rvPackages.visibility = View.VISIBLE
                                    binding.tvNoPackageAvailable.visibility = View.GONE

                                    adapter.update(
                                        state.type,
                                        state.updatePackages,
                                        null,
                                        state.downgradePosition,
                                        state.upgradePosition,
                                        null
                                    )
                                }

                                // 升级安装包为空
                                true -> {
                                    binding.rvPackages.visibility = View.GONE
                                    binding.tvNoPackageAvailable.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.resultInstall }
                .distinctUntilChanged()
                .collect {
                    // Null means no pending result, so nothing is shown or cleared.
                    if (null == it) return@collect
                    // 处理消息提示
                    when (it) {
                        AbbDeviceFirmwareUpdateInstallResult.SUCCESS -> notifyUpgradeSuccess()
                        AbbDeviceFirmwareUpdateInstallResult.DOWNLOAD_FAILED -> {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.setting_ota_msg_download_failed
                            )
                        }

                        AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED -> {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.setting_ota_msg_upgrade_failed
                            )
                        }

                        AbbDeviceFirmwareUpdateInstallResult.PLUGIN -> {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.setting_ota_msg_plugin
                            )
                        }

                        AbbDeviceFirmwareUpdateInstallResult.OCPP_DISCONNECTED -> {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.setting_ota_msg_ocpp_disconnect
                            )
                        }

                        AbbDeviceFirmwareUpdateInstallResult.BLE_DISCONNECTED -> {
                            ToastUtils.showToastFromResource(
                                requireContext(),
                                R.string.setting_ota_msg_ble_disconnect
                            )
                        }
                    }
                    // 清理安装常亮的屏幕的设置
                    requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Runs after every handled result, success or failure, with the screen flag
                    // already cleared above. Because of distinctUntilChanged, the same result
                    // twice in a row reaches this collector again only if a different value, such
                    // as null, is emitted in between.
                    viewModel.clearDeviceState()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.changeVersion }
                .distinctUntilChanged()
                .collect {
                    if (null == it) return@collect
                    // Shows the new version as a toast before resetState; as with install results,
                    // an identical version fires again only after a different changeVersion value
                    // has been emitted.
                    ToastUtils.showToastMessage(requireContext(), "version change to $it")
                    viewModel.resetState()
                }
        }
    }
}
