/*
 * Collects the details of a new vehicle and hands them to the view model. onBindingCreated wires
 * each input so that every edit goes into the view model, and a brand chosen on another screen
 * comes back through this back-stack entry's saved state under "brand". onBindingReady collects
 * single fields of the view model state, each passed through distinctUntilChanged, to drive the
 * loading dialog, the field texts, the checkbox and the confirm button. When a submit result
 * arrives, success sets "refresh" on the previous entry and navigates up, and any non-null result
 * is followed by reset.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbVehicleType
import app.ui.binding.VehicleManagerPinEntryBinding as FragmentVehicleManagerAddDetailsBinding
import app.dialog.TitleDialogFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.WindowInsetsUtils
import app.settings.network.VehicleTypeFragment
import app.charge.viewmodel.VehicleManagerAddDetailsViewModel

class VehicleManagerAddDetailsFragment :
    AddDetailsHiltFragment<FragmentVehicleManagerAddDetailsBinding, VehicleManagerAddDetailsViewModel>(
        FragmentVehicleManagerAddDetailsBinding::inflate
    ) {
    private val viewModel: VehicleManagerAddDetailsViewModel by viewModels()
    override fun provideViewModel() = viewModel

    override fun onBindingCreated(binding: FragmentVehicleManagerAddDetailsBinding): Unit = with(binding) {

        headerInclude.run {
            titleText.setText(R.string.add_vehicle)

            backButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        // The flag is false when there are no arguments or the key is absent; a true value later
        // locks the checkbox through the forceDefault collector.
        viewModel.setForceDefault(arguments?.getBoolean("isForceDefault") ?: false)

        // Starts disabled; only the canSubmit collector below enables it.
        confirmButton.isEnabled = false

        // Opens a screen that picks a brand; its result is read back by the saved-state observer
        // at the end of this method.
        titleText.setOnClickListener {
            findNavController().navigate(R.id.action_vehicleManagerAddDetailsFragment_to_vehicleManagerPinEntryFragment)
        }

        pinEntryView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setLicensePlate(s.toString().trim())
            }

        })

        pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Sends the trimmed plate text again on every change to this second field, so the view
            // model gets the plate alongside capacity edits.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setLicensePlate(pinEntryView.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text clears the capacity to null; any other text is parsed as an Int, so
                // "75" gives 75.
                when (s?.length == 0) {
                    true -> viewModel.setCapacity(null)
                    else -> viewModel.setCapacity(s.toString().toInt())
                }
            }

        })

        valueText.setOnClickListener {
            showVehicleTypeDialog()
        }

        rememberCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setDefault(isChecked)
        }


        confirmButton.setOnClickListener {
            viewModel.submit()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The LiveData for "brand" belongs to the current entry, and observing with
            // viewLifecycleOwner ties delivery to the view's lifetime; the coroutine only
            // registers the observer once.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
                "brand"
            )
                ?.observe(viewLifecycleOwner) { v ->
                    viewModel.setBrand(v)
                }
        }
    }

    override fun onBindingReady(binding: FragmentVehicleManagerAddDetailsBinding) {

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged means the dialog is shown or dismissed only when isLoading
            // flips, not on every state emission.
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) showLoadingDialog() else dismissLoadingDialog()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.forceDefault }.distinctUntilChanged().collect {
                // Only true is handled: the box is checked and disabled, and a later false never
                // re-enables it. Checking it fires the listener above, so setDefault(true) also
                // reaches the view model.
                if (it) {
                    binding.rememberCheckBox.run {
                        isChecked = true
                        isEnabled = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.brand }.distinctUntilChanged().collect {
                binding.titleText.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.type }.distinctUntilChanged().collect { type ->
                binding.valueText.text = when (type) {
                    AbbVehicleType.CAR -> getString(R.string.vehicle_type_car)
                    AbbVehicleType.COACH -> getString(R.string.vehicle_type_coach)
                    AbbVehicleType.TRUCK -> getString(R.string.vehicle_type_truck)
                    // A null type shows empty text.
                    null -> ""
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.canSubmit }.distinctUntilChanged().collect {
                binding.confirmButton.isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.resultSubmit }.distinctUntilChanged().collect { result ->
                if (result != null) {
                    if (result) {
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "refresh",
                            true
                        )
                        findNavController().navigateUp()
                    }
                    viewModel.reset()
                }
            }
        }

    }

    private fun showVehicleTypeDialog() {

        // The content fragment's listener stores the picked type and dismisses the dialog. The
        // dialog cannot be closed by tapping outside it, and it is shown under this fragment's
        // child manager with the class simple name as its tag.
        TitleDialogFragment().apply {
            setTitle(this@VehicleManagerAddDetailsFragment.getString(R.string.vehicle_type))
            setContent(VehicleTypeFragment().apply {
                setTypeListener { type ->
                    run {
                        viewModel.setType(type)
                        dismiss()
                    }
                }
            })

            setCanceledOnTouchOutside(false)
            show(
                this@VehicleManagerAddDetailsFragment.childFragmentManager,
                VehicleManagerAddDetailsFragment::class.simpleName
            )
        }

    }

    override fun onPause() {
        super.onPause()
        // Window setup is turned off (first flag false) while paused and turned back on in
        // onResume; the second flag is false in both calls.
        WindowInsetsUtils.setupWindow(this, false, false)
    }

    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, true, false)
    }

}
