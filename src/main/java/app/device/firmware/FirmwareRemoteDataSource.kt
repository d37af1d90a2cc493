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

    /** Records a Bluetooth upgrade: from currentVersion to targetVersion, package id, time in ms. */
    suspend fun recordUpgrade(device: AbbDevice, currentVersion: String, targetVersion: String, packageId: Int, upgradeTime: Long): AbbApiResponse<Any> =
        apiService.reportBlueUpgradeResult(AbbApiRequestBody.UpdateVersionInfo(device.deviceNumber, currentVersion, targetVersion, packageId, upgradeTime))

    /** Uploads the charger's software version, and its hardware version when known. */
    suspend fun uploadDeviceInfo(device: AbbDevice, softwareVersion: String, partNumber: String?): AbbApiResponse<Any> =
        apiService.uploadDeviceInfo(AbbApiRequestBody.UploadDeviceInfo(device.deviceNumber, partNumber, softwareVersion))
}
