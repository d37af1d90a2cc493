package app.charge.system

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import kotlinx.coroutines.flow.Flow

/** The user's chargers: the list, binding and unbinding, PIN codes, and a charger's own info. */
interface DeviceManagerRepository {
    /** The last device list result; null before the first refresh and after logout. */
    val deviceListFlow: Flow<Result<List<AbbDevice>>?>

    /** Sends the charger's PIN code to the phone number given. */
    suspend fun getDevicePinCode(deviceNumber: String, pinCode: String): AbbApiResponse<Any>

    suspend fun getDeviceList(): AbbApiResponse<List<AbbApiResponseData.Device>>

    suspend fun refreshDeviceList()

    /** Refreshes one device's number and software version in the list, over Bluetooth, else HTTP. */
    suspend fun refreshDeviceInfo(device: AbbDevice): Boolean

    suspend fun checkPinCode(deviceNumber: String, pinCode: String): AbbApiResponse<AbbApiResponseData.CheckPinCode>

    suspend fun bindDevice(
        deviceSn: String,
        deviceNickname: String,
        pinCode: String,
        deviceModelName: String,
        subCode: String,
        version: String,
        sourceName: String,
        deviceModelId: Int,
        sourceId: Int,
        shared: Int,
        unbound: Int,
        extra: String,
        refreshList: Boolean,
    ): AbbApiResponse<Any>

    suspend fun unbindDevice(deviceNumber: String, refreshList: Boolean): AbbApiResponse<Any>
}
