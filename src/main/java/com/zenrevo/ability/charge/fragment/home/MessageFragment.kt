/*
 * Shows the message list as pages from MessageViewModel, between one fixed header row and one
 * fixed footer row, and switches between the list, error, empty and action layouts as the Paging
 * load state changes. Each row lays itself out by message type and prefers the status and response
 * cached in the view model's uiState over the paged item. Taps call markMessageRead or
 * responseShareMessage with the row position; the view model then sends that position back as
 * itemChange, and the fragment rebinds that row. onBindingCreated must run before onResume,
 * because it assigns the lateinit adapter that onResume refreshes; onDestroyView unregisters the
 * broadcast receiver that onBindingCreated registered.
 */
package com.zenrevo.ability.charge.fragment.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceModel
import com.zenrevo.ability.charge.data.model.AbbMessageInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import com.zenrevo.ability.charge.data.model.AbbMessageResponseStatus
import com.zenrevo.ability.charge.data.model.AbbMessageStatus
import com.zenrevo.ability.charge.data.model.AbbMessageType
import com.zenrevo.ability.charge.databinding.FragmentMessageBinding
import app.ui.binding.ImageTextRowBinding
import com.zenrevo.ability.charge.databinding.InteractiveMessageBinding
import com.zenrevo.ability.charge.databinding.NormalMessageBinding
import com.zenrevo.ability.charge.fragment.ChargeActions
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeDestination
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.Version
import app.charge.viewmodel.MessageViewModel

/**
 * The generated Hilt base gets the binding inflater, and provideViewModel hands it the same
 * fragment-scoped view model this class uses.
 */
