/*
 * Shows the current user's family member list and drives adding and removing members.
 * onBindingCreated wires the toolbar, the RecyclerView and the add button. onBindingReady
 * subscribes to separate slices of the view model's uiState: the loading flag, the member list,
 * the sharing URL, the delete result and the add result. Each slice passes through
 * distinctUntilChanged, so its collector runs only when that slice changes. User actions call view
 * model methods whose outcomes return through uiState, and handled one-shot results are cleared;
 * the inner MemberAdapter holds the current list and renders one card per member.
 */
package com.zenrevo.ability.charge.fragment.user.family_management

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import com.bumptech.glide.Glide
import databinding.FragmentFamilyManagementBinding
import app.ui.binding.IconOnlyRowBinding
import app.ui.binding.ShapedCardBinding
import app.dialog.QrCodeDialogFragment
import app.dialog.TitleDialogFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.network.ConnectionChoiceFragment
import app.settings.network.ConnectionChoiceFragment.ConnectionChoice
import app.settings.network.PhoneNumberFragment
import app.ui.ToastUtils
import app.charge.viewmodel.FamilyManagementViewModel

class FamilyManagementFragment :
    FamilyManagementBaseFragment<FragmentFamilyManagementBinding, FamilyManagementViewModel>(
        FragmentFamilyManagementBinding::inflate
    ) {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MemberAdapter
    /**
     * Holds the phone-number entry dialog so that the add-result collector can dismiss it after a
     * successful add; it is null when no such dialog has been opened or after it was dismissed.
     */
    private var pickerDialog: TitleDialogFragment? = null

    private val viewModel: FamilyManagementViewModel by viewModels()
    /**
     * Exposes the same fragment-scoped instance created by viewModels() through the base class
     * hook.
     */
    override fun provideViewModel() = viewModel

    override fun onBindingCreated(binding: FragmentFamilyManagementBinding) {
        binding.toolbar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbar.titleText.setText(R.string.abb_driver_manage_family_management_title)

        // Title Right
        binding.toolbar.actionContainer.apply {
            // Inflated with a null parent, so the row root's layout attributes are not applied;
            // addView gives it the container's default layout params.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.icon_only_row, null).also {
                IconOnlyRowBinding.bind(it).apply {
                    iconImage.setOnClickListener {
                        showAddMemberDialog()
                    }
                }
            }

            addView(view)
        }

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Starts with an empty list; the member list collector fills it through setData.
        adapter = MemberAdapter(listOf())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.addButton.setOnClickListener {
            viewModel.refresh()
        }
    }

    override fun onBindingReady(binding: FragmentFamilyManagementBinding) {
        // Loading
        viewLifecycleOwner.lifecycleScope.launch {
            // Mapping to the flag and then de-duplicating means the loading dialog is shown or
            // dismissed only when isLoading flips, not on every uiState emission.
            viewModel.uiState.map { it.isLoading }.distinctUntilChanged().collect { isLoading ->
                if (isLoading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }

        // Show List
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map {
                it.users
            }.distinctUntilChanged().collect { result ->
                if (result == null) return@collect

                if (result.isSuccess) {
                    val members = result.getOrThrow()

                    // A successful result holding null or an empty list shows the empty view. The
                    // adapter is also cleared so that rows from an earlier load do not stay bound.
                    if (members.isNullOrEmpty()) {
                        // No data
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.errorView.visibility = View.GONE
                        adapter.setData(emptyList())
                    } else {
                        // Show List
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        binding.errorView.visibility = View.GONE
                        adapter.setData(members)
                    }
                } else {
                    // Error
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    adapter.setData(emptyList())
                }
            }
        }

        // Open QR code dialog
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged suppresses repeated equal values, so the slice must change
            // between two identical URLs for the second one to reopen the dialog; clearTokenResult
            // is called right after the dialog is shown.
            viewModel.uiState.map { it.resultGetSharingUrl }.distinctUntilChanged().collect {
                it?.let {
                    showMessageDialog(it)
                    viewModel.clearTokenResult()
                }
            }
        }

        // Delete user completed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null delete result triggers a reload, so the list reflects the removal
            // instead of being edited locally.
            viewModel.uiState.map { it.resultDelete }.distinctUntilChanged().collect { user ->
                user?.let {
                    viewModel.clearDeleteResult()

                    // Refresh member list
                    viewModel.refresh()
                }
            }
        }

        // Completed to add user
        viewLifecycleOwner.lifecycleScope.launch {
            // On failure no message is shown and pickerDialog stays open. The result is still
            // cleared in both cases so that the same outcome is not handled twice.
            viewModel.uiState.map { it.resultAdd }.distinctUntilChanged().collect { result ->
                if (result == null) return@collect

                if (result.isSuccess) {
                    pickerDialog?.dismiss()
                    pickerDialog = null

                    // Show completed message
                    ToastUtils.showToastFromResource(
                        requireContext(),
                        R.string.abb_driver_manage_family_management_send_flg
                    )
                }

                viewModel.clearAddResult()
            }
        }
    }

    /**
     * Show dialog for add mode
     */
    private fun showAddMemberDialog() {
        // Base dialog
        val baseDialog = TitleDialogFragment().apply {
            // The this@ qualifier is needed because inside apply, this refers to the dialog.
            setTitle(this@FamilyManagementFragment.getString(R.string.abb_driver_manage_family_management_add))
        }

        // Select mode (phone number or QR code)
        val choiceFragment = ConnectionChoiceFragment().apply {
            // The choice dialog is dismissed before either branch runs. The phone branch opens a
            // second titled dialog, and the QR branch only requests a token, whose URL later
            // arrives through the resultGetSharingUrl collector.
            setOnModeSelectedListener {
                baseDialog.dismiss()
                when (it) {
                    // Phone number mode
                    ConnectionChoice.PHONE_NUMBER -> {
                        // Stored in the field so that the add-result collector can close it once
                        // viewModel.add succeeds.
                        pickerDialog = TitleDialogFragment().apply {
                            setTitle(this@FamilyManagementFragment.getString(R.string.abb_driver_manage_family_management_add))
                            setContent(PhoneNumberFragment().apply {
                                setOnPhoneNumberSubmittedListener {
                                    viewModel.add(it)
                                }
                            })
                            // Back presses and outside touches cannot close this dialog; this
                            // fragment dismisses it only on a successful add result.
                            isCancelable = false

                            show(
                                this@FamilyManagementFragment.parentFragmentManager,
                                TitleDialogFragment::class.simpleName
                            )
                        }
                    }
                    // QR code mode
                    ConnectionChoice.QR_CODE -> {
                        viewModel.getToken()
                        baseDialog.dismiss()
                    }
                }
            }
        }

        baseDialog.apply {
            setContent(choiceFragment)
            // Non-cancelable, so the user leaves this dialog by choosing a mode, which dismisses
            // it in the listener.
            isCancelable = false
            show(
                this@FamilyManagementFragment.parentFragmentManager,
                TitleDialogFragment::class.simpleName
            )
        }
    }

    /**
     * Passes the sharing URL string as the QR dialog's content and shows it from the parent
     * fragment manager.
     */
    private fun showMessageDialog(message: String) {
        QrCodeDialogFragment().also {
            it.setContent(message)
        }.show(
            parentFragmentManager,
            QrCodeDialogFragment::class.simpleName
        )
    }

    /**
     * Adapter
     */
    inner class MemberAdapter(
        private var data: List<AbbFamilyUser>,
    ) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

        /**
         * View holder
         */
        inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Reads the member from the adapter's current data by position, so a list replaced
             * through setData is what gets bound.
             */
            fun bind(position: Int) {
                val memberData = data[position]

                // Setup view
                ShapedCardBinding.bind(itemView).run {
                    // Show avatar
                    if (memberData.avatarUrl.isNotEmpty()) {
                        // The placeholder shows until the image loads, and circleCrop renders the
                        // avatar as a circle.
                        Glide.with(itemView)
                            .load(memberData.avatarUrl)
                            .placeholder(R.drawable.default_avatar)
                            .circleCrop()
                            .into(avatar)
                    } else {
                        // Clearing any pending Glide request first stops a recycled card from
                        // later receiving a previous member's image over the default avatar.
                        Glide.with(itemView).clear(avatar)
                        avatar.setImageResource(R.drawable.default_avatar)
                    }

                    // Show Name
                    title.text = memberData.username
                    // Show phone number
                    value.text = memberData.phoneNumber
                    // Show date
                    subtitle.text = memberData.createdAt

                    // Delete button
                    val rightIcon = itemHeader.root
                    // The delete icon appears only for SHARER entries. The when covers every
                    // SharingType value, so a new enum constant must be handled here.
                    rightIcon.visibility = when (memberData.sharingType) {
                        AbbFamilyUser.SharingType.UNKNOWN,
                        AbbFamilyUser.SharingType.SHARED_BY -> View.GONE

                        AbbFamilyUser.SharingType.SHARER -> View.VISIBLE
                    }
                    itemHeader.iconImage.apply {
                        setText(R.string.abb_app_delete_icon)
                        textSize = 14f
                    }

                    // The listener is replaced on every bind and captures this position's member.
                    // The delete result then flows back through uiState and triggers a refresh.
                    rightIcon.setOnClickListener {
                        viewModel.delete(memberData)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.shaped_card, parent, false)
            return MemberViewHolder(view)
        }

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Set data and notify UI
         */
        fun setData(data: List<AbbFamilyUser>) {
            // Replaces the list reference and redraws every row; there is no diffing, so each
            // update rebinds all visible cards.
            this.data = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The count follows the list last passed to setData, or the empty list from
            // construction.
            return data.size
        }
    }
}
