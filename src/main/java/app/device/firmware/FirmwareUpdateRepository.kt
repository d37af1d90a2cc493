package app.device.firmware

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * A charger's firmware: the packages the server offers, downloading one, installing it over
 * Bluetooth, or having the charger fetch it itself (OCPP) and following that install's status.
 */
interface FirmwareUpdateRepository {
    /** Progress 0..1, then 1 with the downloaded file. */
    suspend fun downloadPackage(device: AbbDevice, adfup: AbbDeviceFirmwareUpdatePackage): Flow<Result<Pair<Float, File?>>>

    suspend fun clearCachedProgress()

    /** null while the transfer runs, then whether the charger accepted the package. */
    suspend fun startBluetoothUpdate(device: AbbDevice, version: String, crc: String, file: File): Flow<Boolean?>

    /** The package's downloaded file, if it is in the cache. */
    suspend fun getCachedPackage(device: AbbDevice, adfup: AbbDeviceFirmwareUpdatePackage): File?

    suspend fun getAvailablePackages(device: AbbDevice): AbbApiResponse<AbbApiResponseData.AvailablePackages>

    suspend fun getUpdateStatus(device: AbbDevice): AbbApiResponse<AbbApiResponseData.UpdateStatus>

    suspend fun startOcppUpdate(device: AbbDevice, adfup: AbbDeviceFirmwareUpdatePackage): AbbApiResponse<Any>

    fun clearLocalCache()

    /** Reports a finished Bluetooth install: the version before, the installed one, its package id, when. */
    suspend fun recordUpgrade(device: AbbDevice, currentVersion: String, newVersion: String, packageId: Int, timestamp: Long): AbbApiResponse<Any>

    /** Uploads the charger's new software version. */
    suspend fun uploadDeviceInfo(device: AbbDevice, deviceSwVersion: String): AbbApiResponse<Any>
}
