/*
 * Configures a charging device's schedules and DIP switches over BLE through the client held by
 * sdkService, with each method turning one callback-style SDK request into a suspending call. Each
 * method builds an SDK request from the app model types, mapping enums one to one. It launches the
 * send in GlobalScope and resumes with the BleResponse the callback delivers, or throws
 * TimeoutCancellationException if no answer arrives within timeout milliseconds (10000 by
 * default). The first schedule format goes through sendSettingsRequest with RequestAction, and V2
 * through sendPacketRequest with ConfigAction. Legacy mode and DIP switches use their own client
 * calls, and the legacy query alone goes through BleRetry and BluetoothBridge, returning a Result
 * instead of a BleResponse.
 */
package app.charge.configuration

import app.ble.BleRetry
import app.ble.BleSdkService
import app.bluetooth.facade.BluetoothBridge
import ble.BleResponse
import ble.CDBleChargingSchedule
import ble.CDBleChargingScheduleV2
import ble.ChargingScheduleRequest
import ble.ChargingScheduleResponse
import ble.ChargingScheduleV2Request
import ble.ChargingScheduleV2Response
import ble.ConfigAction
import ble.ConfigureDipSwitchRequest
import ble.QueryDeviceSystemInfoResponse
import ble.QueryDipSwitchConfigurationResponse
import ble.RequestAction
import ble.SetChargingModeRequest
import ble.StatusCode
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.time.LocalDate
import java.time.LocalTime
import kotlin.coroutines.resume

/**
 * Holds no state of its own besides sdkService, so methods can be called in any order and
 * concurrently; each call is one independent request and response on the shared client.
 */
class DeviceChargingConfigurationLocalDataSource ( private val sdkService: BleSdkService) {

