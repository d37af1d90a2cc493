/*
 * Shows the signed-in user's profile page: it wires taps on the binding's views to navigation
 * targets and actions, then renders the user's state as it changes. Each displayed field is read
 * from the view model's uiState in its own coroutine, filtered with distinctUntilChanged, so a
 * change to one field rebinds only its own views. The vehicle collector switches between two view
 * groups and reattaches the capacity text's constraint depending on whether a default vehicle has
 * a brand. Two private helpers convert dp to pixels and set direction-aware margins for that
 * layout switch.
 */
package com.zenrevo.ability.charge.fragment.home

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUserBinding
import com.zenrevo.ability.charge.fragment.ChargeActions as HomeDirections
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.charge.viewmodel.UserViewModel
import com.zenrevo.ability.charge.activity.AiAssistantActivity

/**
 * Shows the user's profile, default vehicle and app version, and links to the related pages.
 */
class UserFragment : Hilt_UserFragment<FragmentUserBinding, UserViewModel>(FragmentUserBinding::inflate) {

    /**
     * Hook up the existing [UserViewModel] VM
     */
    private val viewModel by viewModels<UserViewModel>()

    /**
     * Returns the fragment-scoped instance from viewModels, so the base class and this fragment
     * share one UserViewModel.
     */
    override fun provideViewModel(): UserViewModel = viewModel

