/*
 * Shows a list of nearby authorization entries from the view model and lets the user rescan, start
 * an add process, or start removing an entry. Setup happens in two steps: onBindingCreated wires
 * the static views and click handlers, then onBindingReady starts one collector per view-model
 * state flow. Each collector toggles view visibility, shows a toast or dialog, or navigates back.
 * The adapter keeps its own item list and is updated together with infoList and DiffUtil. The
 * navigated flag is shared by two collectors so the fragment pops back at most once.
 */
package com.zenrevo.ability.charge.fragment.device.nearby_auth

import app.util.Logger
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charge.viewmodel.DeviceNearbyAuthViewModel
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.ui.ToastUtils
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentNearbyAuthBinding
import app.ui.binding.ImageOnlyBinding
import com.zenrevo.ability.charge.databinding.NearbyAuthItemBinding
import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuthInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 附近授权设备列表
 */
class NearbyAuthFragment : HiltNearbyAuthFragment<FragmentNearbyAuthBinding, DeviceNearbyAuthViewModel>(
    FragmentNearbyAuthBinding::inflate
) {
    private val navArgs: NearbyAuthFragmentArgs by navArgs()

    /**
     * Uses the device's default locale and formats epoch milliseconds; bind is its only caller and
     * converts each entry's time from seconds first.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    /**
     * The wait-bond dialog currently on screen, or null when none is shown; it is replaced
     * whenever waitBondState emits true and cleared when it emits false.
     */
    private var loadingDialog2: OptionsDialogBuilder? = null

    /**
     * The list last dispatched to the adapter, used as the old side of the next diff; because it
     * starts empty, the first non-null emission is reported as all inserts.
     */
    private var infoList = listOf<AbbDeviceNearbyAuthInfo>()

    private val adapter = NearbyAuthAdapter()

    /**
     * Set just before the first navigateUp triggered by bondCheckState or addWhiteListState, so a
     * later emission in either collector cannot pop a second destination.
     */
    private var navigated = false

    private val viewModel: DeviceNearbyAuthViewModel by viewModels()

    override fun provideViewModel(): DeviceNearbyAuthViewModel {
        return viewModel
    }

    /**
     * Wires the parts of the view that don't depend on view-model state: empty-state texts and
     * buttons, the trailing add button, the list, and the footer that triggers a rescan.
     */
    override fun onBindingCreated(binding: FragmentNearbyAuthBinding) {
        binding.emptyState.titleText.setText(R.string.abb_x_auth_list_empty_hint)
        binding.emptyState.actionButton.setOnClickListener(this::navigateUp)
        val trailingActionContainer = binding.emptyState.trailingActionContainer
        // Inflated with binding.root as the parent for layout params but not attached, because it
        // is added to trailingActionContainer by hand below.
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.abb_x_auth_list_trailing_button, binding.root, false)
        // The icon inside the trailing button opens the add-confirmation dialog.
        ImageOnlyBinding.bind(inflate).iconImage.setOnClickListener(this::onAuthActionClick)
        trailingActionContainer.addView(inflate)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.footerText.setOnClickListener(this::onStartScanClick)
    }

    /**
     * Loads the list once when the view appears, passing false; only the footer click passes true.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 刷新设备列表
        provideViewModel().refreshData(false)
    }

    override fun onDestroyView() {
        // Cancels any pending wait for bonding before the view goes away, so it cannot outlive the
        // screen that shows its dialog.
        provideViewModel().cancelWaitBond()
        super.onDestroyView()
    }

    /**
     * Each collector runs in the view lifecycle scope and stops when the view is destroyed;
     * collectLatest cancels a block still running when a newer value arrives.
     */
    override fun onBindingReady(binding: FragmentNearbyAuthBinding) {
        Logger.tag("nearby").debug("subscribeVM")
        // 收集加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().loadingState.collectLatest {
                Logger.tag("nearby").debug("loading: $it")
                // A null value means no state yet; otherwise the frame is visible exactly while
                // loading is true.
                if (it == null) return@collectLatest
                binding.frame.isVisible = it
            }
        }
        // 收集刷新状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().refreshState.collectLatest {
                // Only true has an effect. It swaps the list and the empty layout for secondLayout
                // and hides the trailing button until the next nearbyAuthState emission restores
                // them.
                if (it != true) return@collectLatest
                binding.emptyState.trailingActionContainer.isVisible = false
                binding.recyclerView.isVisible = false
                binding.secondLayout.isVisible = true
                binding.layout.isVisible = false
            }
        }
        // 收集绑定检测状态
        viewLifecycleOwner.lifecycleScope.launch {
            // The state flow drops a repeated true, so the toast and the reconnect broadcast are
            // not sent again.
            provideViewModel().bondCheckState.collectLatest {
                // 绑定成功后，返回上个页面
                if (it != true) return@collectLatest
                ToastUtils.showToastFromResource(
                    requireContext(),
                    R.string.abb_x_devices_list_change_success
                )
                sendReconnectBroadcast()
                // The toast and the reconnect broadcast run on every true value that reaches this
                // collector, but the pop back happens only once.
                if (navigated) return@collectLatest
                navigated = true
                findNavController().navigateUp()
            }
        }
        // 收集添加白名单状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().addWhiteListState.collectLatest {
                // Only false, a failed whitelist add, has an effect here; true and null are
                // ignored.
                if (it != false) return@collectLatest
                ToastUtils.showToastFromResource(
                    requireContext(),
                    R.string.abb_x_toast_white_list_add_error
                )
                if (navigated) return@collectLatest
                navigated = true
                findNavController().navigateUp()
            }
        }
        // 收集附近认证状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().nearbyAuthState.collectLatest {
                val nearbyAuth = it ?: return@collectLatest
                // Sorted newest first by time for display; the current-phone search below still
                // uses the unsorted infoList.
                val infos = nearbyAuth.infoList.sortedByDescending { it2 -> it2.time }
                binding.emptyState.trailingActionContainer.isVisible = true
                binding.secondLayout.isVisible = false
                // An empty result shows the empty layout instead of the list.
                if (infos.isEmpty()) {
                    binding.recyclerView.isVisible = false
                    binding.layout.isVisible = true
                } else {
                    binding.recyclerView.isVisible = true
                    binding.layout.isVisible = false
                }
                // If this phone already has an entry, the trailing add button is dimmed to 0.2
                // alpha and made unclickable; otherwise it goes back to full alpha and becomes
                // clickable. Clickability is set only on the children of ViewGroup children of the
                // container.
                val localPhoneInfo = nearbyAuth.infoList.firstOrNull { info -> info.isCurrentPhone }
                binding.emptyState.trailingActionContainer.apply {
                    alpha = if (localPhoneInfo != null) 0.2f else 1f
                    val status = localPhoneInfo == null
                    forEachIndexed { _, child ->
                        if (child is ViewGroup) {
                            for (i in 0 until child.childCount) {
                                val subChild = child.getChildAt(i)
                                subChild.isClickable = status
                            }
                        }
                    }
                }
                // The adapter must hold the new list before updates are dispatched, so its item
                // count matches what the diff reports. infoList is replaced only afterwards so
                // that this diff still compares against the previous list. Moves are detected.
                adapter.submitInfos(infos)
                val diffCallback = DiffCallback(infoList, infos)
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                diffResult.dispatchUpdatesTo(adapter)
                infoList = infos
            }
        }
        // 收集等待绑定状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().waitBondState.collectLatest {
                if (it == null) return@collectLatest
                // On true, any earlier wait dialog is dismissed first, so at most one is tracked.
                // The new dialog can't be dismissed by back or outside touch; its only option
                // cancels the wait through the view model.
                if (it) {
                    loadingDialog2?.dismiss()
                    loadingDialog2 = OptionsDialogBuilder().apply {
                        setTitle(this@NearbyAuthFragment.getString(R.string.abb_x_auth_wait_bond_title))
                        addOption(
                            DialogOption(
                                this@NearbyAuthFragment.getString(R.string.abb_x_auth_wait_bond_cancel)
                            ) {
                                provideViewModel().cancelWaitBond()
                            }
                        )
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                    }
                    loadingDialog2?.show(childFragmentManager, NearbyAuthFragment::class.simpleName)
                } else {
                    // On false, the dialog is closed and the reference cleared so the next true
                    // creates a fresh one.
                    loadingDialog2?.dismiss()
                    loadingDialog2 = null
                }
            }
        }
        // 收集添加结果状态
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().addResultState.collectLatest {
                // A null value is skipped. SUCCESS shows nothing, and every other status shows its
                // own toast.
                when (it ?: return@collectLatest) {
                    DeviceNearbyAuthViewModel.AddStatus.SUCCESS -> {
                        // 添加成功
                    }

                    DeviceNearbyAuthViewModel.AddStatus.FAILED -> {
                        // 添加失败
                        ToastUtils.showToastFromResource(
                            requireContext(),
                            R.string.abb_x_auth_add_failed
                        )
                    }

                    DeviceNearbyAuthViewModel.AddStatus.TOO_MANY_IDS -> {
                        // ids太多
                        ToastUtils.showToastFromResource(
                            requireContext(),
                            R.string.abb_x_auth_out_of_range
                        )
                    }

                    DeviceNearbyAuthViewModel.AddStatus.STOP_WAIT_BOND -> {
                        // 停止等待绑定
                        ToastUtils.showToastFromResource(
                            requireContext(),
                            R.string.abb_x_toast_bind_stop
                        )
                    }
                }
            }
        }
        // 收集绑定状态，失败时提示
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().boundStatusState.collectLatest {
                // Only false shows a toast; it uses the same text as AddStatus.FAILED.
                if (it != false) return@collectLatest
                ToastUtils.showToastFromResource(
                    requireContext(),
                    R.string.abb_x_auth_add_failed
                )
            }
        }
    }

    /**
     * Sends a broadcast that carries only an action string, with no extras and no target package.
     */
    private fun sendReconnectBroadcast() {
        val context = requireContext()
        val intent = Intent()
        intent.action = "com.zenrevo.ability.charge.RECONNECT"
        context.sendBroadcast(intent)
    }

    /**
     * Tells DiffUtil how infoList changed into the newly sorted list so only the affected rows are
     * animated and rebound.
     */
    inner class DiffCallback(
        private val oldList: List<AbbDeviceNearbyAuthInfo>,
        private val newList: List<AbbDeviceNearbyAuthInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Two positions count as the same entry when their ids match by content, not by reference.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较新旧两个条目的id是否相等
            return oldList[oldItemPosition].id.contentEquals(newList[newItemPosition].id)
        }

        /**
         * Uses the entry's equals; when two entries are equal, the row is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较新旧两个条目是否相等
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Holds its own item list, which the collector sets through submitInfos just before
     * dispatching diff results.
     */
    inner class NearbyAuthAdapter :
        RecyclerView.Adapter<NearbyAuthAdapter.DeviceViewHolder>() {
        private var items: List<AbbDeviceNearbyAuthInfo> = emptyList()

        fun submitInfos(infos: List<AbbDeviceNearbyAuthInfo>) {
            items = infos
        }

        override fun getItemCount(): Int = items.size

        inner class DeviceViewHolder(
            private val binding: NearbyAuthItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Asks for confirmation using the entry's name in the title. The dialog can't be
             * cancelled by back or outside touch, so the user must press confirm or cancel.
             */
            private fun onDeviceClick(info: AbbDeviceNearbyAuthInfo, it: View) {
                // 打开对话框
                val loadingDialog = OptionsDialogBuilder().apply {
                    setTitle(this@NearbyAuthFragment.getString(R.string.abb_x_devices_list_change_device_title, info.name))
                    setPositiveOption(
                        DialogOption(
                            this@NearbyAuthFragment.getString(R.string.abb_x_devices_list_change_device_sure)
                        ) {
                            onDeviceConfirm(info, this)
                        }
                    )
                    setNegativeOption(
                        DialogOption(
                            this@NearbyAuthFragment.getString(R.string.abb_x_devices_list_change_device_cancel)
                        ) {
                            onDeviceCancel(this)
                        }
                    )
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                loadingDialog.show(childFragmentManager, NearbyAuthFragment::class.simpleName)
            }

            /**
             * Starts the removal for this entry's id and then closes the dialog; the outcome
             * arrives later through the view-model flows.
             */
            private fun onDeviceConfirm(
                info: AbbDeviceNearbyAuthInfo,
                dialog: OptionsDialogBuilder
            ) {
                // 开启删除流程
                provideViewModel().startRemoveProcess(info.id)
                dialog.dismiss()
            }

            private fun onDeviceCancel(dialog: OptionsDialogBuilder) {
                // 消除对话框
                dialog.dismiss()
            }

            /**
             * Looks up the entry by bindingAdapterPosition and returns without binding when the
             * holder has no valid position.
             */
            fun bind() {
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val info = items[adapterPosition]
                // For entries on an unsupported version, name, time and phone all show the same
                // low-version text.
                if (info.supportedVersion) {
                    binding.nameText.text = info.name
                    // The time is read as unsigned 32-bit seconds and multiplied by 1000 as a
                    // ULong, which avoids overflow. For example, 60 becomes 60000 ms, and a value
                    // whose Int form is -1 becomes 4294967295 seconds rather than a negative
                    // instant.
                    binding.timeText.text =
                        dateFormat.format((info.time.toUInt().toULong() * 1000u).toLong())
                    binding.phoneText.text = info.phone
                } else {
                    binding.nameText.text = resources.getString(R.string.abb_x_version_low)
                    binding.timeText.text = resources.getString(R.string.abb_x_version_low)
                    binding.phoneText.text = resources.getString(R.string.abb_x_version_low)
                }
                // An entry marked as the current phone shows the bonded status; every other entry
                // shows the not-bonded status.
                binding.statusText.text = if (info.isCurrentPhone) {
                    resources.getString(R.string.abb_x_auth_status_bond)
                } else {
                    resources.getString(R.string.abb_x_auth_status_no)
                }
                // The listener is reset on every bind so that it captures the entry now at this
                // position.
                binding.itemLayout.setOnClickListener { onDeviceClick(info, it) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val binding =
                NearbyAuthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeviceViewHolder(binding)
        }

        /**
         * The position argument is ignored; bind reads the position itself.
         */
        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            holder.bind()
        }
    }

    /**
     * Takes a View only so it can be passed as a method reference to setOnClickListener; the same
     * applies to the next two handlers.
     */
    private fun navigateUp(
        view: View
    ) {
        findNavController().navigateUp()
    }

    private fun onAuthActionClick(
        view: View
    ) {
        showAuthDialog()
    }

    private fun onStartScanClick(
        view: View
    ) {
        // Passes true, unlike the initial load in onViewCreated.
        provideViewModel().refreshData(true)
    }

    /**
     * The dialog offers a single confirm option and can't be closed by back or outside touch.
     */
    private fun showAuthDialog() {
        val dialog = OptionsDialogBuilder().apply {
            setTitle(this@NearbyAuthFragment.getString(R.string.abb_x_auth_add_dialog_hint))
            addOption(
                DialogOption(
                    this@NearbyAuthFragment.getString(R.string.abb_x_auth_add_dialog_confirm)
                ) {
                    this@NearbyAuthFragment.onAuthDialogConfirm(this)
                }
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog.show(childFragmentManager, NearbyAuthFragment::class.simpleName)
    }

    /**
     * Starts the add process and then closes the dialog; progress and the result come back through
     * waitBondState and addResultState.
     */
    private fun onAuthDialogConfirm(dialog: OptionsDialogBuilder) {
        // 开启添加流程
        provideViewModel().launchStartAddProcess()
        dialog.dismiss()
    }
}
