/*
 * Shows the user's vehicles in a RecyclerView, with an extra "add vehicle" row at the end, and
 * opens an add-vehicle screen or a delete confirmation from those rows. The fragment collects
 * separate projections of VehicleManagerViewModel.state: an add-navigation trigger, a loading flag
 * and the list result. Each projection uses distinctUntilChanged, so only a changed value causes
 * UI work. The adapter is assigned in onBindingCreated, and the list collector in onBindingReady
 * uses it, so it must already be set there or the lateinit access throws. Another destination can
 * set a "refresh" flag on this back-stack entry to make the list reload.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbVehicleInfo
import app.ui.binding.DetailPanelBinding
import com.zenrevo.ability.charge.databinding.FragmentVehicleManagerBinding
import app.ui.binding.ImageTextItemBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.charge.viewmodel.VehicleManagerViewModel

class VehicleManagerFragment :
    ManagerHiltFragment<FragmentVehicleManagerBinding, VehicleManagerViewModel>(FragmentVehicleManagerBinding::inflate) {

    companion object {
        // 添加车辆按钮
        private const val VIEW_TYPE_ADD_VEHICLE = 1
    }

    private val viewModel: VehicleManagerViewModel by viewModels()
    override fun provideViewModel() = viewModel
    /**
     * Assigned in onBindingCreated and read by the vehicle-list collector, which calls submitList
     * with each successful result.
     */
    private lateinit var adapter: VehicleAdapter

    override fun onBindingCreated(binding: FragmentVehicleManagerBinding) {
        binding.header.primaryText.setText(R.string.vehicle_management)
        binding.header.secondaryText.setOnClickListener { onBackClick() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = VehicleAdapter()
        binding.recyclerView.adapter = adapter

        binding.secondaryText.setOnClickListener { onRefreshClick() }
    }

    override fun onBindingReady(binding: FragmentVehicleManagerBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation keys on the pair of toAdd and isForceDefault. A re-emitted identical pair
            // does not navigate a second time, and a null isForceDefault is passed on as false.
            viewModel.state
                .map { it.toAdd to it.isForceDefault }
                .distinctUntilChanged()
                .collect { (toAdd, isForceDefault) ->
                    if (toAdd == true) {
                        viewModel.clearError()
                        val bundle = Bundle().apply {
                            putBoolean("isForceDefault", isForceDefault ?: false)
                        }
                        findNavController().navigate(R.id.action_vehicleManagerFragment_to_addVehicleFragment, bundle)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collect { isLoading ->
                if (isLoading) showLoadingDialog()
                else dismissLoadingDialog()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null result is ignored and leaves the current views as they are. On failure the
            // RecyclerView is hidden and listLayout is shown instead. getOrThrow is only reached
            // after an isSuccess check, so it returns the list and does not throw.
            viewModel.state.map { it.vehicleList }.distinctUntilChanged().collect { result ->
                if (result != null) {
                    if (result.isSuccess) {
                        adapter.submitList(result.getOrThrow())
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.listLayout.visibility = View.GONE
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.listLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Another screen can set "refresh" to true in this entry's savedStateHandle, and the
            // list then reloads when the user returns here; a false value does nothing.
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean>("refresh")?.observe(viewLifecycleOwner, Observer {
                    if (it) {
                        viewModel.refresh()
                    }
                })
        }
    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }

    private fun onRefreshClick() {
        viewModel.refresh()
    }

    inner class VehicleAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var vehicles: List<AbbVehicleInfo> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun submitList(data: List<AbbVehicleInfo>) {
            vehicles = data
            // The data has no item identities, so every row is rebound on each submitted list.
            notifyDataSetChanged()
        }

        /**
         * The extra position is the add row, so an empty list still shows one item, the add
         * button.
         */
        override fun getItemCount(): Int = vehicles.size + 1

        override fun getItemViewType(position: Int): Int {
            // The last position is always the add row. For example, with 2 vehicles itemCount is
            // 3, so position 2 gets VIEW_TYPE_ADD_VEHICLE and positions 0 and 1 get the adapter's
            // default type 0.
            return if (position == itemCount - 1) VIEW_TYPE_ADD_VEHICLE else super.getItemViewType(
                position
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_ADD_VEHICLE -> AddVehicleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.image_text_item, parent, false)
                )

                else -> VehicleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.detail_panel, parent, false)
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A VehicleViewHolder only ever sits at positions below vehicles.size, because the
            // final position is taken by the add row, so vehicles[position] stays in range.
            when (holder) {
                is VehicleViewHolder -> holder.bind(vehicles[position])
                is AddVehicleViewHolder -> holder.bind()
            }
        }

        inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @SuppressLint("SetTextI18n")
            fun bind(info: AbbVehicleInfo) {
                val binding = DetailPanelBinding.bind(itemView)
                // A null or empty brand hides the brand text entirely.
                if (!info.brand.isNullOrEmpty()) {
                    binding.valueText.text = info.brand
                    binding.valueText.visibility = View.VISIBLE
                } else {
                    binding.valueText.text = "-"
                    binding.valueText.visibility = View.GONE
                }
                // A null capacity is shown as "0kWh".
                val capacity = info.capacity?.toString() ?: "0"
                binding.subtitleText.text = capacity + "kWh"
                // The plate is shown split into its first character and the rest
                info.licensePlate?.let { licensePlate ->
                    if (licensePlate.isEmpty()) {
                        binding.statusText.text = "-"
                        binding.actionText.text = "-"
                    } else {
                        binding.statusText.text = licensePlate.substring(0, 1)
                        if (licensePlate.length < 2) {
                            binding.actionText.text = "-"
                        } else {
                            binding.actionText.text = licensePlate.substring(1)
                        }
                    }
                }
                // The default marker (icon and unit text) appears only when isDefault is exactly
                // true; null counts as not default.
                if (info.isDefault == true) {
                    binding.primaryIcon.visibility = View.VISIBLE
                    binding.unitText.visibility = View.VISIBLE
                } else {
                    binding.primaryIcon.visibility = View.GONE
                    binding.unitText.visibility = View.GONE
                }
                // noteText acts as this row's delete control and captures the vehicle that was
                // bound to the row.
                binding.noteText.setOnClickListener { onDeleteClick(info) }
            }

            private fun onDeleteClick(info: AbbVehicleInfo) {
                OptionsDialogBuilder().apply {
                    setTitle(this@VehicleManagerFragment.getString(R.string.delete_vehicle_confirm))
                    setPositiveOption(DialogOption(this@VehicleManagerFragment.getString(R.string.ability_confirm)) {
                        // The !! throws a NullPointerException if the vehicle has no id.
                        viewModel.deleteVehicle(info.id!!)
                        it.dismiss()
                    })
                    setNegativeOption(DialogOption(this@VehicleManagerFragment.getString(R.string.ability_cancel)) { it.dismiss() })
                    // The dialog is shown on the parent fragment manager, tagged with this
                    // fragment's simple class name.
                    show(this@VehicleManagerFragment.parentFragmentManager, VehicleManagerFragment::class.simpleName)
                }
            }
        }

        inner class AddVehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind() {
                val view = ImageTextItemBinding.bind(itemView)
                view.root.setOnClickListener { onAddClick() }
            }

            private fun onAddClick() {
                // The list holds at most two vehicles, so a third add attempt only shows a toast.
                if (vehicles.size >= 2) {
                    ToastUtils.showToastFromResource(
                        requireContext(), R.string.carmanager_tip_an_infinitive_vehicle
                    )
                } else {
                    val bundle = Bundle().apply {
                        // The first vehicle to be added is forced to become the default:
                        // isForceDefault is true only while the list is empty.
                        putBoolean("isForceDefault", vehicles.isEmpty())
                    }
                    findNavController().navigate(R.id.action_vehicleManagerFragment_to_addVehicleFragment, bundle)
                }
            }
        }
    }
}
