package app.charge.control

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/** The charge commands of the backend, and the upload of a charger's firmware info. */
class DeviceControlRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun startCharge(deviceNumber: String, port: Int) =
        apiService.startCharge(AbbApiRequestBody.StartCharge(deviceNumber, port.toString()))

    suspend fun stopCharge(deviceNumber: String, port: Int) =
        apiService.stopCharge(AbbApiRequestBody.StopCharge(deviceNumber, port.toString()))

    /** Reports the charger's hardware part number and software version, read over Bluetooth. */
    suspend fun updateDeviceInfo(deviceNumber: String, partNumber: String, softwareVersion: String) =
        apiService.uploadDeviceInfo(AbbApiRequestBody.UploadDeviceInfo(deviceNumber, partNumber, softwareVersion))
}
