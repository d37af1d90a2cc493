package app.charge.system

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/** The device-manager calls of the backend. */
class RemoteDataSource(private val apiService: ChargeApi) {

    /** Asks the server to send the charger's PIN code to phone. */
    suspend fun getDevicePinCode(deviceNumber: String, phone: String) = apiService.getDevicePin(deviceNumber, phone)

    suspend fun getDeviceList() = apiService.getDeviceList()

    suspend fun checkPinCode(deviceNumber: String, pinCode: String) =
        apiService.checkPinCode(AbbApiRequestBody.CheckPinCode(deviceNumber, pinCode))

    /** Binds the charger to the user, with its nickname and the region and address it stands at. */
    suspend fun bindDevice(
        deviceNumber: String,
        pinCode: String,
        nickname: String,
        country: String,
        province: String,
        city: String,
        district: String,
        countryId: Int,
        provinceId: Int,
        cityId: Int,
        districtId: Int,
        address: String,
    ) = apiService.bindDevice(
        AbbApiRequestBody.BindDevice(deviceNumber, pinCode, nickname, country, province, city, district, countryId, provinceId, cityId, districtId, address)
    )

    suspend fun unbindDevice(deviceNumber: String) = apiService.unbindDevice(AbbApiRequestBody.UnbindDevice(deviceNumber))
}
