/*
 * Drives the splash screen. loginState starts as null, then takes the first value of the
 * privacy-popup preference, which isLoggedIn exposes read-only. stateIsLogin follows token
 * presence, but each collection first refreshes devices and settings and waits three seconds.
 * clear returns loginState to null.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.pref.PreferencesManager
import app.charge.system.DeviceManagerRepository
import app.user.UserInfoRepository
import data.account.AccountRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the splash screen.
 */
class SplashViewModel
    constructor(
        private val preferencesManager: PreferencesManager,
        private val accountRepository: AccountRepository,
        private val deviceManagerRepository: DeviceManagerRepository,
        private val userInfoRepository: UserInfoRepository,
    ) : BaseViewModel() {
        companion object
        private val loginState = MutableStateFlow<Boolean?>(null)
        val isLoggedIn = loginState.asStateFlow()
        init {
            viewModelScope.launch {
                // first suspends until the preference emits, so isLoggedIn stays null until then.
                loginState.update { preferencesManager.privacyPopupHasShown.first() }
            }
        }
        val stateIsLogin = accountRepository
            .tokenPresenceFlow
            .onStart {
                deviceManagerRepository.refreshDeviceList()
                userInfoRepository.loadSettings()
                delay(3000)
            }
        // Null is also the value before init finishes, so observers see the same "unknown" state.
        fun clear() {
            loginState.update { null }
        }
    }
