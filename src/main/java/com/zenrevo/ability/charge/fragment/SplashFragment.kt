/*
 * Splash screen that picks the first destination from the login state and starts privacy-related
 * SDKs once the user is logged in. The Hilt-backed base class supplies the binding, mainViewModel
 * and the onBindingReady callback. Two coroutines tied to the view lifecycle collect separate
 * SplashViewModel flows. Window setup is toggled on resume and pause.
 */
package com.zenrevo.ability.charge.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentSplashBinding
import kotlinx.coroutines.launch
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.SplashViewModel

class SplashFragment : SplashFragmentHiltBase<FragmentSplashBinding, SplashViewModel>(FragmentSplashBinding::inflate) {

    //region viewModel
    private val viewModel: SplashViewModel by viewModels()
    //endregion

    override fun onResume() {
        super.onResume()
        // The first flag is false while the splash is in the foreground and true once it pauses.
        WindowInsetsUtils.setupWindow(this@SplashFragment, false, false)
    }

    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this@SplashFragment, true, false)
    }

    override fun provideViewModel() = viewModel

    override fun onBindingReady(binding: FragmentSplashBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().stateIsLogin.collect {
                // Navigates on every emission: true leads to main, false to welcome.
                findNavController().navigate(if (it) R.id.action_splash_main else R.id.action_splash_welcomeFragment)
            }

        }
        // Each collect suspends in its own coroutine, so a second flow in the same launch would
        // never be reached while the first keeps emitting.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().isLoggedIn.collect {
                if (it == true) {
                    // The application context keeps SDK initialisation from holding onto this
                    // fragment.
                    mainViewModel.initPrivacyRelatedSdk(requireContext().applicationContext)
                    provideViewModel().clear()
                }
            }
        }
    }
}