class MessageFragment :
    Hilt_MessageFragment<FragmentMessageBinding, MessageViewModel>(FragmentMessageBinding::inflate) {

    companion object

    /**
     * Scoped to this fragment, so the cached message list and the paging flow last across view
     * recreation but not past the fragment.
     */
    private val viewModel by viewModels<MessageViewModel>()

    /**
     * Assigned in onBindingCreated; onResume, click handlers and flow collectors all use it, and
     * any use before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MessageAdapter

    /**
     * Keeps the registered receiver so unregisterRefreshReceiver can release it; null means none
     * is registered, and unregistering is then a no-op.
     */
    private var refreshReceiver: BroadcastReceiver? = null

    override fun provideViewModel(): MessageViewModel = viewModel

    /**
     * Declared inner so the view holders can reach viewModel and findNavController on the
     * enclosing fragment.
     */
    inner class MessageAdapter(
        diffCallback: DiffUtil.ItemCallback<AbbMessageInfo>,
    ) : PagingDataAdapter<AbbMessageInfo, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * Maps message type to layout: NORMAL 0, CLICKABLE 1, INTERACTIVE 2. A null item, such as
         * a paging placeholder, or any other type falls back to 0.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)?.type) {
                AbbMessageType.NORMAL -> 0
                AbbMessageType.CLICKABLE -> 1
                AbbMessageType.INTERACTIVE -> 2
                else -> 0
            }
        }

        /**
         * getItem may return null for placeholders; each bind then returns early, and the recycled
         * view keeps whatever it showed before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is NormalMessageViewHolder -> holder.bind(position, getItem(position))
                is ClickableMessageViewHolder -> holder.bind(position, getItem(position))
                is InteractiveMessageViewHolder -> holder.bind(position, getItem(position))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // These numbers must match getItemViewType; with that mapping the throwing branch
            // cannot be reached.
            return when (viewType) {
                0 -> NormalMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.normal_message, parent, false
                    )
                )
                // Clickable messages reuse the generic image_text_row layout, with content as
                // title and time as subtitle.
                1 -> ClickableMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.image_text_row, parent, false
                    )
                )
                2 -> InteractiveMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.interactive_message, parent, false
                    )
                )
                else -> throw Exception("view type unknown")
            }
        }

        inner class NormalMessageViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int, info: AbbMessageInfo?) {
                info ?: return
                // Binding is rebuilt from itemView on every bind rather than stored in the holder.
                val binding = NormalMessageBinding.bind(itemView)
                // a locally cached status takes precedence over the paged one
                val status = viewModel.uiState.value
                    .messageCachedInfoList.find { it.id == info.id }?.status ?: info.status
                // The exhaustive when has no else branch, so adding a constant to AbbMessageStatus
                // will not compile until a branch is added here.
                binding.statusIcon.visibility = when (status) {
                    AbbMessageStatus.UNREAD -> View.VISIBLE
                    AbbMessageStatus.READ -> View.GONE
                }
                binding.contentText.text = info.content ?: ""
                // info.time is in seconds and is multiplied by 1000 to get the milliseconds
                // SimpleDateFormat expects; the pattern gives year/month/day hour:minute in the
                // device locale.
                binding.timeText.text =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                        .format(info.time * 1000L)
                // The bind-time position goes to the view model, so it can report which row
                // changed and the fragment can rebind that row.
                binding.root.setOnClickListener {
                    if (info.status == AbbMessageStatus.UNREAD) {
                        viewModel.markMessageRead(position, info.id)
                    }
                }
            }
        }

        inner class ClickableMessageViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int, info: AbbMessageInfo?) {
                info ?: return
                val binding = ImageTextRowBinding.bind(itemView)
                val status = viewModel.uiState.value
                    .messageCachedInfoList.find { it.id == info.id }?.status ?: info.status
                binding.rightIcon.visibility = when (status) {
                    AbbMessageStatus.UNREAD -> View.VISIBLE
                    AbbMessageStatus.READ -> View.GONE
                }
                binding.titleText.text = info.content ?: ""
                binding.subtitleText.text =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                        .format(info.time * 1000L)
                binding.root.setOnClickListener {
                    if (info.status == AbbMessageStatus.UNREAD) {
                        viewModel.markMessageRead(position, info.id)
                    }
                    // Without a remark the tap only marks the message read; the remark is the one
                    // message-specific value passed to the next screen.
                    info.remark ?: return@setOnClickListener
                    // The click navigates only while the current destination is home;
                    // anywhere else it only marks the message read.
                    if (findNavController().currentDestination?.id != R.id.homeFragment) return@setOnClickListener
                    // Builds the charge-finish action with an empty-valued device of model UNKNOWN
                    // and fixed flags and counters; only info.remark varies between messages.
                    findNavController().navigate(
                        ChargeActions.chargeFinish(
                            DeviceChargeDestination.HOME,
                            AbbDevice("", "", "", AbbDeviceModel.UNKNOWN, Version(""), null, null),
                            false,
                            true,
                            false,
                            false,
                            info.remark,
                            0.0f,
                            0L,
                            0L,
                            0L,
                            -1,
                            "",
                            "",
                            emptyArray<AbbDeviceFault>(),
                        )
                    )
                }
            }
        }

        inner class InteractiveMessageViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int, info: AbbMessageInfo?) {
                info ?: return
                val binding = InteractiveMessageBinding.bind(itemView)
                // Linear search of the cached list on each bind; the cached entry overrides
                // status, responseStatus and response separately, falling back to the paged value
                // field by field.
                val cachedInfo = viewModel.uiState.value
                    .messageCachedInfoList.find { it.id == info.id }
                val status = cachedInfo?.status ?: info.status
                val responseStatus = cachedInfo?.responseStatus ?: info.responseStatus
                val response = cachedInfo?.response ?: info.response
                binding.statusIcon.visibility = when (status) {
                    AbbMessageStatus.UNREAD -> View.VISIBLE
                    AbbMessageStatus.READ -> View.GONE
                }
                binding.contentText.text = info.content ?: ""
                binding.timeText.text =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                        .format(info.time * 1000L)
                // null responseStatus hides all six controls; UNRESPONSIVE shows only the two
                // buttons; RESPONSIVE hides the buttons and shows the result pair that matches
                // response, or neither pair for any other response.
                when (responseStatus) {
                    null -> {
                        binding.negativeButton.visibility = View.GONE
                        binding.positiveButton.visibility = View.GONE
                        binding.positiveResultText.visibility = View.GONE
                        binding.positiveResultIcon.visibility = View.GONE
                        binding.negativeResultText.visibility = View.GONE
                        binding.negativeResultIcon.visibility = View.GONE
                    }
                    AbbMessageResponseStatus.UNRESPONSIVE -> {
                        binding.negativeButton.visibility = View.VISIBLE
                        binding.positiveButton.visibility = View.VISIBLE
                        binding.positiveResultText.visibility = View.GONE
                        binding.positiveResultIcon.visibility = View.GONE
                        binding.negativeResultText.visibility = View.GONE
                        binding.negativeResultIcon.visibility = View.GONE
                    }
                    AbbMessageResponseStatus.RESPONSIVE -> {
                        binding.negativeButton.visibility = View.GONE
                        binding.positiveButton.visibility = View.GONE
                        when (response) {
                            AbbMessageResponse.POSITIVE -> {
                                binding.positiveResultText.visibility = View.VISIBLE
                                binding.positiveResultIcon.visibility = View.VISIBLE
                                binding.negativeResultText.visibility = View.GONE
                                binding.negativeResultIcon.visibility = View.GONE
                            }
                            AbbMessageResponse.NEGATIVE -> {
                                binding.positiveResultText.visibility = View.GONE
                                binding.positiveResultIcon.visibility = View.GONE
                                binding.negativeResultText.visibility = View.VISIBLE
                                binding.negativeResultIcon.visibility = View.VISIBLE
                            }
                            else -> {
                                binding.positiveResultText.visibility = View.GONE
                                binding.positiveResultIcon.visibility = View.GONE
                                binding.negativeResultText.visibility = View.GONE
                                binding.negativeResultIcon.visibility = View.GONE
                            }
                        }
                    }
                }
                // Uses the merged status, so a message already marked read in the cache is not
                // marked again; marking read is sent before the response.
                binding.negativeButton.setOnClickListener {
                    if (status == AbbMessageStatus.UNREAD) {
                        viewModel.markMessageRead(position, info.id)
                    }
                    viewModel.responseShareMessage(position, info.id, AbbMessageResponse.NEGATIVE)
                }
                binding.positiveButton.setOnClickListener {
                    if (status == AbbMessageStatus.UNREAD) {
                        viewModel.markMessageRead(position, info.id)
                    }
                    viewModel.responseShareMessage(position, info.id, AbbMessageResponse.POSITIVE)
                }
            }
        }
    }

    /**
     * A single fixed row inflated from short_message; bind does nothing, so the row never changes.
     */
    inner class FooterAdapter : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {
        override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
            return FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.short_message, parent, false
                )
            )
        }

        override fun getItemCount(): Int = 1

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind() {}
        }
    }

    /**
     * A single fixed row inflated from long_message, placed before the messages by the
     * ConcatAdapter.
     */
    inner class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {
        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
            return HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.long_message, parent, false
                )
            )
        }

        override fun getItemCount(): Int = 1

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind() {}
        }
    }

    /**
     * Rows are matched by id, so an updated message animates in place; content changes are found
     * with AbbMessageInfo equality.
     */
    object MessageDiffCallback : DiffUtil.ItemCallback<AbbMessageInfo>() {
        override fun areItemsTheSame(oldItem: AbbMessageInfo, newItem: AbbMessageInfo): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AbbMessageInfo, newItem: AbbMessageInfo): Boolean =
            oldItem == newItem

    }

    /**
     * The receiver is registered per view in onBindingCreated, so it is released here, before
     * super tears the view down.
     */
    override fun onDestroyView() {
        unregisterRefreshReceiver()
        super.onDestroyView()
    }

    /**
     * Each return to the foreground drops the cached message state and reloads the paged list from
     * the start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.clearMessages()
        adapter.refresh()
    }

    private fun registerRefreshReceiver() {
        // The receiver is registered as not exported, so only broadcasts sent from within this app
        // reach it.
        val filter = IntentFilter("com.zenrevo.ability.charge.MESSAGE_REFRESH")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A broadcast only updates the unread count; it does not reload the list.
                viewModel.updateUnreadCount()
            }
        }
        refreshReceiver = receiver
        ContextCompat.registerReceiver(
            requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterRefreshReceiver() {
        // unregisterReceiver throws for a receiver that is not registered; the null check,
        // followed by clearing the field, limits this to one call per registration.
        refreshReceiver?.let { requireContext().unregisterReceiver(it) }
        refreshReceiver = null
    }

    override fun onBindingCreated(binding: FragmentMessageBinding) {
        binding.stateBinding.titleText.setText(R.string.message_title)
        binding.stateBinding.rightIcon.visibility = View.GONE
        // Tapping the count hides the list, error and empty layouts, shows actionText and reloads
        // from scratch; no branch of the load state listener shows actionText, and the Loading
        // branch leaves it visible until the refresh settles.
        binding.countText.setOnClickListener {
            binding.refreshLayout.isVisible = false
            binding.contentLayout.isVisible = false
            binding.topLayout.isVisible = false
            binding.actionText.isVisible = true
            viewModel.clearMessages()
            adapter.refresh()
        }
        adapter = MessageAdapter(MessageDiffCallback)
        // Bridges Paging load states to the pull-to-refresh layout's spinners and to which of the
        // four layouts is shown.
        adapter.addLoadStateListener { loadState ->
            val isListRefreshing = loadState.refresh is LoadState.Loading
            val isAppend = loadState.append is LoadState.Loading
            // Load-more is enabled only while no append is in flight and more pages exist; on the
            // last page it stays off.
            binding.refreshLayout.setEnableLoadMore(!isAppend && !loadState.append.endOfPaginationReached)
            if (!isAppend) {
                binding.refreshLayout.finishLoadMore()
            }
            if (!isListRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // The refresh state alone chooses the layout: Error shows contentLayout, an empty
            // result shows topLayout, and data shows refreshLayout; Loading keeps the current
            // layout.
            when (loadState.refresh) {
                is LoadState.Error -> {
                    binding.refreshLayout.isVisible = false
                    binding.contentLayout.isVisible = true
                    binding.topLayout.isVisible = false
                    binding.actionText.isVisible = false
                }
                is LoadState.NotLoading -> {
                    // adapter.itemCount counts only paged messages, not the header and footer,
                    // which belong to separate adapters in the ConcatAdapter.
                    if (adapter.itemCount == 0) {
                        binding.refreshLayout.isVisible = false
                        binding.contentLayout.isVisible = false
                        binding.topLayout.isVisible = true
                        binding.actionText.isVisible = false
                    } else {
                        binding.refreshLayout.isVisible = true
                        binding.contentLayout.isVisible = false
                        binding.topLayout.isVisible = false
                        binding.actionText.isVisible = false
                    }
                }
                is LoadState.Loading -> {
                }
            }
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The header takes list position 0, so message positions in the RecyclerView are one
        // higher than in MessageAdapter; ConcatAdapter applies that offset for notifyItemChanged
        // calls.
        binding.list.adapter = ConcatAdapter(HeaderAdapter(), adapter, FooterAdapter())
        binding.list.layoutManager?.also { layoutManager ->
            // show the back-to-top button once the list is scrolled past its first items
            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The first visible position includes the header, so 2 or more means the
                    // header and the first message are both off screen.
                    if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() >= 2) {
                        binding.icon.isVisible = true
                    } else {
                        binding.icon.isVisible = false
                    }
                }
            })
        }
        binding.refreshLayout.setRefreshHeader(binding.header)
        binding.refreshLayout.setRefreshFooter(binding.footer)
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        // The load-more gesture only retries a failed load; Paging itself requests further pages
        // as rows near the end are bound.
        binding.refreshLayout.setOnLoadMoreListener {
            adapter.retry()
        }
        // Starts disabled; the load state listener turns it on once a load shows that more pages
        // exist.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.icon.setOnClickListener {
            // With no messages there is nothing to scroll to, so the tap is ignored.
            if (adapter.itemCount != 0) {
                binding.list.scrollToPosition(0)
            }
        }
        // Registered last, after the adapter exists, because onReceive goes through the view
        // model, which may update state the adapter reads.
        registerRefreshReceiver()
    }

    override fun onBindingReady(binding: FragmentMessageBinding) {
        // distinctUntilChanged keeps the dialog from being shown or dismissed again while
        // isLoading stays the same.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    if (isLoading) showLoadingDialog() else dismissLoadingDialog()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the pending submitData of an older PagingData when a new one
            // arrives, since submitData suspends for the lifetime of its generation.
            viewModel.uiState
                .map { it.messageDataSet }
                .distinctUntilChanged()
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }
        // Because of distinctUntilChanged, a second change at the same position passes only if
        // itemChange takes a different value in between; null values are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.itemChange }
                .distinctUntilChanged()
                .collectLatest { change ->
                    change?.also {
                        // The position is in MessageAdapter space; rebinding the row makes it read
                        // the updated cached status and response.
                        adapter.notifyItemChanged(change)
                        viewModel.clearError()
                    }
                }
        }
    }
}
