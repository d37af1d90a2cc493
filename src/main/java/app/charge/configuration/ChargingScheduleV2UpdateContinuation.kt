/*
 * Sends a status change for one numbered V2 charging schedule to a device over HTTP, over
 * Bluetooth, or in AUTO mode over HTTP when the device is connected and Bluetooth otherwise or
 * after an HTTP failure. The two transports carry different fields: repeatMode goes only over HTTP
 * and priority only over Bluetooth. What reaches the device therefore depends on which path ran.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse

class ChargingScheduleV2UpdateContinuation(
    private val transportMode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val scheduleNumber: Int,
    private val status: AbbChargingScheduleV2.Status,
    private val priority: Int,
    private val repeatMode: AbbChargingScheduleV2.RepeatMode
) {
    /**
     * The when is an expression over an enum, so it must be exhaustive, and any new TransportMode
     * fails to compile until it is handled here.
     */
    suspend fun update() = when (transportMode) {
        // Try HTTP first when connected, falling back to Bluetooth if it fails
        ChargingScheduleService.TransportMode.AUTO ->
            if (!repository.checkDeviceConnected(device)) {
                viaBluetooth()
            } else {
                // If HTTP fails, its error is lost and Bluetooth runs with priority but without
                // repeatMode.
                viaHttp().let { result ->
                    result.takeIf { it.isSuccess }
                        ?: viaBluetooth()
                }
            }

        ChargingScheduleService.TransportMode.HTTP -> viaHttp()
        ChargingScheduleService.TransportMode.BLE -> viaBluetooth()
    }

    private suspend fun viaBluetooth() = with(BleSdkService) {
        toResult {
            repository.localDataSource.updateChargingScheduleV2(
                device.deviceNumber, scheduleNumber, status, priority
            )
        }
    }

    private suspend fun viaHttp() =
        repository.remoteDataSource.updateChargingScheduleV2(
            device.deviceNumber, scheduleNumber, repeatMode, status
        ).let {
            // A BizError keeps the server code and message, with null becoming empty. An
            // ExceptionResponse passes its throwable through, and Success yields a placeholder
            // Any().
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
