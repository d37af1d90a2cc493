/*
 * Decodes a charger's reply to a charging schedule request. onBody picks a parser by the major
 * communication version, and parseBody fills the read-only fields from the body bytes in strict
 * order. The body starts with an action code and a result byte. Only a successful QUERY reply
 * carries the schedule list, and every QUERY reply ends with a port byte. Versions 3 and 4 share
 * one layout, and any exception raised while parsing is logged rather than thrown, so callers must
 * treat every field as possibly null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer
import ble.CDBleChargingSchedule
import ble.RequestAction
import java.time.LocalTime
import java.util.BitSet
import java.util.Calendar

class ChargingScheduleResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {
    /**
     * Null until the first body byte is read, and also null when that byte is an action code
     * outside 1 to 4.
     */
    var operationType: RequestAction? = null
        private set
    /**
     * True only when the second byte is 1; any other value gives false.
     */
    var result: Boolean? = null
        private set
    /**
     * Set only for a successful QUERY reply, and only after the whole list is built, so a failure
     * part-way through leaves it null rather than partial.
     */
    var schedules: List<CDBleChargingSchedule>? = null
        private set
    /**
     * Read for QUERY replies only: from the byte after the last routine, or right after the result
     * byte when the query failed.
     */
    var port: Byte? = null
        private set

    private fun parseBody(bs: ByteArray) {
        val buffer = wrapBuffer(bs)
        operationType = when (buffer.get().toInt()) {
            1 -> RequestAction.ADD
            2 -> RequestAction.QUERY
            3 -> RequestAction.REMOVE
            4 -> RequestAction.UPDATE
            else -> null
        }
        result = when (buffer.get().toInt()) {
            1 -> true
            else -> false
        }

        if (result == true && operationType == RequestAction.QUERY) {
            schedules = arrayListOf<CDBleChargingSchedule>().apply {
                // The count is a signed byte and a Byte range yields an IntRange, so a count of 0,
                // or any value from 0x80 up that reads as negative, gives an empty loop and an
                // empty list.
                val number = buffer.get()
                // The zone's offset now, daylight saving included. For example, 28,800,000 ms at
                // UTC+8 gives 28800 s.
                val secondFromUTC =
                    Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000L

                (1..number).forEach {
                    val id = buffer.get()
                    // Each schedule is read as id, state, repeat mode, repeat-days byte and then
                    // its routines. Unknown state codes fall back to DISABLE, and unknown
                    // repeat-mode codes fall back to ONE_TIME.
                    val state = when (buffer.get().toInt()) {
                        1 -> CDBleChargingSchedule.ScheduleState.ENABLE
                        2 -> CDBleChargingSchedule.ScheduleState.DISABLE
                        else -> CDBleChargingSchedule.ScheduleState.DISABLE
                    }
                    val repeatMode = when (buffer.get().toInt()) {
                        1 -> CDBleChargingSchedule.RepeatMode.ONE_TIME
                        2 -> CDBleChargingSchedule.RepeatMode.REPEAT
                        else -> CDBleChargingSchedule.RepeatMode.ONE_TIME
                    }
                    // Bit i, counted from the least significant bit, marks a weekday, from MON at
                    // bit 0 to SUN at bit 6; bit 7 is ignored. For example, 0x41 gives MON and
                    // SUN.
                    val scheduleRepeatDays = buffer.get()

                    val repeatDays =
                        mutableSetOf<CDBleChargingSchedule.Weekday>().apply {
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(0)
                            ) add(
                                CDBleChargingSchedule.Weekday.MON
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(1)
                            ) add(
                                CDBleChargingSchedule.Weekday.TUE
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(2)
                            ) add(
                                CDBleChargingSchedule.Weekday.WED
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(3)
                            ) add(
                                CDBleChargingSchedule.Weekday.THUR
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(4)
                            ) add(
                                CDBleChargingSchedule.Weekday.FRI
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(5)
                            ) add(
                                CDBleChargingSchedule.Weekday.SAT
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(6)
                            ) add(
                                CDBleChargingSchedule.Weekday.SUN
                            )
                        }
                    // Each routine has start hour, start minute, end hour, end minute, restriction
                    // code and a 4-byte limit, after a routine count byte. Times are shifted by
                    // the zone offset and wrap past midnight, so 23:30 plus 28800 s becomes 07:30.
                    // An hour above 23 or a minute above 59 makes LocalTime.of throw. onBody then
                    // catches it and schedules stays null.
                    val routines = arrayListOf<CDBleChargingSchedule.Routine>()
                    (1..buffer.get()).forEach { _ ->
                        val startTime = LocalTime.of(
                            buffer.get().toInt(), buffer.get().toInt()
                        ).plusSeconds(secondFromUTC)
                        val endTime = LocalTime.of(
                            buffer.get().toInt(), buffer.get().toInt()
                        ).plusSeconds(secondFromUTC)
                        // Unknown restriction codes fall back to ELECTRIC_CURRENT.
                        val restrictBy = when (buffer.get().toInt()) {
                            1 -> CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_CURRENT
                            2 -> CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_POWER
                            else -> CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_CURRENT
                        }
                        // The limit is the next four bytes read as one int, in the buffer's byte
                        // order.
                        val maxAmount = buffer.int

                        val routine = CDBleChargingSchedule.Routine(
                            startTime,
                            endTime,
                            restrictBy,
                            maxAmount
                        )
                        routines.add(routine)
                    }

                    // The one-byte id is widened with toInt, so ids from 0x80 up come out
                    // negative.
                    val schedule = CDBleChargingSchedule(
                        id.toInt(),
                        state,
                        repeatMode,
                        repeatDays,
                        routines
                    )
                    add(schedule)
                }
            }.toList()
        }
        if (operationType == RequestAction.QUERY) {
            port = buffer.get()
        }
    }

    /**
     * Delegates unchanged, because version 4 bodies use the same layout as version 3.
     */
    private fun parseWithVersion4(bs: ByteArray) {
        parseBody(bs)
    }

    /**
     * Versions other than 3 and 4 throw UnsupportedVersionException, which the catch below logs
     * like any parse failure, leaving every field null. Fields set before a failure keep their
     * values. For example, operationType and result stay set when a routine time is out of range.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> parseBody(body)
                4 -> parseWithVersion4(body)
                else -> throw UnsupportedVersionException()
            }
            // Logs the parsed state through toString, which includes the raw body bytes.
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e = e)
        }
    }

    override fun toString(): String {
        return "ChargingScheduleResponseBody(" +
                "data=${data.contentToString()}, " +
                "operationType=$operationType, " +
                "result=$result, " +
                "schedules=$schedules, " +
                "port=$port" +
                ")"
    }

    companion object {
        /**
         * The class's simple name, used as the log tag.
         */
        private val TAG = ChargingScheduleResponseBody::class.java.simpleName
    }
}
