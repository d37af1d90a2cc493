/*
 * Drives the splash screen's login check: loginState is filled once from the stored preference at
 * creation, while isLoggedIn wraps the account login stream so that collecting it first syncs
 * devices, loads user info and waits three seconds.
 */
package com.zenrevo.ability.charge.viewmodel

import account.AccountRepository
import androidx.lifecycle.viewModelScope
import device.DeviceManagerRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import userinfo.UserInfoRepository

/**
 * 闪屏界面的ViewModel
 */
class SplashViewModel(
    private val preferencesManager: PreferencesManager,
    private val accountRepository: AccountRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel() {

    /**
     * Null until the init coroutine reads the stored value, and null again after clearLoginState,
     * so null means not yet known.
     */
    private val _loginState = MutableStateFlow<Boolean?>(null)
    val loginState = _loginState.asStateFlow()

    /**
     * The onStart block runs for each new collector, so each collection repeats the sync, load and
     * 3000 ms wait before any login value.
     */
    val isLoggedIn = accountRepository.observeLogin().onStart {
        deviceManagerRepository.syncDevices()
        // 加载用户信息
        userInfoRepository.loadUserInfo()

        // 延迟处理
        delay(3000)
    }

    // 检查登录状态
    init {
        viewModelScope.launch {
            _loginState.update { preferencesManager.loginStateFlow().first() }
        }
    }

    /**
     * 清除登录状态
     */
    fun clearLoginState() {
        _loginState.value = null
    }

    companion object
}
