/*
 * Provides a generic base for fragments that build a ViewBinding through a supplied inflate
 * function and get a view model from the subclass through provideViewModel. Creating the view
 * stores the binding and sets up a permission launcher whose result goes to two overridable hooks.
 * onViewCreated then calls onBindingCreated and, while the view is started, collects the view
 * model's flows. It turns messages, string resources and error codes into toasts and relays
 * signals to the activity-wide MainViewModel. A loading dialog can be shown and dismissed on
 * demand, and it is cleared along with the view.
 */
package com.zenrevo.ability.charge.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.charge.viewmodel.BaseErrorViewModel
import app.charge.viewmodel.MainViewModel
import app.dialog.BaseDialogFragment
import app.ui.ToastUtils
import kotlinx.coroutines.launch

/**
 * inflate receives the inflater, the container and false for attaching, matching the shape of a
 * generated binding's inflate function.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseErrorViewModel>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws outside that
     * window.
     */
    private var binding: VB? = null
    protected lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
    private var loadingDialog: BaseDialogFragment? = null

    // Scoped to the hosting activity so it is shared between fragments
    protected val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater, container, false)
        // The launcher is registered once, on the first view creation, and kept for the fragment's life.
        if (!::permissionRequestLauncher.isInitialized) {
            permissionRequestLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                if (permissions.values.all { it }) {
                    onPermissionGranted()
                } else {
                    onPermissionDenied()
                }
            }
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Any exception from dismiss is swallowed so teardown still goes on to drop the dialog
        // reference.
        runCatching { loadingDialog?.dismiss() }
        loadingDialog = null
        super.onDestroyView()
        // Cleared after super so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { onBindingCreated(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run only while the view is at least STARTED, and they are cancelled
            // and relaunched each time it leaves and re-enters that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    provideViewModel().message.collect { message ->
                        if (!message.isNullOrEmpty()) {
                            ToastUtils.showToastMessage(requireContext(), message)
                            provideViewModel().clearMessage()
                        }
                    }
                }

                launch {
                    provideViewModel().dialog.collect { dialog ->
                        dialog?.let {
                            ToastUtils.showToastMessage(
                                requireContext(),
                                requireContext().getString(it.first, *it.second)
                            )
                            provideViewModel().clearDialog()
                        }
                    }
                }

                launch {
                    provideViewModel().errorCode.collect { code ->
                        code?.let {
                            ToastUtils.showToastFromResource(requireContext(), it)
                            provideViewModel().clearErrorCode()
                        }
                    }
                }

                launch {
                    provideViewModel().reloadSignal.collect { signal ->
                        if (signal != null) {
                            // Any non-null value, whatever its content, marks the shared model as
                            // logged out; null values are ignored.
                            mainViewModel.setEventAlreadyLogout()
                        }
                    }
                }

                launch {
                    provideViewModel().retrySignal.collect { signal ->
                        if (signal != null) {
                            mainViewModel.setEventLoggedInFromAnotherDevice()
                        }
                    }
                }

                launch {
                    // Runs in its own coroutine on every return to STARTED, so unlike
                    // onBindingCreated it may run several times for one view.
                    binding?.let { onBindingReady(it) }
                }
            }
        }
    }

    open fun onBindingCreated(binding: VB) {}

    open fun onBindingReady(binding: VB) {}

    open fun onPermissionGranted() = Unit

    open fun onPermissionDenied() = Unit

    fun requireBinding(): VB = binding!!

    fun showLoadingDialog() {
        // Only one loading dialog exists at a time; further calls while one is held do nothing.
        if (loadingDialog == null) {
            runCatching { loadingDialog?.dismiss() }
            runCatching {
                loadingDialog = BaseDialogFragment()
                loadingDialog?.show(childFragmentManager, BaseDialogFragment::class.simpleName)
            }
        }
    }

    fun dismissLoadingDialog() {
        runCatching { loadingDialog?.dismiss() }
        loadingDialog = null
    }

    /**
     * Called again for every emission handled, so each collector and clear call uses whatever
     * instance it returns at that moment.
     */
    protected abstract fun provideViewModel(): VM

    companion object
}
