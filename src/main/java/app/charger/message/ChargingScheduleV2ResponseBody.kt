/*
 * Decodes a charging schedule V2 reply, the counterpart of the V2 request encoding. onBody chooses
 * a parser by major communication version, and parseBody reads the body bytes strictly in order
 * into the read-only fields. Only a reply whose action is QUERY and whose result byte is 1 carries
 * schedules, each a 22-byte record that ends in its own port byte. UTC values from the charger are
 * turned back into local dates and times with the system default zone. Parse failures are logged,
 * not thrown, so fields may stay null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer
import ble.CDBleChargingScheduleV2
import ble.CDBleChargingScheduleV2.ScheduleDay
import ble.CDBleChargingScheduleV2.ScheduleRepeatMode
import ble.CDBleChargingScheduleV2.ScheduleRestrictionType
import ble.CDBleChargingScheduleV2.ScheduleV2State
import ble.ConfigAction
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.BitSet

class ChargingScheduleV2ResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {
    /**
     * Null until the first byte is read, and also null for an action code outside 1 to 4.
     */
    var operationType: ConfigAction? = null
        private set
    /**
     * True only for a result byte of 1.
     */
    var result: Boolean? = null
        private set
    /**
     * Assigned only after the whole list is built, so a failure part-way through leaves it null
     * rather than partial.
     */
    var schedules: List<CDBleChargingScheduleV2>? = null
        private set
    var port: Byte? = null
        private set

    private fun parseBody(bs: ByteArray) {
        val buffer = wrapBuffer(bs)
        operationType = when (buffer.get().toInt()) {
            1 -> ConfigAction.ADD
            2 -> ConfigAction.QUERY
            3 -> ConfigAction.REMOVE
            4 -> ConfigAction.UPDATE
            else -> null
        }
        result = when (buffer.get().toInt()) {
            1 -> true
            else -> false
        }

        // For a failed or non-QUERY reply, parsing ends after the second byte.
        if (result == true && operationType == ConfigAction.QUERY) {
            schedules = arrayListOf<CDBleChargingScheduleV2>().apply {
                // The count is a signed byte, so 0, or any value from 0x80 up that reads as
                // negative, makes the loop empty.
                val number = buffer.get()

                (1..number).forEach {
                    val id = buffer.get()
                    // Repeat mode comes before state here, the same order the V2 request writes
                    // them. Unknown codes fall back to ONE_TIME and DISABLE.
                    val repeatMode = when (buffer.get().toInt()) {
                        1 -> ScheduleRepeatMode.ONE_TIME
                        2 -> ScheduleRepeatMode.REPEAT
                        else -> ScheduleRepeatMode.ONE_TIME
                    }
                    val state = when (buffer.get().toInt()) {
                        1 -> ScheduleV2State.ENABLE
                        2 -> ScheduleV2State.DISABLE
                        else -> ScheduleV2State.DISABLE
                    }

                    // Bit 0 is MON through bit 6 for SUN, least significant first, and bit 7 is
                    // ignored. For example, 0x15 gives MON, WED and FRI.
                    val scheduleRepeatDays = buffer.get()

                    val scheduleRepeatDaysMapped =
                        mutableSetOf<ScheduleDay>().apply {
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(0)
                            ) add(
                                ScheduleDay.MON
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(1)
                            ) add(
                                ScheduleDay.TUE
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(2)
                            ) add(
                                ScheduleDay.WED
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(3)
                            ) add(
                                ScheduleDay.THUR
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(4)
                            ) add(
                                ScheduleDay.FRI
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(5)
                            ) add(
                                ScheduleDay.SAT
                            )
                            if (BitSet.valueOf(
                                    byteArrayOf(
                                        scheduleRepeatDays
                                    )
                                ).get(6)
                            ) add(
                                ScheduleDay.SUN
                            )
                        }

                    // Dates arrive as UTC epoch seconds: a repeat schedule's as UTC midnight, read
                    // in UTC; a one-time schedule's as its local date and time, read in the system zone.
                    val dateZone: ZoneId =
                        if (repeatMode == ScheduleRepeatMode.REPEAT) ZoneOffset.UTC else ZoneId.systemDefault()
                    val startDate = buffer.int
                        .let {
                            // Integer division gives the epoch day and mod gives the seconds into
                            // that day. For example, 176400 is epoch day 2 at 01:00 UTC.
                            LocalDate.ofEpochDay((it / 86400).toLong()) to it
                        }
                        .let { (date, seconds) ->
                            val time = seconds.mod(86400)
                            LocalTime.ofSecondOfDay(time.toLong()) to date
                        }
                        .let { (time, date) ->
                            ZonedDateTime.of(date, time, ZoneOffset.UTC)
                        }
                        .withZoneSameInstant(dateZone)
                        .toLocalDate()

                    // Zero or a negative value means no end date, matching the 0 a repeating
                    // request writes when the end date is absent.
                    val maybeEndDate = (buffer.int).takeIf { it > 0 }

                    // Split into epoch day and seconds of day like the start date, then shifted
                    // into the same zone.
                    val endDate = maybeEndDate
                        ?.let {
                            val time = it.mod(86400)
                            ZonedDateTime.of(
                                LocalDate.ofEpochDay((it / 86400).toLong()),
                                LocalTime.ofSecondOfDay(time.toLong()),
                                ZoneOffset.UTC
                            )
                        }
                        ?.withZoneSameInstant(dateZone)
                        ?.toLocalDate()

                    // Hour and minute arrive in UTC and are placed on today's date so that today's
                    // offset applies; for example, 0 and 30 at UTC+8 give 08:30. An hour above 23
                    // or a minute above 59 makes LocalTime.of throw, which onBody catches.
                    val startTime = ZonedDateTime.of(
                        LocalDate.now(),
                        LocalTime.of(
                            buffer.get().toInt(),
                            buffer.get().toInt(),
                            0
                        ),
                        ZoneOffset.UTC,
                    )
                        .withZoneSameInstant(ZoneId.systemDefault())
                        .toLocalTime()

                    // Read from the next two bytes and converted the same way as the start time.
                    val endTime = ZonedDateTime.of(
                        LocalDate.now(),
                        LocalTime.of(
                            buffer.get().toInt(),
                            buffer.get().toInt(),
                            0
                        ),
                        ZoneOffset.UTC,
                    )
                        .withZoneSameInstant(ZoneId.systemDefault())
                        .toLocalTime()

                    // Unknown restriction codes fall back to ELECTRIC_CURRENT.
                    val restrictBy = when (buffer.get().toInt()) {
                        1 -> ScheduleRestrictionType.ELECTRIC_CURRENT
                        2 -> ScheduleRestrictionType.ELECTRIC_POWER
                        else -> ScheduleRestrictionType.ELECTRIC_CURRENT
                    }
                    // A four-byte int in the buffer's byte order.
                    val maxAmount = buffer.int

                    // Each record carries its own port, the last byte of the record.
                    val port = buffer.get()

                    // The id byte is widened with toInt, so ids from 0x80 up come out negative,
                    // and port is widened the same way.
                    val schedule = CDBleChargingScheduleV2(
                        id.toInt(),
                        state,
                        repeatMode,
                        scheduleRepeatDaysMapped,
                        startDate,
                        endDate,
                        startTime,
                        endTime,
                        restrictBy,
                        maxAmount,
                        port.toInt(),
                    )
                    add(schedule)
                }
            }.toList()
        }
    }

    /**
     * Delegates unchanged, because version 4 uses the same layout as version 3.
     */
    private fun parseWithVersion4(bs: ByteArray) {
        parseBody(bs)
    }

    /**
     * Versions other than 3 and 4 throw UnsupportedVersionException, which the catch logs like any
     * parse error, leaving all fields null. Fields read before a failure keep their values.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> parseBody(body)
                4 -> parseWithVersion4(body)
                else -> throw UnsupportedVersionException()
            }
            // Logs the full parse result through toString, raw bytes included.
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e = e)
        }
    }

    override fun toString(): String {
        return "ChargingScheduleV2ResponseBody(" +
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
        private val TAG = ChargingScheduleV2ResponseBody::class.java.simpleName
    }
}
