/*
 * Encodes a charging schedule V2 request as a flat byte sequence. getBody writes an action code,
 * then a block for each schedule whose length depends on the action. Every action sends the id and
 * repeat mode, and ADD and UPDATE add the state byte. Only ADD adds the repeat days, start and end
 * epoch seconds, start and end hour and minute in UTC, restriction type, limit and port. Local
 * dates and times are converted with the system default zone, so the bytes depend on the device's
 * zone when getBody runs, and isSupported admits communication versions 3 and above.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import ble.CDBleChargingScheduleV2
import ble.CDBleChargingScheduleV2.ScheduleDay
import ble.CDBleChargingScheduleV2.ScheduleRepeatMode
import ble.CDBleChargingScheduleV2.ScheduleRestrictionType
import ble.CDBleChargingScheduleV2.ScheduleV2State
import ble.CommandType
import ble.ConfigAction
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.BitSet

/**
 * Charging schedule V2 request body
 */
class ChargingScheduleV2RequestBody(
    private val operationType: ConfigAction,
    private val schedules: List<CDBleChargingScheduleV2>,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {
    /**
     * Each field goes through its own small buffer whose backing array is written to the stream,
     * so the output is the fields joined with no padding. An empty schedule list yields just the
     * one action byte.
     */
    override fun getBody(): ByteArray {
        Logger.debug(TAG, "getBody: $this")

        return ByteArrayOutputStream().apply {
            allocateBuffer(1).apply {
                put(
                    when (operationType) {
                        ConfigAction.ADD -> 1
                        ConfigAction.QUERY -> 2
                        ConfigAction.REMOVE -> 3
                        ConfigAction.UPDATE -> 4
                    }.toByte()
                )
            }.array().also(::write)

            schedules.forEach { schedule ->
                allocateBuffer(1).apply {
                    // toByte keeps the low eight bits, so an id above 255 wraps; for example, 257
                    // is sent as 1.
                    put(schedule.id.toByte())
                }.array().also(::write)

                // Kept as a buffer so its array can be read back below to choose the days and date
                // encodings.
                val repeatMode = allocateBuffer(1).apply {
                    put(
                        when (schedule.repeatMode) {
                            ScheduleRepeatMode.ONE_TIME -> 1
                            ScheduleRepeatMode.REPEAT -> 2
                        }.toByte()
                    )
                }
                repeatMode.array().also(::write)

                // UPDATE stops after the state byte, while QUERY and REMOVE stop after the repeat
                // mode.
                if (operationType == ConfigAction.ADD || operationType == ConfigAction.UPDATE) {
                    allocateBuffer(1).apply {
                        val stateID = when (schedule.state) {
                            ScheduleV2State.ENABLE -> 1
                            ScheduleV2State.DISABLE -> 2
                        }

                        put(stateID.toByte())
                    }.array().also(::write)

                    if (operationType == ConfigAction.ADD) {

                        // A one-time schedule sends a zero days byte, and a repeating one sends
                        // one bit per weekday.
                        when (repeatMode.array()[0].toInt()) {
                            1 -> {
                                allocateBuffer(1).apply {
                                    put(0)
                                }.also { write(it.array()) }
                            }
                            2 -> {
                                (BitSet().apply {
                                    if (schedule.repeatDays.contains(ScheduleDay.MON)) {
                                        set(0)
                                    } else {
                                        clear(0)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.TUE)) {
                                        set(1)
                                    } else {
                                        clear(1)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.WED)) {
                                        set(2)
                                    } else {
                                        clear(2)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.THUR)) {
                                        set(3)
                                    } else {
                                        clear(3)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.FRI)) {
                                        set(4)
                                    } else {
                                        clear(4)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.SAT)) {
                                        set(5)
                                    } else {
                                        clear(5)
                                    }

                                    if (schedule.repeatDays.contains(ScheduleDay.SUN)) {
                                        set(6)
                                    } else {
                                        clear(6)
                                    }

                                    // Bit 7 is never set, so toByteArray returns at most one byte.
                                    clear(7)
                                }.toByteArray().takeIf {
                                    it.isNotEmpty()
                                } ?: ByteArray(1)).also(::write)
                            }
                        }

                        // A one-time start is the local start date and start time in the system
                        // zone, with seconds zeroed, as epoch seconds. A repeating start is the
                        // start date's midnight taken as UTC, so epoch day 2 becomes 172800. The
                        // Long is narrowed to 32 bits by toInt.
                        val startDateTime = (when (repeatMode.array()[0].toInt()) {
                            1 -> ZonedDateTime.of(
                                LocalDateTime.of(
                                    schedule.startDate,
                                    schedule.startTime.withSecond(0)
                                ),
                                ZoneId.systemDefault()
                            ).withZoneSameInstant(ZoneOffset.UTC).toEpochSecond()
                            2 -> (schedule.startDate.atTime(0, 0, 0))
                                .toEpochSecond(ZoneOffset.UTC)
                            else -> throw NoWhenBranchMatchedException()
                        })
                        allocateBuffer(4).apply {
                            putInt(startDateTime.toInt())
                        }.array().also(::write)

                        // A one-time end uses second 59 so the whole end minute is covered. A
                        // repeating schedule without an end date writes 0, which the V2 response
                        // parser reads back as no end date.
                        val endDateTime = (when (repeatMode.array()[0].toInt()) {
                            1 -> ZonedDateTime.of(
                                LocalDateTime.of(
                                    schedule.endDate,
                                    schedule.endTime.withSecond(59)
                                ),
                                ZoneId.systemDefault()
                            ).withZoneSameInstant(ZoneOffset.UTC).toEpochSecond()
                            2 -> (schedule.endDate?.atTime(0, 0, 0))?.toEpochSecond(ZoneOffset.UTC)
                            else -> throw NoWhenBranchMatchedException()
                        })?.toInt() ?: 0
                        allocateBuffer(4).apply {
                            putInt(endDateTime)
                        }.array().also(::write)

                        // Today's date fixes which zone offset applies; only the UTC hour and
                        // minute are sent and the date is dropped. For example, 08:30 at UTC+8 is
                        // sent as 0 and 30, and 02:00 at UTC+8 as 18 and 0.
                        ZonedDateTime
                            .of(
                                LocalDateTime.of(
                                    LocalDate.now(),
                                    schedule.startTime
                                ),
                                ZoneId.systemDefault()
                            ).withZoneSameInstant(ZoneOffset.UTC).apply {
                                allocateBuffer(1).apply {
                                    put(hour.toByte())
                                }.also { write(it.array()) }
                                allocateBuffer(1).apply {
                                    put(minute.toByte())
                                }.also { write(it.array()) }
                            }

                        // The end time is converted the same way, and its seconds are dropped.
                        ZonedDateTime
                            .of(
                                LocalDateTime.of(
                                    LocalDate.now(),
                                    schedule.endTime
                                ),
                                ZoneId.systemDefault()
                            ).withZoneSameInstant(ZoneOffset.UTC).apply {
                                allocateBuffer(1).apply {
                                    put(hour.toByte())
                                }.also { write(it.array()) }
                                allocateBuffer(1).apply {
                                    put(minute.toByte())
                                }.also { write(it.array()) }
                            }

                        allocateBuffer(1).apply {
                            put(
                                when (schedule.restrictedBy) {
                                    ScheduleRestrictionType.ELECTRIC_CURRENT -> 1
                                    ScheduleRestrictionType.ELECTRIC_POWER -> 2
                                }.toByte()
                            )
                        }.array().also(::write)

                        // Four bytes in the buffer's byte order, matching the int the response
                        // parser reads for the limit.
                        allocateBuffer(4).apply {
                            putInt(schedule.restrictedMaxValue)
                        }.array().also(::write)

                        // Only the low eight bits of port are sent.
                        allocateBuffer(1).apply {
                            put(schedule.port.toByte())
                        }.array().also(::write)
                    }
                }
            }
        }.toByteArray()
    }

    /**
     * Marks frames built from this body as CHARGING_SCHEDULE_V2.
     */
    override fun getFrameType(): CommandType = CommandType.CHARGING_SCHEDULE_V2

    /**
     * Refused on communication versions below 3.
     */
    override fun isSupported() = options.communicationVersion.major >= 3

    override fun toString(): String {
        return "ChargingScheduleV2RequestBody(" +
                "operationType=$operationType, " +
                "schedules=$schedules" +
                ")"
    }

    companion object {
        /**
         * The class's simple name, used as the log tag.
         */
        private val TAG = ChargingScheduleV2RequestBody::class.java.simpleName
    }
}