    /**
     * Adds exactly one schedule by sending a single-element list with RequestAction.ADD for the
     * given port; the device's reply arrives typed as ChargingScheduleResponse.
     */
    suspend fun addChargingSchedule(
        deviceId: String,
        schedule: AbbChargingSchedule,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleResponse> =
        // The SDK answers through a callback; it is bridged into a suspending call bounded by the timeout.
        withTimeout(timeout) {
            // The send runs in GlobalScope rather than in the caller's scope, so when the timeout
            // or the caller cancels, only this wait ends; the launched send is not cancelled with
            // it. The callback must fire at most once, since resuming the same continuation twice
            // throws IllegalStateException.
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendSettingsRequest(
                        ChargingScheduleRequest(
                            RequestAction.ADD,
                            listOf(CDBleChargingSchedule(
                                schedule.id,
                                when(schedule.status) {
                                    // Status and repeat mode map one to one onto the SDK enums;
                                    // the when expressions are exhaustive, so adding a model enum
                                    // value stops compilation here until it is mapped.
                                    AbbChargingSchedule.Status.ENABLE -> CDBleChargingSchedule.ScheduleState.ENABLE
                                    AbbChargingSchedule.Status.DISABLE -> CDBleChargingSchedule.ScheduleState.DISABLE
                                },
                                when(schedule.repeatMode) {
                                    AbbChargingSchedule.RepeatMode.ONE_TIME -> CDBleChargingSchedule.RepeatMode.ONE_TIME
                                    AbbChargingSchedule.RepeatMode.REPEAT -> CDBleChargingSchedule.RepeatMode.REPEAT
                                },
                                schedule.repeatDays
                                    .map {
                                    // Days are mapped and then collected into a set, so duplicates
                                    // collapse: repeatDays [MON, MON, FRI] is sent as {MON, FRI}.
                                    when(it) {
                                        AbbChargingSchedule.DayOfWeek.MON -> CDBleChargingSchedule.Weekday.MON
                                        AbbChargingSchedule.DayOfWeek.TUE -> CDBleChargingSchedule.Weekday.TUE
                                        AbbChargingSchedule.DayOfWeek.WED -> CDBleChargingSchedule.Weekday.WED
                                        AbbChargingSchedule.DayOfWeek.THUR -> CDBleChargingSchedule.Weekday.THUR
                                        AbbChargingSchedule.DayOfWeek.FRI -> CDBleChargingSchedule.Weekday.FRI
                                        AbbChargingSchedule.DayOfWeek.SAT -> CDBleChargingSchedule.Weekday.SAT
                                        AbbChargingSchedule.DayOfWeek.SUN -> CDBleChargingSchedule.Weekday.SUN
                                    }
                                }.toSet(),
                                schedule.routines
                                    .map {
                                    // Routines keep their list order, and start and end times pass
                                    // through unchanged; only the restriction kind is converted,
                                    // while restrictedMaxValue is copied as is for either kind.
                                    CDBleChargingSchedule.Routine(
                                        it.startTime, it.endTime,
                                        when(it.restrictedBy) {
                                            AbbChargingSchedule.Routine.RestrictedBy.ELECTRIC_CURRENT -> CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_CURRENT
                                            AbbChargingSchedule.Routine.RestrictedBy.ELECTRIC_POWER -> CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_POWER
                                        },
                                        it.restrictedMaxValue
                                    )
                                }
                            )),
                            port
                        )
                    ) { cont.resume(it) }
                }
            }
        }


    /**
     * Adds one V2 schedule. Unlike the first format, the record is flat: it holds a date range, a
     * single time window, one restriction, and the port itself, while the request carries only
     * ConfigAction.ADD and the list.
     */
    suspend fun addChargingScheduleV2(
        deviceId: String,
        schedule: AbbChargingScheduleV2,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleV2Response> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendPacketRequest(
                        ChargingScheduleV2Request(
                            ConfigAction.ADD,
                            listOf(CDBleChargingScheduleV2(
                                schedule.id,
                                when(schedule.status) {
                                    AbbChargingScheduleV2.Status.ENABLE -> CDBleChargingScheduleV2.ScheduleV2State.ENABLE
                                    AbbChargingScheduleV2.Status.DISABLE -> CDBleChargingScheduleV2.ScheduleV2State.DISABLE
                                },
                                when(schedule.repeatMode) {
                                    AbbChargingScheduleV2.RepeatMode.ONE_TIME -> CDBleChargingScheduleV2.ScheduleRepeatMode.ONE_TIME
                                    AbbChargingScheduleV2.RepeatMode.REPEAT -> CDBleChargingScheduleV2.ScheduleRepeatMode.REPEAT
                                },
                                schedule.repeatDays
                                    .map {
                                        // As in addChargingSchedule, the mapped days go into a
                                        // set, so repeated days are sent once.
                                        when(it) {
                                            AbbChargingScheduleV2.DayOfWeek.MON -> CDBleChargingScheduleV2.ScheduleDay.MON
                                            AbbChargingScheduleV2.DayOfWeek.TUE -> CDBleChargingScheduleV2.ScheduleDay.TUE
                                            AbbChargingScheduleV2.DayOfWeek.WED -> CDBleChargingScheduleV2.ScheduleDay.WED
                                            AbbChargingScheduleV2.DayOfWeek.THUR -> CDBleChargingScheduleV2.ScheduleDay.THUR
                                            AbbChargingScheduleV2.DayOfWeek.FRI -> CDBleChargingScheduleV2.ScheduleDay.FRI
                                            AbbChargingScheduleV2.DayOfWeek.SAT -> CDBleChargingScheduleV2.ScheduleDay.SAT
                                            AbbChargingScheduleV2.DayOfWeek.SUN -> CDBleChargingScheduleV2.ScheduleDay.SUN
                                        }
                                    }.toSet(),
                                schedule.startDate,
                                schedule.endDate,
                                schedule.startTime,
                                schedule.endTime,
                                when(schedule.restrictedBy) {
                                    // A V2 schedule has exactly one restriction, given by
                                    // restrictedBy and restrictedMaxValue, rather than one per
                                    // routine.
                                    AbbChargingScheduleV2.RestrictedBy.ELECTRIC_CURRENT -> CDBleChargingScheduleV2.ScheduleRestrictionType.ELECTRIC_CURRENT
                                    AbbChargingScheduleV2.RestrictedBy.ELECTRIC_POWER -> CDBleChargingScheduleV2.ScheduleRestrictionType.ELECTRIC_POWER
                                },
                                schedule.restrictedMaxValue,
                                port
                            ))
                        )
                    ) { cont.resume(it) }
                }
            }
        }


    /**
     * Sets the legacy charging mode through client.startPairing. An ENABLE status selects ECONOMY
     * with the routine's window, and any other status selects IMMEDIATE. A null routine, or a null
     * start or end time, falls back to 0: with routine 22:30 to 06:15 the fields are 22u, 30u, 6u
     * and 15u, and with no routine all four are 0u. No port is sent.
     */
    suspend fun configureChargingSchedulesLegacy(
        deviceId: String,
        port: Int,
        schedule: AbbChargingScheduleLegacy,
        timeout: Long = 10000L
    ): BleResponse<StatusCode> =
        withTimeout(
            timeout
        ) {
            // Hours (0 to 23) and minutes (0 to 59) from a time value always fit in an unsigned
            // byte, so the toUByte conversions cannot truncate.
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.startPairing(
                        SetChargingModeRequest(
                            chargingMode = if (schedule.status == AbbChargingScheduleLegacy.Status.ENABLE)
                                SetChargingModeRequest.ChargingMode.ECONOMY
                            else
                                SetChargingModeRequest.ChargingMode.IMMEDIATE,
                            startHour = (schedule.routine?.startTime?.hour
                                ?: 0).toUByte(),
                            startMinutes = (
                                schedule.routine?.startTime?.minute
                                    ?: 0
                            ).toUByte(),
                            endHour = (schedule.routine?.endTime?.hour
                                ?: 0).toUByte(),
                            endMinutes = (
                                schedule.routine?.endTime?.minute
                                    ?: 0
                            ).toUByte()
                        )
                    ) { cont.resume(it) }
                }
            }
        }


    /**
     * Writes the four DIP-switch flags in one request, and the response carries only a StatusCode.
     * The flags are passed positionally to ConfigureDipSwitchRequest, so their order here must
     * match its parameter order.
     */
    suspend fun configureDipSwitchConfiguration(
        deviceId: String,
        enableDefaultServer: Boolean,
        enableThirdPartyRfidCard: Boolean,
        enableFreeVending: Boolean,
        enableChargingSchedule: Boolean,
        timeout: Long = 10000L
    ): BleResponse<StatusCode> =
        withTimeout(timeout) {
            // Same callback-to-suspend bridge as the schedule methods, here through
            // sendFirmwareRequest.
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendFirmwareRequest(
                        ConfigureDipSwitchRequest(
                            enableDefaultServer,
                            enableThirdPartyRfidCard,
                            enableFreeVending,
                            enableChargingSchedule
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    

    /**
     * Asks for the schedules on one port with RequestAction.QUERY. The single entry it carries is
     * fixed: id 0, ENABLE, ONE_TIME, and no days or routines. Only the action and port vary
     * between calls, and the schedules come back in the ChargingScheduleResponse.
     */
    suspend fun queryChargingSchedules(
        deviceId: String,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleResponse> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendSettingsRequest(
                        ChargingScheduleRequest(
                            RequestAction.QUERY,
                            listOf(CDBleChargingSchedule(
                                0,
                                CDBleChargingSchedule.ScheduleState.ENABLE,
                                CDBleChargingSchedule.RepeatMode.ONE_TIME,
                                setOf(),
                                listOf()
                            )),
                            port
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    
    /**
     * Reads legacy schedule data as QueryDeviceSystemInfoResponse through
     * BluetoothBridge.INSTANCE.querySystemInfo, wrapped in BleRetry with maxTries = 2 and
     * initialDelayMs = 3000, and with timeout handed over as timeoutMs. Failures surface in the
     * Result rather than as a thrown timeout from this method.
     */
    suspend fun queryChargingSchedulesLegacy(
        deviceId: String,
        timeout: Long = 10000L
    ): Result<QueryDeviceSystemInfoResponse> =
         BleRetry.retry(
            maxTries = 2,
            initialDelayMs = 3000,
            performAction = { BluetoothBridge.INSTANCE.querySystemInfo(it) },
            timeoutMs = timeout
        )

    
    /**
     * Queries V2 schedules on one port with ConfigAction.QUERY. The record fields besides the port
     * are fixed or taken from the clock: id 0, ENABLE, ONE_TIME, no days, today's date and the
     * current time for both ends, ELECTRIC_CURRENT and 32. The request bytes therefore differ from
     * call to call even for the same port.
     */
    suspend fun queryChargingSchedulesV2(
        deviceId: String,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleV2Response> =
        withTimeout(timeout) {
            // The port travels inside the record here, not as a request argument as in
            // queryChargingSchedules.
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendPacketRequest(
                        ChargingScheduleV2Request(
                            ConfigAction.QUERY,
                            listOf(CDBleChargingScheduleV2(
                                0,
                                CDBleChargingScheduleV2.ScheduleV2State.ENABLE,
                                CDBleChargingScheduleV2.ScheduleRepeatMode.ONE_TIME,
                                setOf(),
                                LocalDate.now(),
                                LocalDate.now(),
                                LocalTime.now(),
                                LocalTime.now(),
                                CDBleChargingScheduleV2.ScheduleRestrictionType.ELECTRIC_CURRENT,
                                32,
                                port
                            ))
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    
    /**
     * Reads the DIP-switch flags through client.getFirmwareInfo, whose callback result is resumed
     * as a QueryDipSwitchConfigurationResponse. No request object is built.
     */
    suspend fun queryDipSwitchConfiguration(
        deviceId: String,
        timeout: Long = 10000L
    ): BleResponse<QueryDipSwitchConfigurationResponse> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    // No port or device argument reaches the client call; the request goes to
                    // whatever device the shared client is talking to.
                    sdkService.client.getFirmwareInfo { cont.resume(it) }
                }
            }
        }
    
    /**
     * Removes the schedule with the given id on the given port via RequestAction.REMOVE. The id
     * and port are the only caller values sent, and the rest of the entry matches the fixed one
     * used by queryChargingSchedules.
     */
    suspend fun removeChargingSchedule(
        deviceId: String,
        id: Int,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleResponse> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendSettingsRequest(
                        ChargingScheduleRequest(
                            RequestAction.REMOVE,
                            listOf(CDBleChargingSchedule(
                                id,
                                CDBleChargingSchedule.ScheduleState.ENABLE,
                                CDBleChargingSchedule.RepeatMode.ONE_TIME,
                                setOf(),
                                listOf()
                            )),
                            port
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    
    /**
     * Removes a V2 schedule by id on a port. Besides id and port, repeatMode is the one field
     * taken from the caller. The other fields are ENABLE, no days, the current date and time,
     * ELECTRIC_CURRENT and 32, as in queryChargingSchedulesV2.
     */
    suspend fun removeChargingScheduleV2(
        deviceId: String,
        id: Int,
        repeatMode: AbbChargingScheduleV2.RepeatMode,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleV2Response> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendPacketRequest(
                        ChargingScheduleV2Request(
                            ConfigAction.REMOVE,
                            listOf(CDBleChargingScheduleV2(
                                id,
                                CDBleChargingScheduleV2.ScheduleV2State.ENABLE,
                                when(repeatMode) {
                                    // Exhaustive one-to-one mapping of the caller's repeat mode;
                                    // this is the only place in the remove path where the V2
                                    // repeat mode is not hard-coded.
                                    AbbChargingScheduleV2.RepeatMode.ONE_TIME -> CDBleChargingScheduleV2.ScheduleRepeatMode.ONE_TIME
                                    AbbChargingScheduleV2.RepeatMode.REPEAT -> CDBleChargingScheduleV2.ScheduleRepeatMode.REPEAT
                                },
                                setOf(),
                                LocalDate.now(),
                                LocalDate.now(),
                                LocalTime.now(),
                                LocalTime.now(),
                                CDBleChargingScheduleV2.ScheduleRestrictionType.ELECTRIC_CURRENT,
                                32,
                                port
                            ))
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    
    /**
     * Changes only the enabled state of schedule id on a port via RequestAction.UPDATE. The
     * request also carries ONE_TIME, no days and an empty routine list whatever the stored
     * schedule holds, so callers cannot edit days or routines through this method.
     */
    suspend fun updateChargingSchedule(
        deviceId: String,
        id: Int,
        status: AbbChargingSchedule.Status,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleResponse> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendSettingsRequest(
                        ChargingScheduleRequest(
                            RequestAction.UPDATE,
                            listOf(CDBleChargingSchedule(
                                id,
                                when(status) {
                                    // ENABLE and DISABLE map one to one; this status is the only
                                    // schedule field the update takes from the caller.
                                    AbbChargingSchedule.Status.ENABLE -> CDBleChargingSchedule.ScheduleState.ENABLE
                                    AbbChargingSchedule.Status.DISABLE -> CDBleChargingSchedule.ScheduleState.DISABLE
                                },
                                CDBleChargingSchedule.RepeatMode.ONE_TIME,
                                setOf(),
                                listOf(

                                )
                            )),
                            port
                        )
                    ) { cont.resume(it) }
                }
            }
        }

    
    /**
     * V2 counterpart of updateChargingSchedule: it sends id, port and the mapped status with
     * ConfigAction.UPDATE. The remaining fields are the same fixed and clock-based ones used by
     * the V2 query and remove calls, so two updates of the same id also differ in their date and
     * time fields.
     */
    suspend fun updateChargingScheduleV2(
        deviceId: String,
        id: Int,
        status: AbbChargingScheduleV2.Status,
        port: Int,
        timeout: Long = 10000L
    ): BleResponse<ChargingScheduleV2Response> =
        withTimeout(timeout) {
            suspendCancellableCoroutine { cont ->
                GlobalScope.launch {
                    sdkService.client.sendPacketRequest(
                        ChargingScheduleV2Request(
                            ConfigAction.UPDATE,
                            listOf(CDBleChargingScheduleV2(
                                id,
                                when(status) {
                                    // Exhaustive status mapping; a new
                                    // AbbChargingScheduleV2.Status value breaks compilation here
                                    // until it is mapped.
                                    AbbChargingScheduleV2.Status.ENABLE -> CDBleChargingScheduleV2.ScheduleV2State.ENABLE
                                    AbbChargingScheduleV2.Status.DISABLE -> CDBleChargingScheduleV2.ScheduleV2State.DISABLE
                                },
                                CDBleChargingScheduleV2.ScheduleRepeatMode.ONE_TIME,
                                setOf(),
                                LocalDate.now(),
                                LocalDate.now(),
                                LocalTime.now(),
                                LocalTime.now(),
                                CDBleChargingScheduleV2.ScheduleRestrictionType.ELECTRIC_CURRENT,
                                32,
                                port
                            ))
                        )
                    ) { cont.resume(it) }
                }
            }
        }
}
