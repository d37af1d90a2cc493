/*
 * Removes a version-two charging schedule from a device over HTTP or Bluetooth, as chosen by the
 * transport mode, and returns the outcome as a Result. invoke selects the route. Each private
 * method runs one transport and converts its outcome, so both give the same success and failure
 * shape. The repeat mode goes out on both routes, while type reaches only the Bluetooth call.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse

class RemoveChargingScheduleV2Coroutine(
    private val mode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val scheduleId: Int,
    private val repeatMode: AbbChargingScheduleV2.RepeatMode,
    private val type: Int
) {
    /**
     * In AUTO mode a disconnected device goes straight to Bluetooth. An HTTP failure is replaced
     * by the Bluetooth result rather than combined with it.
     */
    suspend operator fun invoke(): Result<Any> {
        return when(mode) {
            ChargingScheduleService.TransportMode.AUTO -> {
                if(repository.checkDeviceConnected(device)) {
                    // Try HTTP first and fall back to Bluetooth if it fails
                    val result = removeScheduleV2ViaHttp()
                    if(result.isSuccess) {
                        result
                    } else {
                        removeScheduleV2ViaBluetooth()
                    }
                } else {
                    removeScheduleV2ViaBluetooth()
                }
            }
            ChargingScheduleService.TransportMode.BLE -> {
                removeScheduleV2ViaBluetooth()
            }
            ChargingScheduleService.TransportMode.HTTP -> {
                removeScheduleV2ViaHttp()
            }
        }
    }

    private suspend fun removeScheduleV2ViaBluetooth(): Result<Any> {
        // The local call gets the device number, schedule id, repeat mode and type, and
        // BleSdkService.toResult turns it into the Result returned here.
        return BleSdkService.toResult { repository.localDataSource.removeChargingScheduleV2(
            device.deviceNumber, scheduleId, repeatMode, type)
        }
    }

    private suspend fun removeScheduleV2ViaHttp(): Result<Any> {
        // The HTTP route calls setChargingScheduleRepeatMode with the device number, schedule id
        // and repeat mode; type is not sent.
        return when (val response = repository.remoteDataSource.
        setChargingScheduleRepeatMode(device.deviceNumber, scheduleId, repeatMode, )
        ) {
            is AbbApiResponse.BizError ->
                Result.failure(
                    ApiException(
                        code = response.code,
                        msg = response.msg ?: "",
                    )
                )

            is AbbApiResponse.ExceptionResponse -> {
                // The throwable carried by an ExceptionResponse is passed through unchanged as the
                // failure.
                Result.failure(response.throwable)
            }

            is AbbApiResponse.Success -> {
                // Success yields a bare Any with no data from the response.
                Result.success(Any())
            }
        }
    }
}