    override fun onBindingCreated(binding: FragmentUserBinding) {
        binding.image9.setOnClickListener {
            // Navigate to the QR code page
            findNavController().navigate(HomeDirections.addDevice("qrCode"))
        }
        binding.image10.setOnClickListener {
            findNavController().navigate(R.id.helpFragment)
        }
        binding.section3.setOnClickListener {
            // Additional Settings
            findNavController().navigate(R.id.settingsFragment)
        }
        binding.section4.setOnClickListener {
            // Navigate to the profile page
            findNavController().navigate(R.id.profileFragment)
        }
        // Add vehicle button operation
        binding.divider1.setOnClickListener {
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) >= 2: a null list
            // counts as 0 and passes, while two or more vehicles show the limit toast and stop.
            if (viewModel.uiState.value.vehicleList?.size ?: 0 >= 2) {
                ToastUtils.showToastFromResource(requireContext(), R.string.add_vehicle_beyond)
                return@setOnClickListener
            }
            // Reached only with fewer than two vehicles; both flags are set for the add flow.
            findNavController().navigate(HomeDirections.vehicleManager(
                toAdd = true,
                isForceDefault = true
            ))
        }
        binding.section7.setOnClickListener {
            startActivity(android.content.Intent(requireContext(), AiAssistantActivity::class.java)) // the service: the AI assistant's chat
        }
        // Navigate to the service list
        binding.section8.setOnClickListener {
            runCatching { findNavController().navigate(R.id.serviceListFragment) } // no such screen in this app: inert
        }
        // Navigate to the user's charge history
        binding.section2.setOnClickListener {
            // Navigation runs only while the controller is on homeFragment, so a second tap made
            // after the first has already moved away does nothing.
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                findNavController().navigate(HomeDirections.chargeHistory(
                    device = null,
                    fromDevice = false,
                    fromUser = true
                ))
            }
        }
        // Navigate to the payment page
        binding.section5.setOnClickListener {
            runCatching { findNavController().navigate(R.id.paymentFragment) } // no such screen in this app: inert
        }
        // Navigate to the feedback page
        binding.section9.setOnClickListener {
            runCatching { findNavController().navigate(R.id.feedbackFragment) } // no such screen in this app: inert
        }
        binding.section6.setOnClickListener {
            // Opens the same vehicle manager with both boolean arguments false, unlike the add
            // button above.
            findNavController().navigate(HomeDirections.vehicleManager(false, false))
        }
        binding.section1.setOnClickListener {
            // mainViewModel comes from the base class; the update check is started from here.
            mainViewModel.checkForAppUpdateInternal(true)
        }
        // The user's chargers (remove), family members (share) and charging statistics
        binding.userSectionDevices.setOnClickListener { findNavController().navigate(R.id.deviceListFragment) }
        binding.userSectionFamily.setOnClickListener { findNavController().navigate(R.id.familyManagementFragment) }
        binding.userSectionStatistics.setOnClickListener { findNavController().navigate(R.id.chargingStatisticFragment) }
    }

    override fun onBindingReady(binding: FragmentUserBinding) {
        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and never write to a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.username }.distinctUntilChanged()
                .collect { binding.text14.text = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.phoneNumber }.distinctUntilChanged()
                .collect { binding.text12.text = getString(R.string.mobile_num, it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.avatarUrl }.distinctUntilChanged().collect {
                // An empty URL skips loading, leaving whatever image the avatar view already
                // shows; Glide.with(this) ties the request to the fragment's lifecycle.
                if(it.isNotEmpty()) {
                    Glide.with(this@UserFragment)
                        .load(it)
                        .placeholder(R.drawable.ic_place_holder)
                        .circleCrop()
                        .into(binding.avatar)
                }
            }
        }

        // Observe vehicle list from ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // A null list and a list with no isDefault == true entry both give a null
            // defaultVehicle, so either one shows group1 and hides group2.
            viewModel.uiState
                .map { it.vehicleList }
                .distinctUntilChanged()
                .collect { vehicleList ->
                    // Check if there is a default vehicle
                    val defaultVehicle = vehicleList?.find { it.isDefault == true }
                    if (defaultVehicle != null) {
                        binding.group2.visibility = View.VISIBLE
                        binding.group1.visibility = View.GONE
                        
                        // Display brand
                        if (defaultVehicle.brand.isNullOrEmpty()) {
                            binding.text10.text = "-"
                            // If brand is empty, pin R.id.text9 to the top of the parent
                            val constraintSet = ConstraintSet()
                            // The constraint set is cloned from the current layout before changing
                            // one connection, so all other constraints stay as they are when it is
                            // applied back.
                            constraintSet.clone(binding.section8)
                            constraintSet.connect(R.id.text9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            constraintSet.applyTo(binding.section8)
                            binding.text10.visibility = View.GONE
                            // Sets 30dp left and top margins; setMargins writes all four edges, so
                            // right and bottom become 0. At density 2.0 this is 60px each.
                            applyMargins(binding.tvMyVehicleCurrentVehicleTitle2, toPixels(30f).toInt(), toPixels(30f).toInt())
                        } else {
                            binding.text10.text = defaultVehicle.brand
                            // If brand is not empty, place R.id.text9 below the brand
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(binding.section8)
                            constraintSet.connect(R.id.text9, ConstraintSet.TOP, R.id.text10, ConstraintSet.BOTTOM)
                            constraintSet.applyTo(binding.section8)
                            binding.text10.visibility = View.VISIBLE
                            // With a brand shown, only the 30dp left margin is kept and the top
                            // margin is reset to 0, undoing the top offset set in the other
                            // branch.
                            applyMargins(binding.tvMyVehicleCurrentVehicleTitle2, toPixels(30f).toInt())
                        }
                        
                        // Display license plate (if the original text is empty, display "-", otherwise display the masked license plate)
                        binding.tvMyVehicleCurrentVehicleTitle2.text = if (defaultVehicle.licensePlate.isNullOrEmpty()) {
                            "-"
                        } else {
                            // A non-empty plate is passed through the view model's maskText before
                            // display; empty or null shows "-".
                            viewModel.maskText(defaultVehicle.licensePlate)
                        }
                        
                        // Display battery capacity
                        binding.text9.text = String.format(
                            resources.getString(R.string.vehicle_battery_capacity),
                            defaultVehicle.capacity ?: "0"
                        )
                    } else {
                        // Only the group visibilities change here, so the vehicle texts keep their
                        // last values while hidden.
                        binding.group2.visibility = View.GONE
                        binding.group1.visibility = View.VISIBLE
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.appVersion }.distinctUntilChanged().collect {
                // The version string is placed into the app_version resource template.
                binding.text3.text = getString(R.string.app_version, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.map { it.canAppUpdate }.distinctUntilChanged().collect {
                if(it) {
                    // divider2 is shown only while canAppUpdate is true.
                    binding.divider2.visibility = View.VISIBLE
                } else {
                    binding.divider2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * set the margin of the view; left and right are swapped for right-to-left layouts
     */
    private fun applyMargins(view: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // The cast throws if the view's layout params are not MarginLayoutParams, so this only
        // suits views in parents that use margin params.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        // In right-to-left layouts the left and right values trade places, so a 30dp "left" margin
        // lands on the leading edge in either direction.
        if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
            layoutParams.setMargins(right, top, left, bottom)
        } else {
            layoutParams.setMargins(left, top, right, bottom)
        }

        // Reassigning the params asks the view for a new layout, so the new margins take effect.
        view.layoutParams = layoutParams
    }

    // Convert a dp value to a pixel value
    private fun toPixels(dp: Float): Float {
        // Scales dp by the display density: 30dp at density 2.0 gives 60.0px, and callers truncate
        // the result with toInt.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }
}
