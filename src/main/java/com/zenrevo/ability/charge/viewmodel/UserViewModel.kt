/*
 * Backs the user screen by merging four repositories into one UserUiState flow. The init block
 * starts one coroutine for each stream and hands user info, devices, vehicles and app-update
 * results to collector classes that write into _uiState. It also triggers loadUserInfo and
 * loadVehicles. All of these coroutines end when viewModelScope is cancelled.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import appinfo.AppInfoRepository
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import device.DeviceManagerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uistate.UserUiState
import userinfo.UserInfoRepository
import vehicle.VehicleRepository

class UserViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    private val vehicleManagerRepository: VehicleRepository,
    private val appInfoRepository: AppInfoRepository
) : BaseViewModel() {
    /**
     * It is internal rather than private so the collector classes in this module can update it.
     */
    internal val _uiState = MutableStateFlow(UserUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            userInfoRepository.observeUserInfo().collect(UserInfoCollector(this@UserViewModel))
        }
        viewModelScope.launch {
            deviceManagerRepository.observeDevices().collect(DeviceListCollector(this@UserViewModel))
        }
        viewModelScope.launch {
            vehicleManagerRepository.observeVehicles().collect(
                VehicleListCollector(
                    this@UserViewModel
                )
            )
        }
        viewModelScope.launch {
            userInfoRepository.loadUserInfo()
        }
        viewModelScope.launch {
            vehicleManagerRepository.loadVehicles()
        }
        viewModelScope.launch {
            appInfoRepository.observeUpdate().collect(AppUpdateCollector(this@UserViewModel))
        }
    }

    /**
     * Returns true only for a successful, non-null result whose android flag is set and whose
     * newVersion compares greater than currentVersion. Null or failed input gives false.
     */
    internal fun isUpdateAvailable(data: Result<AbbAppUpdateInfo>?): Boolean {
        if (data == null) {
            return false
        }
        if (data.isFailure) {
            return false
        }
        val info = data.getOrNull() ?: return false
        if (!info.android) {
            return false
        }
        return info.newVersion > info.currentVersion
    }

    /**
     * Inserts a middle dot after the first two characters when the text has at least three, so
     * "abcd" becomes "ab·cd", while "ab" and "" come back unchanged.
     */
    fun insertMiddleDot(text: String): String {
        if (text.isEmpty()) {
            return ""
        }

        var display = text
        if (text.length >= 3) {
            val sb = StringBuilder(text)
            sb.insert(2, '·')
            display = sb.toString()
        }
        return display
    }
}
