/*
 * Builds the user screen state by running several coroutines in viewModelScope, each collecting
 * one repository stream and copying its slice into one shared MutableStateFlow, which is exposed
 * read-only as uiState. Init also starts one-off settings and vehicle-list loads. All this work is
 * cancelled with the view model's scope.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.system.DeviceManagerRepository
import K1.VehicleManagerRepository
import app.update.repository.AppInfoRepository
import app.user.UserInfoRepository
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    private val vehicleManagerRepository: VehicleManagerRepository,
    private val appInfoRepository: AppInfoRepository
) : BaseErrorViewModel() {

    private val mutableUiState = MutableStateFlow(UserUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null emissions are skipped; a failed Result is unwrapped by getOrThrow and sent to
            // handleError, leaving the previous profile fields in place.
            userInfoRepository.observeUserInfo().collect { result ->
                if (result != null) {
                    try {
                        val info = result.getOrThrow()
                        // update retries its lambda on contention, so only these three fields
                        // change even while other collectors write to the state at the same time.
                        mutableUiState.update {
                            it.copy(username = info.username, phoneNumber = info.phone, avatarUrl = info.avatarUrl)
                        }
                    } catch (e: Exception) {
                        handleError(e)
                    }
                }
            }
        }

        viewModelScope.launch {
            // A null list in the state means no successful result has arrived yet; failures here
            // are caught without reaching handleError and keep the last list.
            deviceManagerRepository.deviceListFlow.collect { result ->
                if (result != null) {
                    try {
                        val list = result.getOrThrow()
                        mutableUiState.update {
                            it.copy(deviceList = list)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        viewModelScope.launch {
            vehicleManagerRepository.vehicleList.collect { result ->
                if (result != null) {
                    try {
                        val list = result.getOrThrow()
                        mutableUiState.update {
                            it.copy(vehicleList = list)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Each load is launched separately so it does not wait on the others or on the collectors;
        // return values are not used, and uiState changes only through the collectors.
        viewModelScope.launch {
            userInfoRepository.loadSettings()
        }

        viewModelScope.launch {
            vehicleManagerRepository.getVehicleList()
        }

        viewModelScope.launch {
            appInfoRepository.appUpdateInfo.collect { result ->
                mutableUiState.update {
                    it.copy(canAppUpdate = result.isAppUpdateAvailable())
                }
            }
        }
    }

    /**
     * Gives true only for a successful, non-null result whose info has android set and a
     * newVersion greater than currentVersion; every other case gives false.
     */
    private fun Result<AbbAppUpdateInfo>?.isAppUpdateAvailable(): Boolean {
        if (this == null) return false
        if (isFailure) return false
        val info = getOrNull() ?: return false
        if (info.android) {
            return info.newVersion > info.currentVersion
        }
        return false
    }

    // Inserts a middle dot after the first two characters.
    fun maskText(text: String): String {
        // For example, "abcd" becomes "ab·cd"; text of one or two characters comes back unchanged,
        // and empty text gives empty.
        if (text.isEmpty()) {
            return ""
        }
        var result = text
        if (text.length >= 3) {
            result = StringBuilder(text).insert(2, '\u00b7').toString()
        }
        return result
    }

}
