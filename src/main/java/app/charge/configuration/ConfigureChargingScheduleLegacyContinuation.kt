/*
 * Sends a legacy charging schedule to a device either over Bluetooth through the local data source
 * or over HTTP through the remote data source, as the transport mode chooses. In AUTO mode HTTP is
 * tried first and Bluetooth is the fallback, and both paths give a Result, so callers get one
 * shape whatever the channel.
 */
package app.charge.configuration

import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import app.charge.exception.ApiException

internal suspend fun DeviceChargingConfigurationRepositoryImpl.configureChargingScheduleLegacyBody (
    transportMode: ChargingScheduleService.TransportMode,
    device: AbbDevice,
    scheduleNumber: Int,
    legacy: AbbChargingScheduleLegacy,
): Result<Any> {
    return when (transportMode) {
        ChargingScheduleService.TransportMode.AUTO -> {
            // When checkDeviceConnected returns false, HTTP is skipped and only Bluetooth is
            // tried.
            if (!checkDeviceConnected(device)) {
                configureChargingScheduleViaBluetooth(device, scheduleNumber, legacy)
            } else {
                val httpResult = configureChargingScheduleViaHttp(device, legacy)
                if (httpResult.isSuccess) {
                    httpResult
                } else {
                    // Any HTTP failure, business error or exception, falls back to Bluetooth, so
                    // in that case the caller only sees the Bluetooth outcome.
                    configureChargingScheduleViaBluetooth(device, scheduleNumber, legacy)
                }
            }
        }

        ChargingScheduleService.TransportMode.BLE -> configureChargingScheduleViaBluetooth(
            device,
            scheduleNumber,
            legacy,
        )

        ChargingScheduleService.TransportMode.HTTP -> configureChargingScheduleViaHttp(
            device,
            legacy,
        )
    }
}

private suspend fun DeviceChargingConfigurationRepositoryImpl.configureChargingScheduleViaBluetooth(
    device: AbbDevice,
    scheduleNumber: Int,
    legacy: AbbChargingScheduleLegacy,
): Result<Any> {
    // Only the Bluetooth path passes scheduleNumber, because the HTTP call takes no slot index.
    return BleSdkService.toResult {
        localDataSource.configureChargingSchedulesLegacy(
            device.deviceNumber,
            scheduleNumber,
            legacy,
        )
    }
}

private suspend fun DeviceChargingConfigurationRepositoryImpl.configureChargingScheduleViaHttp(
    device: AbbDevice,
    legacy: AbbChargingScheduleLegacy,
): Result<Any> {
    return remoteDataSource.addChargingScheduleLegacy(
        device.deviceNumber,
        legacy
    ).run {
        // A business error with a null message becomes an ApiException with an empty message, and
        // success carries a bare Any instead of response data.
        when (this) {
            is AbbApiResponse.BizError -> Result.failure(ApiException(this.code, this.msg ?: ""))
            is AbbApiResponse.ExceptionResponse -> Result.failure(this.throwable)
            is AbbApiResponse.Success -> Result.success(Any())
        }
    }
}
