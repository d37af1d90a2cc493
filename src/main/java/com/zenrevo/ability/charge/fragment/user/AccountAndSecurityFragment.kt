/*
 * Shows an account screen filled from the view model's state flow and turns row taps into
 * navigation. onBindingCreated sets the title and click handlers, and onBindingReady collects
 * state while the view lives and rewrites the labels. Handlers read state.value at tap time, so
 * the phone, delete and password rows only navigate once a non-empty phone number has arrived.
 */
package com.zenrevo.ability.charge.fragment.user

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import app.ui.binding.DetailListBinding as FragmentAccountAndSecurityBinding
import app.ui.showToastMessage
import app.charge.viewmodel.AccountAndSecurityUiState
import app.charge.viewmodel.AccountAndSecurityViewModel
import kotlinx.coroutines.launch

class AccountAndSecurityFragment : AccountAndSecurityHiltFragment<FragmentAccountAndSecurityBinding, AccountAndSecurityViewModel>(
    FragmentAccountAndSecurityBinding::inflate
) {

    /**
     * Scoped to this fragment; provideViewModel hands this same instance to the base class.
     */
    private val viewModel: AccountAndSecurityViewModel by viewModels()

    override fun provideViewModel() = viewModel

    override fun onBindingCreated(binding: FragmentAccountAndSecurityBinding) {
        binding.statusInclude.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.statusInclude.titleText.setText(R.string.acct_title)

        // While the phone number is still empty the tap is silently ignored rather than navigating
        // with a blank argument.
        binding.labelEight.setOnClickListener {
            (viewModel.state.value.phoneNumber.takeIf { it.isNotEmpty() })?.let { param ->
                findNavController().navigate(
                    AccountAndSecurityDirections.toUpdatePhoneNumber(param)
                )
            }
        }
        binding.labelSix.setOnClickListener {
            requireContext().showToastMessage("TODO")
        }
        binding.labelThree.setOnClickListener {
            (viewModel.state.value.phoneNumber.takeIf { it.isNotEmpty() })?.let { param ->
                findNavController().navigate(
                    AccountAndSecurityDirections.toDeleteAccount(phoneNumber = param)
                )
            }
        }
        binding.labelFour.setOnClickListener {
            (viewModel.state.value.phoneNumber.takeIf { it.isNotEmpty() })?.let { param ->
                findNavController().navigate(
                    AccountAndSecurityDirections.toModifyPassword(phoneNumber = param)
                )
            }
        }
    }

    override fun onBindingReady(binding: FragmentAccountAndSecurityBinding) {
        // Tied to the view lifecycle so collection stops when the view is destroyed and the
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                binding.labelEight.text = it.phoneNumber
                binding.labelSix.text = it.emailAddress
                // The email row is hidden whenever the address is empty, so it cannot be tapped
                // then.
                binding.labelSix.visibility = when (it.emailAddress.isEmpty()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                // Reset to VISIBLE on every emission so a row hidden by an earlier null account
                // type reappears once a type arrives.
                binding.labelTwo.visibility = View.VISIBLE
                when (it.accountType) {
                    AccountAndSecurityUiState.AccountType.PERSONAL -> {
                        binding.labelTwo.text = getString(R.string.acct_type_personal)
                    }
                    AccountAndSecurityUiState.AccountType.PLATFORM -> {
                        binding.labelTwo.text = getString(R.string.acct_type_platform)
                    }
                    null -> {
                        binding.labelTwo.visibility = View.GONE
                    }
                }
            }
        }
    }
}
