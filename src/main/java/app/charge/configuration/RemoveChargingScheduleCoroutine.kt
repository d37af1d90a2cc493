/*
 * Removes one charging schedule from a device over HTTP or Bluetooth, as chosen by the transport
 * mode, and reports the outcome as a Result. invoke picks the route. The HTTP route turns the
 * remote response into a Result, and the Bluetooth route hands the local removal call to
 * BleSdkService.toResult.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse

class RemoveChargingScheduleCoroutine(
    private val mode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val scheduleId: Int,
    private val type: Int,
) {
    /**
     * In AUTO mode, when the connectivity check is false, HTTP is never tried. When HTTP fails,
     * its error is dropped and the caller sees only the Bluetooth result.
     */
    suspend operator fun invoke(): Result<Any> {
        return when(mode) {
            ChargingScheduleService.TransportMode.AUTO -> {
                if(repository.checkDeviceConnected(device)) {
                    // Try HTTP first and fall back to Bluetooth if it fails
                    val result = removeScheduleViaHttp()
                    if(result.isSuccess) {
                        result
                    } else {
                        removeScheduleViaBluetooth()
                    }
                } else {
                    removeScheduleViaBluetooth()
                }
            }
            ChargingScheduleService.TransportMode.BLE -> {
                removeScheduleViaBluetooth()
            }
            ChargingScheduleService.TransportMode.HTTP -> {
                removeScheduleViaHttp()
            }
        }
    }

    private suspend fun removeScheduleViaBluetooth(): Result<Any> {
        return BleSdkService.toResult {
            // Only this route passes type; the HTTP delete uses just the device number and
            // schedule id.
            repository.localDataSource.removeChargingSchedule(
                device.deviceNumber,
                scheduleId,
                type
            )
        }
    }

    private suspend fun removeScheduleViaHttp(): Result<Any> {
        return when(val http = repository.remoteDataSource.deleteChargingSchedule(device.deviceNumber, scheduleId)) {
            is AbbApiResponse.BizError -> {
                // A business error keeps the server's code, and a null message becomes an empty
                // string.
                Result.failure(ApiException(
                    http.code,
                    http.msg ?: ""
                ))
            }
            is AbbApiResponse.ExceptionResponse -> {
                Result.failure(http.throwable)
            }
            is AbbApiResponse.Success -> {
                // Success carries no payload, so callers can only check isSuccess.
                Result.success(Any())
            }
        }
    }
}
