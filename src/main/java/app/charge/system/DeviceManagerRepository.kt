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

    /**
     * Binds the charger; the arguments go in this order into the bind body (RemoteDataSource):
     * number, PIN, nickname, country, province, city, district, their four ids, address.
     */
    suspend fun bindDevice(
        deviceNumber: String,
        pinCode: String,
        serialNumber: String,
        countryCode: String,
        provinceCode: String,
        cityCode: String,
        districtCode: String,
        zipCode: Int,
        provinceId: Int,
        cityId: Int,
        districtId: Int,
        address: String,
        refreshList: Boolean,
    ): AbbApiResponse<Any>

    suspend fun unbindDevice(deviceNumber: String, refreshList: Boolean): AbbApiResponse<Any>
}
