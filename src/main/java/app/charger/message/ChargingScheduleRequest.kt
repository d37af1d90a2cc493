/*
 * Serializes a charging-schedule add, query, remove or update into the request body sent under the
 * CHARGING_SCHEDULE frame type, for protocol major version 3 and above. The body begins with an
 * action code and the schedule count, then the id of each schedule. UPDATE adds a state byte. ADD
 * adds state, repeat mode, weekday mask, routine count, and for each routine its start and end
 * times, restriction type and a 4-byte maximum. QUERY and REMOVE send only ids, and a port byte
 * ends every body.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import ble.CDBleChargingSchedule
import ble.CommandType
import ble.RequestAction
import java.io.ByteArrayOutputStream
import java.util.BitSet
import java.util.Calendar

/**
 * 充电时间表请求
 */
class ChargingScheduleRequestBody(
    private val operationType: RequestAction,
    private val schedules: List<CDBleChargingSchedule>,
    private val port: Int,
    baseOptions: BaseRequestOptions
) :
    BaseRequest(baseOptions) {
    companion object {
        private val TAG = ChargingScheduleRequestBody::class.java.simpleName
    }

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: $this")
        val os = ByteArrayOutputStream()

        // The when is used as an expression with no else branch, so it must cover every
        // RequestAction; ADD to UPDATE map to codes 1 to 4.
        os.write(allocateBuffer(1).run {
            put(
                when (operationType) {
                    RequestAction.ADD -> 1
                    RequestAction.QUERY -> 2
                    RequestAction.REMOVE -> 3
                    RequestAction.UPDATE -> 4
                }.toByte()
            )
            array()
        })

        os.write(allocateBuffer(1).run {
            // toByte keeps only the low 8 bits, so 256 schedules would be written as 0. The same
            // truncation applies to ids, routine counts and the port.
            put(schedules.size.toByte())
            array()
        })

        // the time zone's offset now, daylight saving included, in seconds, subtracted from the
        // local times below
        val deviceTimeOffset = Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000L

        // The offset is computed once before this loop, so every schedule and routine is shifted
        // by the same amount whatever its date.
        schedules.forEach {
            os.write(allocateBuffer(1).run {
                put(it.id.toByte())
                array()
            })

            // Only ADD and UPDATE write a state byte; QUERY and REMOVE stop after the id.
            if (operationType == RequestAction.ADD || operationType == RequestAction.UPDATE) {
                os.write(allocateBuffer(1).run {
                    put(
                        when (it.state) {
                            CDBleChargingSchedule.ScheduleState.ENABLE -> 1
                            CDBleChargingSchedule.ScheduleState.DISABLE -> 2
                        }.toByte()
                    )
                    array()
                })

                // Only ADD goes on to the repeat mode, days and routines, so an UPDATE carries
                // just the id and state.
                if (operationType == RequestAction.ADD) {
                    os.write(allocateBuffer(1).run {
                        put(
                            when (it.repeatMode) {
                                CDBleChargingSchedule.RepeatMode.ONE_TIME -> 1
                                CDBleChargingSchedule.RepeatMode.REPEAT -> 2
                            }.toByte()
                        )
                        array()
                    })

                    when (it.repeatMode) {
                        // A one-time schedule sends a day mask of 0.
                        CDBleChargingSchedule.RepeatMode.ONE_TIME -> {
                            os.write(allocateBuffer(1).run {
                                put(0)
                                array()
                            })
                        }

                        CDBleChargingSchedule.RepeatMode.REPEAT -> {
                            // one bit per weekday, Monday is bit 0
                            val bs = BitSet()
                            // For example, MON, WED and FRI set bits 0, 2 and 4, which gives 0x15.
                            it.repeatDays.apply {
                                if (contains(CDBleChargingSchedule.Weekday.MON)) bs.set(0) else bs.clear(
                                    0
                                )
                                if (contains(CDBleChargingSchedule.Weekday.TUE)) bs.set(1) else bs.clear(
                                    1
                                )
                                if (contains(CDBleChargingSchedule.Weekday.WED)) bs.set(2) else bs.clear(
                                    2
                                )
                                if (contains(CDBleChargingSchedule.Weekday.THUR)) bs.set(3) else bs.clear(
                                    3
                                )
                                if (contains(CDBleChargingSchedule.Weekday.FRI)) bs.set(4) else bs.clear(
                                    4
                                )
                                if (contains(CDBleChargingSchedule.Weekday.SAT)) bs.set(5) else bs.clear(
                                    5
                                )
                                if (contains(CDBleChargingSchedule.Weekday.SUN)) bs.set(6) else bs.clear(
                                    6
                                )
                            }
                            bs.clear(7)
                            // toByteArray returns no bytes when no bit is set, and copyOf(1) pads
                            // that to a single zero byte. Exactly one mask byte is therefore
                            // written in every case.
                            os.write(bs.toByteArray().copyOf(1))
                        }
                    }

                    // A one-byte count is followed by 9 bytes per routine: start hour, start
                    // minute, end hour, end minute, restriction type and a 4-byte maximum.
                    os.write(allocateBuffer(1).run {
                        put(it.routines.size.toByte())
                        array()
                    })
                    it.routines.forEach { routine ->
                        val startTime = routine.startTime.minusSeconds(deviceTimeOffset)

                        // For example, at UTC+8 (28800 s) a start of 08:30 is sent as 00:30, and
                        // at UTC-5 (-18000 s) it is sent as 13:30. Only the hour and minute are
                        // written, so seconds are dropped.
                        os.write(allocateBuffer(1).run {
                            put(startTime.hour.toByte())
                            array()
                        })

                        os.write(allocateBuffer(1).run {
                            put(startTime.minute.toByte())
                            array()
                        })

                        val endTime = routine.endTime.minusSeconds(deviceTimeOffset)

                        os.write(allocateBuffer(1).run {
                            put(endTime.hour.toByte())
                            array()
                        })

                        os.write(allocateBuffer(1).run {
                            put(endTime.minute.toByte())
                            array()
                        })

                        os.write(allocateBuffer(1).run {
                            put(
                                when (routine.restrictedBy) {
                                    // Code 1 means a current limit and code 2 a power limit.
                                    CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_CURRENT -> 1
                                    CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_POWER -> 2
                                }.toByte()
                            )
                            array()
                        })

                        // This is the only multi-byte field, so it is the only one that depends on
                        // allocateBuffer's byte order.
                        os.write(allocateBuffer(4).run {
                            putInt(routine.restrictedMaxValue)
                            array()
                        })
                    }
                }
            }
        }

        // The port is written for every action, after all schedules.
        os.write(allocateBuffer(1).run {
            put(port.toByte())
            array()
        })
        return os.toByteArray()
    }

    override fun getFrameType(): CommandType {
        return CommandType.CHARGING_SCHEDULE
    }

    override fun isSupported(): Boolean {
        // Versions with a major number below 3 report this request as unsupported.
        return this.options.communicationVersion.major >= 3
    }

    override fun toString(): String {
        return "ChargingScheduleRequestBody(operationType=$operationType, schedules=$schedules, port=$port)"
    }
}
