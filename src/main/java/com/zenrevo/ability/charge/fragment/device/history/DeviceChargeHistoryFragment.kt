/*
 * Shows a paged list of charge records with pull-to-refresh, load-more, a date-range filter, and
 * separate empty and error panels. The view model's uiState drives the screen through separate
 * collectors. A change to its devices list rebuilds the adapter and its load-state listener, a
 * change to dataSet resubmits paging data, and a change to filter rewrites the range subtitle. A
 * broadcast receiver lives from onCreate to onDestroy and only sets a flag, which onResume turns
 * into a refresh. The picker works in milliseconds while the filter stores seconds, so values are
 * converted both ways.
 */
package com.zenrevo.ability.charge.fragment.device.history

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.databinding.FragmentDeviceChargeHistoryBinding
import app.dialog.TitleDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.charge.exception.NoNetworkException as NetworkUnavailableException
import app.settings.network.DateRangePickerFragment
import app.ui.ToastUtils
import app.charge.viewmodel.DeviceChargeHistoryViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 历史记录
 */
class DeviceChargeHistoryFragment :
    HiltDeviceChargeHistoryFragment<FragmentDeviceChargeHistoryBinding, DeviceChargeHistoryViewModel>(FragmentDeviceChargeHistoryBinding::inflate) {

    /**
     * fromDevice and fromUser each pick a title; if both are true, the user title wins because it
     * is set last.
     */
    private val args: DeviceChargeHistoryFragmentArgs by navArgs()

    private val viewModel: DeviceChargeHistoryViewModel by viewModels()

    override fun provideViewModel() = viewModel

    /**
     * Both of these are assigned only inside the devices collector in onBindingReady, so scrolling
     * or resetting must happen after uiState has emitted at least once.
     */
    private lateinit var chargeRecordAdapter: DeviceChargeHistoryAdapter
    private lateinit var chargeRecordLayoutManager: LinearLayoutManager
    /**
     * Formats dates in the device's default locale, e.g. 2024/01/31 style with slashes.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * 收到刷新广播后，在 onResume 时自动刷新
     */
    private var needsRefresh: Boolean = false

    /**
     * Held so onDestroy can unregister the same instance; it is null while nothing is registered.
     */
    private var historyReceiver: BroadcastReceiver? = null

    /**
     * RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app. The receiver only sets
     * a flag, so a broadcast arriving while the screen is in the background never touches views.
     */
    private fun registerRefreshReceiver() {
        val filter = IntentFilter("com.zenrevo.ability.charge.HISTORY_REFRESH")
        historyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                needsRefresh = true
            }
        }
        ContextCompat.registerReceiver(
            requireContext(),
            historyReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Clearing the reference makes a second call a no-op instead of unregistering twice.
     */
    private fun unregisterRefreshReceiver() {
        historyReceiver?.let { requireContext().unregisterReceiver(it) }
        historyReceiver = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so broadcasts that arrive while the
        // view is destroyed and the fragment sits on the back stack are still recorded.
        registerRefreshReceiver()
    }

    override fun onDestroy() {
        unregisterRefreshReceiver()
        super.onDestroy()
    }

    override fun onBindingReady(binding: FragmentDeviceChargeHistoryBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block, including its suspended submitData, when
            // the device list changes. distinctUntilChanged keeps other uiState changes from
            // rebuilding the adapter.
            viewModel.uiState.map { it.devices }.distinctUntilChanged().collectLatest {
                // 初始化列表
                chargeRecordLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // A new adapter is built for each device list, so the load-state listener below is
                // attached afresh every time.
                chargeRecordAdapter = DeviceChargeHistoryAdapter(
                    it,
                    ChargeRecordDiffCallback.INSTANCE
                )

                // 处理分页加载异常
                chargeRecordAdapter.addLoadStateListener { loadState ->
                    fun getErrorMessageResource(error: Throwable): Int {
                        // Timeouts get their own message, connection failures and no-network share
                        // one, and anything else falls back to a generic message.
                        return when (error) {
                            is SocketTimeoutException -> R.string.charge_refresh_timeout_error
                            is ConnectException,
                            is NetworkUnavailableException,
                                -> R.string.charge_connect_refresh_timeout_error
                            else -> R.string.charge_common_refresh_timeout_error
                        }
                    }

                    // Refresh and append failures are checked separately, so a single listener
                    // call can show two toasts.
                    when (val loadStates = loadState.refresh) {
                        is LoadState.Error -> {
                            val errorMsg = getErrorMessageResource(loadStates.error)
                            ToastUtils.showToastFromResource(requireContext(), errorMsg)
                        }

                        else -> {}
                    }

                    when (val loadStates = loadState.append) {
                        is LoadState.Error -> {
                            val errorMsg = getErrorMessageResource(loadStates.error)
                            ToastUtils.showToastFromResource(requireContext(), errorMsg)
                        }

                        else -> {}
                    }

                    binding.refreshLayout.apply {
                        // Load-more stays enabled only while no append is running and more pages
                        // exist; an append state with endOfPaginationReached set disables it.
                        setEnableLoadMore(loadState.append !is LoadState.Loading && !loadState.append.endOfPaginationReached)
                        // Stops the load-more and refresh indicators once their load is no longer
                        // in progress, whether it succeeded or failed.
                        if (loadState.append !is LoadState.Loading) finishLoadMore()
                        if (loadState.refresh !is LoadState.Loading) finishRefresh()
                    }

                    // 处理错误显示
                    binding.clError.visibility = if (
                        loadState.refresh is LoadState.Error &&
                        // 当前没有数据才显示
                        chargeRecordAdapter.itemCount == 0
                    ) {
                        // Reached only when refresh failed and the list is empty; if rows are
                        // already shown, the failure appears only as a toast.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.clNoRecord.visibility = if (
                        loadState.refresh is LoadState.NotLoading &&
                        chargeRecordAdapter.itemCount == 0
                    ) {
                        // Shown when refresh finished without error but returned no rows.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                binding.listView.layoutManager = chargeRecordLayoutManager
                // The footer adapter renders the append load state below the last row.
                binding.listView.adapter = chargeRecordAdapter.withLoadStateFooter(
                    footer = LoadStateFooterAdapter()
                )
                binding.statusText.setOnClickListener {
                    // 滚动到顶部重新加载
                    chargeRecordLayoutManager.scrollToPosition(0)
                    // Scrolls to the top first so the reloaded first page is visible.
                    viewModel.queryChargeHistory()
                }

                // 下拉刷新
                binding.refreshLayout.setRefreshHeader(binding.headerRefresh)
                binding.refreshLayout.setRefreshFooter(binding.footerRefresh)
                // Pull-down reloads the paging data from the first page.
                binding.refreshLayout.setOnRefreshListener {
                    chargeRecordAdapter.refresh()
                }
                // retry re-runs only a failed load; normal appends are triggered by scrolling.
                binding.refreshLayout.setOnLoadMoreListener { chargeRecordAdapter.retry() }
                // Starts disabled until the load-state listener enables it.
                binding.refreshLayout.setEnableLoadMore(false)
                // The new adapter receives the current paging data.
                chargeRecordAdapter.submitData(viewModel.uiState.value.dataSet)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs alongside the devices collector; it resubmits only when dataSet changes, using
            // whichever adapter was assigned last.
            viewModel.uiState.map { it.dataSet }.distinctUntilChanged().collectLatest {
                chargeRecordAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.filter }.distinctUntilChanged().collect {
                updateTimeRangeText(binding, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.sortBy }.distinctUntilChanged().collect {
            }
        }
    }

    /**
     * Converts the stored seconds to milliseconds before formatting. The end is shown one
     * millisecond earlier, so an end at the start of a day displays as the previous day. When
     * there is no range, fixed placeholder text is shown instead.
     */
    private fun updateTimeRangeText(binding: FragmentDeviceChargeHistoryBinding, filter: AbbChargeRecordRecordFilter) {
        if (filter.timeRangeSeconds != null) {
            val start = filter.timeRangeSeconds?.first?.times(1000)
            val end = filter.timeRangeSeconds?.second?.times(1000)
            val startDate = dateFormat.format(start)
            // 显示的结束日期减去一天
            val endDate = dateFormat.format(end?.minus(1L))
            binding.subtitleText.text = "$startDate-$endDate"
        } else {
            binding.subtitleText.text = "开始时间-结束时间"
        }
    }

    /**
     * Returns early when no range is set, which avoids a reload. Otherwise it scrolls to the top
     * and clears the range.
     */
    private fun resetFilter(v: View) {
        if (viewModel.uiState.value.filter.timeRangeSeconds == null) return
        chargeRecordLayoutManager.scrollToPosition(0)
        viewModel.setRecordFilter(
            AbbChargeRecordRecordFilter(null)
        )
    }

    /**
     * Wires the back button, title, reset tip and subtitle, which opens the range picker.
     */
    override fun onBindingCreated(binding: FragmentDeviceChargeHistoryBinding) {
        binding.includedPanel.backButton.setOnClickListener {
            navigateBack(v = it)
        }
        // 从设备进入
        if (args.fromDevice) binding.includedPanel.titleView.setText(R.string.common_lang_charge_device_history)
        // 从用户进入
        if (args.fromUser) binding.includedPanel.titleView.setText(R.string.common_lang_charge_user_history)

        // 重置历史记录筛选
        binding.tipText.setOnClickListener {
            resetFilter(it)
        }
        // 选择时间段筛选
        binding.subtitleText.setOnClickListener {
            showTimeRangePicker(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            // The flag is cleared before refreshing, so several broadcasts received while away
            // yield one refresh.
            requireBinding().refreshLayout.autoRefresh()
        }
    }

    private fun showTimeRangePicker(v: View) {
        // 秒转毫秒
        val initialRange = viewModel.uiState.value.filter.timeRangeSeconds?.let {
            // Stored seconds become picker milliseconds; a null filter opens the picker with no
            // initial range.
            Pair(it.first * 1000L, it.second * 1000L)
        }
        showRangeDialog(initialRange) {
            scrollToListOne()
            // 毫秒转秒
            val seconds = Pair(
                it.first / 1000L,
                it.second / 1000L
            )
            // Integer division drops sub-second parts, e.g. 86,399,999 ms becomes 86,399 s, before
            // the view model receives the new filter.
            viewModel.setRecordFilter(
                AbbChargeRecordRecordFilter(seconds)
            )
        }
    }

    private fun scrollToListOne() {
        chargeRecordLayoutManager.scrollToPosition(0)
    }

    /**
     * 显示时间段弹窗
     */
    private fun showRangeDialog(
        // timestamp
        initialRange: Pair<Long, Long>?,
        onCallback: (Pair<Long, Long>) -> Unit
    ) {
        // The dialog's title is taken from the fragment's resources, since inside apply the dialog
        // is the receiver.
        val rangeDialog = TitleDialogFragment().apply {
            setTitle(this@DeviceChargeHistoryFragment.getString(R.string.charge_history_time))
        }

        val rangePicker = DateRangePickerFragment(initialRange)
        // The caller's callback runs before the dialog is dismissed.
        rangePicker.setDateRangeListener { range ->
            onCallback.invoke(range)
            rangeDialog.dismiss()
        }

        rangeDialog.setContent(rangePicker)
        // Touching outside does not close the dialog, so picking a range is what closes it through
        // the listener.
        rangeDialog.setCanceledOnTouchOutside(false)
        rangeDialog.show(parentFragmentManager, DeviceChargeHistoryFragment::class.simpleName)
    }

    private fun navigateBack(v: View) {
        val navController = findNavController()
        // Pops this fragment off the navigation back stack.
        navController.popBackStack()
    }
}
