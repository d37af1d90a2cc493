package app.device.firmware

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody
import com.zenrevo.ability.charge.http.model.AbbApiResponse

/** The firmware calls of the backend. */
class FirmwareRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun getAvailablePackages(device: AbbDevice) = apiService.getAvailablePackages(device.deviceNumber)

    suspend fun getUpdateStatus(device: AbbDevice) = apiService.getUpdateStatus(device.deviceNumber)

    /** Has the charger download and install the package itself, with no interval between tries. */
    suspend fun startOcppUpdate(device: AbbDevice, adfup: AbbDeviceFirmwareUpdatePackage) =
        apiService.startOcppUpdate(AbbApiRequestBody.StartOcppUpdate(device.deviceNumber, adfup.url, null, adfup.id, adfup.version))

    /** The backend has no endpoint for uploading a package to it. */
    fun uploadUpgradePackage(device: AbbDevice, fileName: String, checksum: String, transferMode: Int, fileSize: Long): AbbApiResponse<Any> =
        AbbApiResponse.ExceptionResponse(UnsupportedOperationException("no upload endpoint for ${device.deviceNumber}: $fileName"))

    /** The backend has no endpoint for starting an upgrade from an uploaded file. */
    fun startRemoteUpgrade(device: AbbDevice, fileId: String, intervalTime: Int?): AbbApiResponse<Any> =
        AbbApiResponse.ExceptionResponse(UnsupportedOperationException("no remote upgrade endpoint for ${device.deviceNumber}: $fileId"))
}
