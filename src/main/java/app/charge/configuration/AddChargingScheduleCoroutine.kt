/*
 * Adds one charging schedule to a device slot. Depending on the transport mode, it goes over
 * Bluetooth through the repository's local data source or over HTTP through its remote data
 * source. Before the HTTP send, each routine's times are shifted by the phone's current zone
 * offset. Both paths return a Result<Any> whose success carries no data.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.util.Calendar

/**
 * The slot reaches only the Bluetooth call. The HTTP request carries just the device number and
 * the schedule.
 */
internal class AddChargingScheduleCoroutine(
    private val transportMode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val schedule: AbbChargingSchedule,
    private val slot: Int
) {


    suspend fun invoke(): Result<Any> {
        return when (transportMode) {
            ChargingScheduleService.TransportMode.BLE -> {
                scheduleViaBluetooth()
            }

            ChargingScheduleService.TransportMode.HTTP -> {
                scheduleViaHttp()
            }

            ChargingScheduleService.TransportMode.AUTO -> {
                val isBleConnected = repository.checkDeviceConnected(device)
                if (!isBleConnected) {
                    scheduleViaBluetooth()
                } else {
                    val httpResult = scheduleViaHttp()
                    if (httpResult.isSuccess) httpResult else scheduleViaBluetooth()
                }
            }
        }
    }

    private suspend fun scheduleViaBluetooth(): Result<Any> {
        return BleSdkService.toResult {
            repository.localDataSource.addChargingSchedule(
                device.deviceNumber,
                schedule,
                slot,
            )
        }
    }

    private suspend fun scheduleViaHttp(): Result<Any> {
        // 获取时区偏移量
        val timeZoneOffsetInSeconds =
            Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000
        val result = repository.remoteDataSource.addChargingSchedule(
            device.deviceNumber,
            schedule.copy(routines = schedule.routines.map {
                // Each routine's start and end move back by the offset, so with UTC+8 a routine
                // from 08:00 to 10:00 is sent as 00:00 to 02:00. The constructor's schedule stays
                // unshifted for the Bluetooth path.
                it.copy(
                    startTime = it.startTime.minusSeconds(timeZoneOffsetInSeconds.toLong()),
                    endTime = it.endTime.minusSeconds(timeZoneOffsetInSeconds.toLong())
                )
            })
        )
        return httpResult(result)
    }


    private fun httpResult(result: AbbApiResponse<*>): Result<Any> {
        val httpResponse = result
        return when (httpResponse) {
            is AbbApiResponse.BizError -> {
                // The server's business code and message become an ApiException, and a null
                // message becomes an empty string.
                Result.failure<Any>(
                    ApiException(
                        code = httpResponse.code,
                        msg = httpResponse.msg.orEmpty()
                    )
                )
            }

            is AbbApiResponse.ExceptionResponse -> {
                Result.failure<Any>(httpResponse.throwable)
            }

            is AbbApiResponse.Success -> {
                // Any payload in the response is dropped. The caller only learns that the request
                // succeeded.
                Result.success(Any())
            }
        }
    }
}
