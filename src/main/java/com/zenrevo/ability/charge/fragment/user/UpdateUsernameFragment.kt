/*
 * Lets the user change a username. It seeds the view model with the old name from the navigation
 * arguments, sends every text edit to the view model, and submits when the action button is
 * pressed. Four coroutines tied to the view lifecycle each watch one field of the view model
 * state, using distinctUntilChanged. Together they fill the text box, switch the clear icon and
 * action button, show or hide a loading dialog, and navigate back after a successful update.
 */
package com.zenrevo.ability.charge.fragment.user

import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUpdateUsernameBinding
import app.charge.viewmodel.UpdateUsernameViewModel
import app.ui.focusAndShowKeyboard
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UpdateUsernameFragment :
    UpdateUsernameFragmentBase<FragmentUpdateUsernameBinding, UpdateUsernameViewModel>(FragmentUpdateUsernameBinding::inflate) {

  private val viewModel by viewModels<UpdateUsernameViewModel>()

  private val navArgs by navArgs<UpdateUsernameFragmentArgs>()

  override fun provideViewModel(): UpdateUsernameViewModel {
    return viewModel
  }

  override fun onBindingCreated(binding: FragmentUpdateUsernameBinding) {
    binding.titleBar.backButton.setOnClickListener { findNavController().navigateUp() }
    binding.titleBar.titleText.setText(R.string.title_username_update)

    // Init text values
    provideViewModel().setFormValues(navArgs.oldUsername)

    binding.etUsername.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
          override fun afterTextChanged(editable: Editable?) {
            // Runs for typing and also for the setText calls in this class, so newUsername follows
            // whatever the field shows.
            provideViewModel().setUsername(editable.toString())
          }
        })

    // Clearing the field fires afterTextChanged, so newUsername becomes empty and the action
    // button is disabled.
    binding.icon.setOnClickListener { binding.etUsername.setText("") }

    binding.etUsername.focusAndShowKeyboard()

    binding.actionButton.setOnClickListener { provideViewModel().submit() }
  }

  override fun onBindingReady(binding: FragmentUpdateUsernameBinding) {
    viewLifecycleOwner.lifecycleScope.launch {
      // Setting the text here also triggers the TextWatcher, so newUsername starts equal to the
      // old name.
      provideViewModel().state.map { it.oldUsername }.distinctUntilChanged().collect { value ->
        binding.etUsername.setText(value)
        binding.icon.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // The old name is read from the current state value. For example, with old "ann", typing
      // "ann" disables the button and "anna" enables it.
      provideViewModel().state.map { it.newUsername }.distinctUntilChanged().collect { value ->
        binding.actionButton.isEnabled =
            value.isNotEmpty() && value != provideViewModel().state.value.oldUsername
        // Both collectors set the icon visibility, so the latest emission decides it.
        binding.icon.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      provideViewModel().state.map { it.isProcessing }.distinctUntilChanged().collect { value ->
        if (value) {
          showLoadingDialog()
        } else {
          dismissLoadingDialog()
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // clearError runs after any non-null result, whether it succeeded or failed; only a success
      // navigates back.
      provideViewModel().state.map { it.resultUpdateUsername }.distinctUntilChanged().collect { result ->
        if (result != null) {
          if (result.isSuccess) {
            findNavController().navigateUp()
          }
          provideViewModel().clearError()
        }
      }
    }
  }
}
