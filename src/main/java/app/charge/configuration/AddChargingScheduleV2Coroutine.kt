/*
 * Adds a version-two charging schedule, with start and end dates plus times, to a device slot over
 * Bluetooth or HTTP. invoke first turns the local start and end date-times into shifted ones by
 * subtracting the phone's current zone offset. It then marks a one-time schedule that has already
 * passed as disabled. The Bluetooth path sends that schedule with its local dates and times, while
 * the HTTP path overwrites them with the shifted values.
 */
package app.charge.configuration

import app.charge.exception.ApiException
import app.ble.BleSdkService
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

internal class AddChargingScheduleV2Coroutine(
    private val schedule: AbbChargingScheduleV2,
    private val transportMode: ChargingScheduleService.TransportMode,
    private val repository: DeviceChargingConfigurationRepositoryImpl,
    private val device: AbbDevice,
    private val slot: Int
) {
    suspend fun invoke(): Result<Any> {
        // The zone's offset now in seconds, daylight saving included; UTC+8 gives 28800.
        val timeZoneOffsetInSeconds =
            Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000
        // Date and time are joined before shifting so the date can roll over: with UTC+8, a start
        // at 03:00 becomes 19:00 on the previous day.
        val startTime =
            LocalDateTime.of(schedule.startDate, schedule.startTime)
                .minusSeconds(timeZoneOffsetInSeconds.toLong())
        // A missing end date falls back to today, so the end becomes today at endTime before the
        // shift.
        val endTime =
            LocalDateTime.of(
                schedule.endDate ?: LocalDate.now(),
                schedule.endTime
            )
                .minusSeconds(timeZoneOffsetInSeconds.toLong())
        // newSchedule differs from schedule only in status, and both transports receive it.
        var newSchedule = schedule
        if (schedule.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME) {
            val now = LocalDateTime.now().minusSeconds(timeZoneOffsetInSeconds.toLong())
            // Both sides carry the same shift, so this equals comparing local times. A one-time
            // schedule whose start and end have both passed is still sent, but disabled.
            if (startTime.isBefore(now) && endTime.isBefore(now)) {
                newSchedule = newSchedule.copy(status = AbbChargingScheduleV2.Status.DISABLE)
            }
        }
        return when (transportMode) {
            ChargingScheduleService.TransportMode.BLE -> {
                scheduleV2ViaBluetooth(newSchedule)
            }

            ChargingScheduleService.TransportMode.HTTP -> {
                scheduleV2ViaHttp(startTime, newSchedule, endTime)
            }

            ChargingScheduleService.TransportMode.AUTO -> {
                val isBleConnected = repository.checkDeviceConnected(device)
                if (!isBleConnected) {
                    scheduleV2ViaBluetooth(newSchedule)
                } else {
                    val httpResult = scheduleV2ViaHttp(startTime, newSchedule, endTime)
                    if (httpResult.isSuccess) httpResult else scheduleV2ViaBluetooth(newSchedule)
                }
            }
        }
    }

    /**
     * Bluetooth receives the unshifted local dates and times together with the slot, which the
     * HTTP request does not carry.
     */
    private suspend fun scheduleV2ViaBluetooth(newSchedule: AbbChargingScheduleV2): Result<Any> {
        return BleSdkService.toResult {
            repository.localDataSource.addChargingScheduleV2(
                device.deviceNumber,
                newSchedule,
                slot
            )
        }
    }

    private suspend fun scheduleV2ViaHttp(
        startTime: LocalDateTime,
        newSchedule: AbbChargingScheduleV2,
        endTime: LocalDateTime
    ): Result<Any> {
        // For REPEAT the end date is sent as null, so the shifted end only supplies its time of
        // day.
        val result = repository.remoteDataSource.addChargingScheduleV2(
            device.deviceNumber,
            newSchedule.copy(
                startDate = startTime.toLocalDate(),
                endDate = if (newSchedule.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT)
                    null else endTime.toLocalDate(),
                startTime = startTime.toLocalTime(),
                endTime = endTime.toLocalTime()
            )
        )
        return httpResult(result)
    }

    /**
     * BizError becomes an ApiException with a null message turned empty. ExceptionResponse passes
     * its throwable through. Success yields a bare Any.
     */
    private fun httpResult(result: AbbApiResponse<*>): Result<Any> {
        val httpResponse = result
        return when (httpResponse) {
            is AbbApiResponse.BizError -> {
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
                Result.success(Any())
            }
        }
    }
}
