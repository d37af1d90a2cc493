/*
 * Sends a status change for one numbered charging schedule to a device over HTTP, over Bluetooth,
 * or in AUTO mode over HTTP with Bluetooth as the fallback. Every path returns a Kotlin Result, so
 * callers handle one shape whichever transport ran. Only the Bluetooth path sends priority.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse

class ChargingScheduleUpdateContinuation(
    private val transportMode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val scheduleNumber: Int,
    private val status: AbbChargingSchedule.Status,
    private val priority: Int
) {
    suspend fun update() = when (transportMode) {
        // Try HTTP first when connected, falling back to Bluetooth if it fails
        ChargingScheduleService.TransportMode.AUTO ->
            if (!repository.checkDeviceConnected(device)) {
                // The repository reports the device as not connected, so HTTP is skipped entirely.
                viaBluetooth()
            } else {
                // When HTTP fails, its exception is dropped and only the Bluetooth result reaches
                // the caller.
                viaHttp().let { result ->
                    result.takeIf { it.isSuccess }
                        ?: viaBluetooth()
                }
            }

        ChargingScheduleService.TransportMode.HTTP -> viaHttp()
        ChargingScheduleService.TransportMode.BLE -> viaBluetooth()
    }


    /**
     * with(BleSdkService) brings toResult into scope, and toResult wraps the local data source
     * call.
     */
    private suspend fun viaBluetooth() = with(BleSdkService) {
        toResult {
            repository.localDataSource.updateChargingSchedule(
                device.deviceNumber, scheduleNumber, status, priority
            )
        }
    }

    private suspend fun viaHttp() =
        repository.remoteDataSource.updateChargingScheduleStatus(
            device.deviceNumber, scheduleNumber, status
        ).let {
            // A BizError becomes an ApiException whose null message turns into an empty string.
            // Success carries a bare Any() because the response payload is not used.
            when (it) {
                is AbbApiResponse.BizError -> Result.failure(
                    ApiException(
                        it.code,
                        it.msg.orEmpty()
                    )
                )

                is AbbApiResponse.ExceptionResponse -> Result.failure(it.throwable)
                is AbbApiResponse.Success -> Result.success(Any())
            }
        }
}
