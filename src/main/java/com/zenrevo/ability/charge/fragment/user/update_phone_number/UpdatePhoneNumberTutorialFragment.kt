/*
 * Screen in the update-phone-number flow that takes the old phone number from its navigation
 * arguments and hands it to a view model shared across the navigation graph. It shows that number
 * by collecting the view model's state, so the label reflects the view model, not the argument
 * directly. Setup in onBindingCreated wires the back button and the header tap that moves to the
 * next destination. onBindingReady starts the state collection.
 */
package com.zenrevo.ability.charge.fragment.user.update_phone_number

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import app.ui.binding.ChargeInfoBinding as FragmentUpdatePhoneNumberTutorialBinding
import kotlinx.coroutines.launch
import app.charge.viewmodel.UpdatePhoneNumberViewModel

class UpdatePhoneNumberTutorialFragment :
    UpdatePhoneNumberTutorialBaseFragment<FragmentUpdatePhoneNumberTutorialBinding, UpdatePhoneNumberViewModel>(
        FragmentUpdatePhoneNumberTutorialBinding::inflate
    ) {
    /**
     * Built from the fragment's argument bundle on first access; a missing or null oldPhoneNumber
     * throws IllegalArgumentException at that point.
     */
    private val args: UpdatePhoneNumberTutorialFragmentArgs by navArgs()

    // Shared with the other screens of the update-phone-number navigation graph
    private val viewModel: UpdatePhoneNumberViewModel by hiltNavGraphViewModels(
        R.id.update_phone_number_graph
    )

    override fun provideViewModel(): UpdatePhoneNumberViewModel = viewModel

    override fun onBindingCreated(binding: FragmentUpdatePhoneNumberTutorialBinding) {
        binding.titleBar.backButton.setOnClickListener {
            navigateUp()
        }
        binding.titleBar.title.setText(R.string.charge_phone_number)
        // Puts the argument into the graph-scoped view model, so other screens in the same graph
        // see the same value.
        provideViewModel().setOldPhoneNumber(args.oldPhoneNumber)
        binding.header.subtitle.text = getString(R.string.charge_update_phone_number_content)
        binding.header.root.setOnClickListener {
            navigateToNext()
        }
    }

    override fun onBindingReady(binding: FragmentUpdatePhoneNumberTutorialBinding) {
        // Collection is tied to the view's lifecycle and is cancelled when the view is destroyed,
        // so the binding is not written after that; each emission overwrites the label.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().stateFlow.collect {
                binding.labelText.text = it.oldPhoneNumber
            }
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToNext() {
        findNavController().navigate(R.id.action_updatePhoneNumberTutorialFragment_to_nav)
    }
}
