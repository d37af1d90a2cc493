/*
 * Shows the delete-account screen. It passes the phone number from the navigation arguments into
 * DeleteAccountViewModel and starts deletion when the banner is tapped. onBindingCreated wires the
 * clicks and seeds the phone number. onBindingReady then launches three collectors on the view
 * lifecycle scope: one for the caption, one for the banner's progress look and one for the
 * deletion result. After each non-null result is handled, resetState is called on the view model.
 */
package com.zenrevo.ability.charge.fragment.user

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentDeleteAccountBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.ToastUtils
import app.charge.viewmodel.DeleteAccountUiState.DeleteAccountResult
import app.charge.viewmodel.DeleteAccountViewModel

class DeleteAccountFragment :
    DeleteAccountHiltFragment<FragmentDeleteAccountBinding, DeleteAccountViewModel>(FragmentDeleteAccountBinding::inflate) {

    private val navArgs: DeleteAccountFragmentArgs by navArgs()

    /**
     * Scoped to this fragment by viewModels, so it lives as long as the fragment, not the
     * activity.
     */
    private val viewModel: DeleteAccountViewModel by viewModels()

    private fun getArgs(): DeleteAccountFragmentArgs {
        return navArgs
    }

    /**
     * The base class reaches the view model through this override, and the fragment's own code
     * uses it too.
     */
    override fun provideViewModel(): DeleteAccountViewModel {
        return viewModel
    }

    override fun onBindingCreated(binding: FragmentDeleteAccountBinding) {
        binding.titleInclude.backButton.setOnClickListener(::navigateBack)
        binding.titleInclude.titleText.setText(R.string.delete_account_title)

        binding.bannerInclude.bannerText.setText(R.string.delete_account_button)
        binding.bannerInclude.root.setOnClickListener(::onDeleteClicked)

        // The phone number is fed in here from the arguments. The caption then reads it back from
        // the view model's state, not from the arguments.
        provideViewModel().setPhoneNumber(getArgs().phoneNumber)
    }

    override fun onBindingReady(binding: FragmentDeleteAccountBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().state
                .collect {
                    // No distinctUntilChanged is applied here, so the caption is rebuilt on every
                    // state emission, not only when the phone number changes.
                    binding.captionText.text = getString(R.string.delete_account_question, it.phoneNumber)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Mapping to isProcessing and then distinctUntilChanged means the banner is only
            // restyled when the flag flips. For example, true followed by true emits once.
            provideViewModel().state
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect { isProcessing ->
                    binding.bannerInclude.progressBar.visibility =
                        if (isProcessing) View.VISIBLE else View.GONE
                    binding.bannerInclude.root.setBackgroundResource(
                        if (isProcessing) R.drawable.rounded_rectangle_focused
                        else R.drawable.rounded_rectangle
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null result means nothing is pending, so the branch below is skipped.
            provideViewModel().state
                .map { it.resultDeleteAccount }
                .distinctUntilChanged()
                .collect {
                    if (it != null) {
                        // When getOrNull yields null, the else branch shows the session-expired
                        // message.
                        when (it.getOrNull()) {
                            DeleteAccountResult.SUCCESS -> {
                                val context: Context = requireContext()
                                val view =
                                    LayoutInflater
                                        .from(getContext())
                                        .inflate(R.layout.toast_flash_logout, null)
                                ToastUtils.showToastView(
                                    context,
                                    view,
                                    Gravity.FILL
                                )

                                // Waits 3000 ms so the full-screen toast can be seen before
                                // clearSession. Because this suspends inside the view lifecycle
                                // scope, destroying the view during the wait cancels the
                                // coroutine, and neither clearSession nor resetState runs.
                                delay(3000)
                                mainViewModel.clearSession()
                            }

                            DeleteAccountResult.UNCLEAN -> {
                                // Offers two choices: the first only dismisses, the second
                                // dismisses and opens the request-support screen.
                                OptionsDialogBuilder()
                                    .apply {
                                        setTitle(this@DeleteAccountFragment.getString(R.string.delete_account_dialog_title))
                                        setMessage(this@DeleteAccountFragment.getString(R.string.delete_account_dialog_message))

                                        val ok1 = this@DeleteAccountFragment.getString(R.string.delete_account_dialog_option_1)
                                        addOption(DialogOption(ok1) { it.dismiss() })

                                        val ok2 = this@DeleteAccountFragment.getString(R.string.delete_account_dialog_option_2)
                                        addOption(
                                            DialogOption(ok2) {
                                                it.dismiss()
                                                findNavController()
                                                    .navigate(R.id.action_delete_account_fragment_to_request_support_fragment)
                                            }
                                        )
                                    }
                                    .show(parentFragmentManager, javaClass.simpleName)
                            }

                            DeleteAccountResult.FAILED -> {
                                ToastUtils
                                    .showToastFromResource(requireContext(),
                                        R.string.delete_account_failed_message)
                            }

                            else -> {
                                ToastUtils
                                    .showToastFromResource(requireContext(),
                                        R.string.error_session_expired)
                            }
                        }

                        // Sits after the when so every branch, including the delayed SUCCESS path,
                        // has finished before the state is reset.
                        provideViewModel().resetState()
                    }
                }
        }
    }

    /**
     * The view parameter is unused. It is there so the method reference fits the click-listener
     * signature, as with onDeleteClicked.
     */
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Only starts deletion. Progress and outcome come back through the state collectors in
     * onBindingReady.
     */
    private fun onDeleteClicked(view: View) {
        provideViewModel().deleteAccount()
    }
}
