/*
 * Screen for entering a new phone number and its SMS code, backed by a view model that lives as
 * long as the update-phone-number navigation graph. Text watchers push every edit into the view
 * model, and onBindingReady starts three coroutines that read it back. The first redraws the
 * fields, warnings and confirm button and handles the final result. The second switches the
 * loading look on isProcessing, and the third drives the resend label from the countdown. When a
 * result appears, a flash toast shows for three seconds before the whole graph is popped.
 */
package com.zenrevo.ability.charge.fragment.user.update_phone_number

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.hideKeyboard
import app.ui.showToastView
import app.charge.viewmodel.UpdatePhoneNumberViewModel

@AndroidEntryPoint
class UpdatePhoneNumberEnterNewPhoneNumberFragment :
    UpdatePhoneNumberEnterNewPhoneNumberBaseFragment<FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding, UpdatePhoneNumberViewModel>(
        FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding::inflate
    ) {

    /**
     * Lazy because the nav controller and the graph's back stack entry can only be looked up once
     * the fragment is attached inside that graph; getBackStackEntry throws if the graph is not on
     * the back stack.
     */
    private val navGraphEntry: NavBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.update_phone_number_graph)
    }

    // View model shared across the update phone number nav graph
    private val viewModel: UpdatePhoneNumberViewModel by createViewModelLazy(
        UpdatePhoneNumberViewModel::class,
        { navGraphEntry.viewModelStore },
        { navGraphEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navGraphEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Hands the base class the graph-scoped instance, so it works on the same state as the other
     * screens of the graph.
     */
    override fun provideViewModel(): UpdatePhoneNumberViewModel {
        return viewModel
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onResendClicked(view: View) {
        // Only restarts the countdown; the label stays disabled while the countdown collector sees
        // a value above zero.
        viewModel.startNewCountdown()
    }

    private fun onConfirmClicked(binding: FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding, view: View) {
        // Closes the keyboard and drops focus from both inputs before the request starts.
        hideKeyboard(this@UpdatePhoneNumberEnterNewPhoneNumberFragment)
        binding.etNewPhoneNumber.clearFocus()
        binding.etSmsCode.clearFocus()
        viewModel.updatePhoneNumber()
    }

    private fun onClearPhoneClicked(view: View) {
        // Clears through the view model rather than the field; the state collector then empties
        // the EditText, and the watcher's echo of "" matches the state, so nothing loops.
        viewModel.setNewPhoneNumber("")
    }

    override fun onBindingCreated(binding: FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding) {

        binding.statusInclude.backButton.apply {
            setOnClickListener(::onBackClicked)
        }

        binding.statusInclude.headlineText.apply {
            setText(R.string.p3_headline)
        }

        binding.etNewPhoneNumber.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit is copied into the view model, which stays the single source the
                    // collector renders from.
                    viewModel.setNewPhoneNumber(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not to use
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not to use
                }
            })
        }

        binding.primaryGroup.apply {
            // Warning groups start hidden; the state collector shows them only while a warning is
            // present.
            visibility = View.GONE
        }

        binding.etSmsCode.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setNewSmsCode(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not to use
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not to use
                }
            })
        }

        binding.labelOne.apply {
            setOnClickListener(::onResendClicked)
        }

        binding.secondaryGroup.apply {
            visibility = View.GONE
        }

        binding.toolbarInclude.titleText.apply {
            setText(R.string.confirm)
        }

        binding.toolbarInclude.root.apply {
            setOnClickListener { onConfirmClicked(binding, it) }
        }

        binding.iconOne.apply {
            setOnClickListener(::onClearPhoneClicked)
        }
    }

    override fun onBindingReady(binding: FragmentUpdatePhoneNumberEnterNewPhoneNumberBinding) {

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .stateFlow
                .collect { vmState ->
                    if (vmState.newPhoneNumber != binding.etNewPhoneNumber.text.toString()) {
                        binding.etNewPhoneNumber.setText(vmState.newPhoneNumber)
                    }

                    binding.iconOne.visibility =
                        if (vmState.newPhoneNumber.isNotEmpty()) View.VISIBLE else View.GONE

                    if (vmState.newPhoneNumberWarning != null) {
                        binding.labelTwo.setText(vmState.newPhoneNumberWarning)
                        binding.primaryGroup.visibility = View.VISIBLE
                    } else {
                        binding.primaryGroup.visibility = View.GONE
                    }

                    if (vmState.newSmsCode != binding.etSmsCode.text.toString()) {
                        binding.etSmsCode.setText(vmState.newSmsCode)
                    }

                    if (vmState.smsCodeWarning != null) {
                        binding.labelThree.setText(vmState.smsCodeWarning)
                        binding.secondaryGroup.visibility = View.VISIBLE
                    } else {
                        binding.secondaryGroup.visibility = View.GONE

                    }

                    // Confirm is enabled only when all three hold. A filled number and code with
                    // no SMS yet sent to the new phone still leave it disabled.
                    binding.toolbarInclude.root.isEnabled =
                        vmState.newPhoneNumber.isNotEmpty() && vmState.newSmsCode.isNotEmpty() && vmState.isSmsSentToNewPhone

                    // Any non-null result runs this branch. clearErrors is called first, and the
                    // delay suspends this collector, so later states are not rendered during the
                    // three seconds.
                    if (vmState.resultUpdatePhoneNumber != null) {
                        viewModel.clearErrors()
                        val context = requireContext()
                        // Inflated with a null parent because the view is handed straight to
                        // showToastView.
                        val view = LayoutInflater.from(this@UpdatePhoneNumberEnterNewPhoneNumberFragment.context)
                            .inflate(R.layout.item_flash, null)
                        context.showToastView(view, Gravity.FILL)

                        delay(3000)
                        // Popping inclusively removes the whole graph, and with it the
                        // graph-scoped view model. If the view is destroyed during the delay, the
                        // view-lifecycle scope cancels the coroutine and this call never runs.
                        findNavController().popBackStack(
                            R.id.update_phone_number_graph,
                            true
                        )
                    }
                }
        }

        // map plus distinctUntilChanged makes this block run only when isProcessing flips, not on
        // every state emission.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .stateFlow
                .map { it.isProcessing }
                .distinctUntilChanged()
                .collect { isProcessing ->
                    binding.toolbarInclude.loadingView.apply {
                        visibility = if (isProcessing) View.VISIBLE else View.GONE
                    }

                    binding.toolbarInclude.root.apply {
                        setBackgroundResource(
                            if (isProcessing) {
                                R.drawable.background_slot_selector

                            } else {
                                R.drawable.background_purple_solid
                            }
                        )
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.countdownFlow
                .collect {
                    binding.labelOne.apply {
                        // Zero or less re-enables resend with plain text. A value of 15 disables
                        // it and formats 15 into the seconds string.
                        if (it <= 0L) {
                            isEnabled = true
                            text = getString(R.string.resend)
                        } else {
                            isEnabled = false
                            text = getString(R.string.resend_seconds, it)
                        }
                    }
                }
        }
    }
}
