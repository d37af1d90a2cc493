/*
 * Keeps the add-device form as one immutable snapshot in a StateFlow, which the setters replace
 * with changed copies, and runs two network actions from it: accepting a family invitation and
 * binding a device. bindDevice reads the form, verifies the device number and pin, then reads the
 * form again to add the device with its region and address. Its single response becomes a success
 * marker or an error message. The loading field is raised before each request and lowered after
 * it, and the clear methods reset one result field or the whole form.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import i1.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import m1.DeviceFormState
import W0.DeviceManagerRepository
import Y0.FamilyManagerRepository

class AddDeviceViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val familyManagerRepository: FamilyManagerRepository,
) : BaseViewModel() {

    /**
     * formState is the only mutable holder, and uiState exposes it read-only; update applies each
     * copy atomically, so concurrent setters do not lose each other's changes.
     */
    private val formState = MutableStateFlow(DeviceFormState())
    val uiState: StateFlow<DeviceFormState> = formState.asStateFlow()

    fun setFlagTrue() {
        formState.update { it.copy(flag = true) }
    }

    fun clearTransientFields() {
        formState.update { it.copy(flag = null) }
    }

    fun clearState() {
        formState.update { DeviceFormState() }
    }

    fun clearSelection() {
        formState.update { it.copy(shareResult = null) }
    }

    fun clearDeviceFields() {
        formState.update { it.copy(result = null) }
    }

    fun setAddressInfo(addressInfo: String) {
        formState.update { it.copy(addressInfo = addressInfo) }
    }

    fun setDeviceNumber(deviceNumber: String) {
        formState.update { it.copy(deviceNumber = deviceNumber) }
    }

    /**
     * The same string fills both deviceCode and deviceNumber.
     */
    fun setDeviceNumberAndCode(deviceNumber: String) {
        formState.update {
            it.copy(
                deviceCode = deviceNumber,
                deviceNumber = deviceNumber
            )
        }
    }

    fun setPinCode(pinCode: String) {
        formState.update { it.copy(pinCode = pinCode) }
    }

    /**
     * Each region part is a (code, name) pair; bindDevice sends first as the code and second as
     * the name.
     */
    fun setRegion(
        province: Pair<Int, String>, city: Pair<Int, String>, district: Pair<Int, String>
    ) {
        formState.update {
            it.copy(
                province = province, city = city, district = district
            )
        }
    }

    fun setBindingFlag(value: Boolean) {
        formState.update { it.copy(binding = value) }
    }

    fun acceptShare(userToken: String, phone: String) {
        viewModelScope.launch {
            // loading is cleared at the end of the coroutine after both success and a caught
            // failure.
            formState.update { it.copy(loading = true) }
            try {
                familyManagerRepository.acceptInvitation(userToken).getOrThrow()
                formState.update { it.copy(shareResult = Pair(true, phone)) }
            } catch (e: Exception) {
                when (e) {
                    is ApiException -> {
                        // Code 8003 gets its own string resource, and other API errors show the
                        // server's message text.
                        if (e.code() == 8003) {
                            showErrorRes(R.string.shared_members_exist)
                        } else {
                            showErrorText(e.message())
                        }
                    }

                    else -> {
                        e.printStackTrace()
                        handleError(e)
                    }
                }
                // Any caught failure stores false with the phone, so the outcome still says which
                // phone was tried.
                formState.update { it.copy(shareResult = Pair(false, phone)) }
            }
            formState.update { it.copy(loading = false) }
        }
    }

    /**
     * 绑定设备（先验证再添加）
     */
    fun bindDevice() {
        // This check runs before launching, so a tap while a request is in flight starts nothing
        // new.
        if (formState.value.loading) {
            return
        }
        viewModelScope.launch {
            flow<AbbApiResponse<out Any>> {
                val state = formState.value

                // Inner spaces are removed too, so " AB 12 " becomes "AB12".
                val deviceNumber = state.deviceNumber.trim().replace(" ", "")
                val pinCode = state.pinCode.trim()

                val verify = deviceManagerRepository.verifyDevice(deviceNumber, pinCode)
                // A BizError or Error from verification is emitted as is, and addDevice is not
                // called.
                if (verify !is AbbApiResponse.Success) {
                    emit(verify)
                    return@flow
                }
                // The form is read again after the suspending verify call, so edits made meanwhile
                // reach addDevice.
                val newState = formState.value
                val deviceNo = newState.deviceNumber.trim().replace(" ", "")
                val newPinCode = newState.pinCode.trim()
                val province = newState.province.second
                val provinceCode = newState.province.first
                val city = newState.city.second
                val cityCode = newState.city.first
                val district = newState.district.second
                val districtCode = newState.district.first
                val address = newState.addressInfo

                // The device number is passed in two argument positions, and the country name is a
                // fixed literal.
                val add = deviceManagerRepository.addDevice(
                    deviceNo,
                    newPinCode,
                    deviceNo,
                    "中国",
                    province,
                    city,
                    district,
                    0,
                    provinceCode,
                    cityCode,
                    districtCode,
                    address
                )
                emit(add)
            }
                .onStart {
                    formState.update { it.copy(loading = true) }
                }
                .onCompletion {
                    // onCompletion runs after a normal finish, the early return, an exception or
                    // cancellation, so loading is cleared in each case.
                    formState.update { it.copy(loading = false) }
                }
                .collect { result ->
                    when (result) {
                        is AbbApiResponse.Success -> {
                            resetForm()
                        }

                        is AbbApiResponse.BizError -> {
                            // A null message becomes an empty string.
                            showErrorFromCode(result.code(), result.message() ?: "")
                        }

                        is AbbApiResponse.Error -> {
                            handleError(result.throwable())
                        }
                    }
                }
        }
    }

    /**
     * Known business codes map to specific string resources, and any other code, such as 1006,
     * shows custom_default_error.
     */
    private fun showErrorFromCode(code: Int, message: String) {
        when (code) {
            501 -> showErrorRes(R.string.custom_verify_DEVICE_EXIST)
            1001 -> showErrorRes(R.string.custom_verify_INSTALL_ADDR_ERROR)
            1002 -> showErrorRes(R.string.custom_verify_DEVICE_BRAND_ERROR)
            1003 -> showErrorRes(R.string.custom_verify_DEVICE_MODEL_ERROR)
            1004 -> showErrorRes(R.string.custom_verify_DEVICE_NUM_ERROR)
            1005 -> showErrorRes(R.string.custom_verify_DEVICE_CODE_ERROR)
            1015 -> showErrorRes(R.string.custom_verify_DEVICE_ERROR)
            else -> showErrorRes(R.string.custom_default_error)
        }
    }

    private fun resetForm() {
        // result holds a success with a placeholder object; clearDeviceFields sets it back to
        // null.
        formState.update { it.copy(result = Result.success(Any())) }
    }

    companion object
}
