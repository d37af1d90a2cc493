package app.charge.configuration

import devicestatus.DeviceStatusRepository
import logging.Logger
import ble.QueryDeviceSystemInfoResponse
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingConfiguration
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleLegacy
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleV2
import data.account.AccountRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.BitSet
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class DeviceChargingConfigurationRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val localDataSource: DeviceChargingConfigurationLocalDataSource,
    private val remoteDataSource: ChargingScheduleRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ChargingScheduleService {
    init {
        // The collection runs in GlobalScope, so it outlives any caller scope and handles every
        // account emission for as long as the flow keeps emitting.
        GlobalScope.launch {
            val accountFlow = accountRepository.observeAccount()
            accountFlow.collect(AccountScheduleSyncCollector(this@DeviceChargingConfigurationRepositoryImpl))
        }
    }

    override suspend fun syncChargingScheduleLegacy(deviceNumber: String) {
        // Both the local read and the remote update run on the IO dispatcher.
        withContext(ioDispatcher) {
            // A failed local query ends the sync quietly; nothing is sent upstream.
            val configuration: QueryDeviceSystemInfoResponse = localDataSource.queryChargingSchedulesLegacy(deviceNumber).getOrNull() ?: return@withContext
            // A response for a different device is ignored, so one device's schedule is never
            // written under another's number.
            if (configuration.deviceNumber != deviceNumber) {
                return@withContext
            }
            // Without a legacy range nothing is sent, even when the charge mode changed.
            configuration.legacyScheduleRange?.let { (first, second) ->
                val schedule: AbbChargingScheduleLegacy = AbbChargingScheduleLegacy(
                    status = if (configuration.chargeMode == 1) AbbChargingScheduleLegacy.Status.ENABLE else AbbChargingScheduleLegacy.Status.DISABLE,
                    routine = AbbChargingScheduleLegacy.Routine(first, second)
                )
                remoteDataSource.updateChargingScheduleLegacy(deviceNumber = deviceNumber, schedule = schedule)
            }
        }
    }

    override suspend fun updateChargingScheduleV2(
        device: AbbDevice,
        scheduleId: Int,
        status: AbbChargingScheduleV2.Status,
        mode: AbbChargingScheduleV2.RepeatMode,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        // The work runs on the IO dispatcher, and this repository is passed so the helper can
        // reach both data sources.
        return withContext(ioDispatcher) {
            chargingScheduleV2UpdateContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleId = scheduleId,
                status = status,
                requestId = requestId,
                mode = mode
            )
        }
    }

    override suspend fun configureChargingScheduleLegacy(
        device: AbbDevice,
        schedule: AbbChargingScheduleLegacy,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            // The new schedule is passed as newSchedule; no other argument is changed on the way.
            configureChargingScheduleLegacyContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                requestId = requestId,
                newSchedule = schedule
            )
        }
    }

    override suspend fun addChargingScheduleV2(
        device: AbbDevice,
        schedule: AbbChargingScheduleV2,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            addChargingScheduleV2Coroutine(
                schedule = schedule,
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                requestId = requestId
            )
        }
    }

    override suspend fun queryDeviceConfiguration(
        device: AbbDevice,
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        requestId: Int,
        forceRefresh: Boolean,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<AbbDeviceChargingConfiguration> {
        return withContext(ioDispatcher) {
            deviceConfigurationQueryContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                entities = entities,
                requestId = requestId,
                forceRefresh = forceRefresh
            )
        }
    }

    override suspend fun removeChargingSchedule(
        device: AbbDevice,
        scheduleId: Int,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            removeChargingScheduleCoroutine(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                id = scheduleId,
                requestId = requestId
            )
        }
    }

    override suspend fun removeChargingScheduleV2(
        device: AbbDevice,
        scheduleId: Int,
        mode: AbbChargingScheduleV2.RepeatMode,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            removeChargingScheduleV2Coroutine(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                id = scheduleId,
                mode = mode,
                requestId = requestId
            )
        }
    }

    override suspend fun configureFreeVending(
        device: AbbDevice,
        freeVending: AbbDeviceChargingConfiguration.Entity.FreeVending,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            // requestId is not forwarded to the free vending helper.
            configureFreeVendingContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                freeVending = freeVending
            )
        }
    }

    override suspend fun updateChargingSchedule(
        device: AbbDevice,
        scheduleId: Int,
        status: AbbChargingSchedule.Status,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            updateChargingScheduleContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleId = scheduleId,
                status = status,
                requestId = requestId
            )
        }
    }

    override suspend fun addChargingSchedule(
        device: AbbDevice,
        schedule: AbbChargingSchedule,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            addChargingScheduleCoroutine(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                schedule = schedule,
                requestId = requestId
            )
        }
    }

    private fun toDeviceConfiguration(configuration: QueryChargingConfiguration): AbbDeviceChargingConfiguration {
        // Only the exact value "enabled" turns free vending on; any other value leaves it off.
        val vending: AbbDeviceChargingConfiguration.Entity.FreeVending = if (configuration.freeVending == "enabled") {
            AbbDeviceChargingConfiguration.Entity.FreeVending(true)
        } else {
            AbbDeviceChargingConfiguration.Entity.FreeVending(false)
        }
        // rawOffset is the zone's standard offset in milliseconds, with daylight saving ignored,
        // so dividing by 1000 gives seconds; UTC+1 gives 3,600,000 / 1000 = 3600.
        val offset: Long = Calendar.getInstance().timeZone.rawOffset / 1000L
        val scheduleList = ArrayList<AbbChargingSchedule>()
        for (profile in configuration.scheduleProfiles) {
            val scheduleId = profile.id
            val status = if (profile.enabled) {
                AbbChargingSchedule.Status.ENABLE
            } else {
                AbbChargingSchedule.Status.DISABLE
            }
            val repeatMode = if (profile.scheduleType == "single") {
                AbbChargingSchedule.RepeatMode.ONE_TIME
            } else {
                if (profile.scheduleType == "weekly") {
                    AbbChargingSchedule.RepeatMode.REPEAT
                } else {
                    // A type other than "single" or "weekly" counts as repeating only when at
                    // least one day bit is set.
                    if (profile.recurrent != 0) {
                        AbbChargingSchedule.RepeatMode.REPEAT
                    } else {
                        AbbChargingSchedule.RepeatMode.ONE_TIME
                    }
                }
            }
            // Bits 0..6 of the recurrence mask stand for Monday..Sunday
            val days = LinkedHashSet<AbbChargingSchedule.DayOfWeek>()
            // Only the low 8 bits of recurrent survive toByte, and bit 7 is never read; a mask of
            // 31 (0b0011111) yields Monday to Friday.
            val recurrentSet = BitSet.valueOf(byteArrayOf(profile.recurrent.toByte()))
            if (recurrentSet.get(0)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.MON)
            }
            if (recurrentSet.get(1)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.TUE)
            }
            if (recurrentSet.get(2)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.WED)
            }
            if (recurrentSet.get(3)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.THUR)
            }
            if (recurrentSet.get(4)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.FRI)
            }
            if (recurrentSet.get(5)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.SAT)
            }
            if (recurrentSet.get(6)) {
                days.plusAssign(AbbChargingSchedule.DayOfWeek.SUN)
            }
            val startTime = try {
                // plusSeconds wraps past midnight, so "23:30" shifted by 3600 seconds becomes
                // 00:30.
                LocalTime.parse(profile.from).plusSeconds(offset)
            } catch (e: Exception) {
                // An unparseable or missing time falls back to midnight without logging, so the
                // profile is still kept.
                LocalTime.parse("00:00")
            }
            val endTime = try {
                LocalTime.parse(profile.to).plusSeconds(offset)
            } catch (e: Exception) {
                LocalTime.parse("00:00")
            }
            // Each profile carries exactly one routine.
            val routines = listOf(AbbChargingSchedule.Routine(startTime, endTime))
            scheduleList.plusAssign(AbbChargingSchedule(scheduleId, status, repeatMode, days, routines))
        }
        // The second entity is always null here; only free vending and the schedule list are
        // filled.
        return AbbDeviceChargingConfiguration(vending, null, AbbDeviceChargingConfiguration.Entity.ChargingSchedules(scheduleList))
    }

    private fun toLegacySchedules(legacy: QueryChargingScheduleLegacy): AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy {
        val status = if (legacy.mode == 1) AbbChargingScheduleLegacy.Status.ENABLE else AbbChargingScheduleLegacy.Status.DISABLE
        // A routine is built only when mode is 1 and both times are present; otherwise it is null.
        val routine = if (legacy.mode == 1) {
            legacy.startTime?.let { startTime ->
                legacy.endTime?.let { endTime ->
                    AbbChargingScheduleLegacy.Routine(
                        startTime = LocalTime.parse(startTime),
                        endTime = LocalTime.parse(endTime)
                    )
                }
            }
        } else null
        val schedule = AbbChargingScheduleLegacy(status, routine)
        return AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy(schedule)
    }

    private fun toScheduleV2Schedules(v: QueryChargingScheduleV2): AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2 {
        // The trailing 'Z' is matched as a literal character, so the date is read as written and
        // never shifted to the local zone.
        val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Dates are not shifted by this offset, so a time that wraps past midnight keeps its
        // original date.
        val offset = Calendar.getInstance().timeZone.rawOffset / 1000L
        val scheduleList = v.scheduleProfiles?.map { profile ->
            AbbChargingScheduleV2(
                id = profile.id ?: -1,
                status = if (profile.enabled == true) {
                    AbbChargingScheduleV2.Status.ENABLE
                } else {
                    AbbChargingScheduleV2.Status.DISABLE
                },
                startDate = try {
                    LocalDateTime.parse(profile.startDate, dateTimeFormat).toLocalDate()
                } catch (e: Exception) {
                    Logger.e("viaHttp: startDate: ${e.stackTraceToString()}")
                    // LocalDate.MIN marks a date that could not be parsed; the schedule is kept.
                    LocalDate.MIN
                },
                endDate = try {
                    LocalDateTime.parse(profile.stopDate, dateTimeFormat).toLocalDate()
                } catch (e: Exception) {
                    Logger.e("viaHttp: endDate: ${e.stackTraceToString()}")
                    LocalDate.MIN
                },
                startTime = try {
                    LocalTime.parse(profile.from).plusSeconds(offset)
                } catch (e: Exception) {
                    Logger.e("viaHttp: startTime: ${e.stackTraceToString()}")
                    // LocalTime.MIN is midnight, so a bad time cannot be told apart from a real
                    // 00:00.
                    LocalTime.MIN
                },
                endTime = try {
                    LocalTime.parse(profile.to).plusSeconds(offset)
                } catch (e: Exception) {
                    Logger.e("viaHttp: endTime: ${e.stackTraceToString()}")
                    LocalTime.MIN
                },
                dayOfWeek = LinkedHashSet<AbbChargingScheduleV2.DayOfWeek>().also { days ->
                    BitSet.valueOf(byteArrayOf((profile.recurrent ?: 0).toByte())).let { recurrentSet ->
                        if (recurrentSet.get(0)) days += AbbChargingScheduleV2.DayOfWeek.MON
                        if (recurrentSet.get(1)) days += AbbChargingScheduleV2.DayOfWeek.TUE
                        if (recurrentSet.get(2)) days += AbbChargingScheduleV2.DayOfWeek.WED
                        if (recurrentSet.get(3)) days += AbbChargingScheduleV2.DayOfWeek.THUR
                        if (recurrentSet.get(4)) days += AbbChargingScheduleV2.DayOfWeek.FRI
                        if (recurrentSet.get(5)) days += AbbChargingScheduleV2.DayOfWeek.SAT
                        if (recurrentSet.get(6)) days += AbbChargingScheduleV2.DayOfWeek.SUN
                    }
                },
                mode = if (profile.scheduleType == "single") {
                    AbbChargingScheduleV2.RepeatMode.ONE_TIME
                } else {
                    AbbChargingScheduleV2.RepeatMode.REPEAT
                }
            )
        }?.filter { it.id != -1 } ?: emptyList()
        return AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2(scheduleList)
    }

    private suspend fun isDeviceConnectToTheInternet(device: AbbDevice): Boolean {
        // first() suspends until the flow emits. The result is false only when the latest state
        // belongs to this device and is NET_NONE; a null state, a failed result or a state for
        // another device all give true.
        return deviceStatusRepository.observeNetState()
            .first()?.getOrNull()?.takeIf { it.first.deviceNumber == device.deviceNumber }?.second != AbbDeviceNetState.NET_NONE
    }

    /**
     * The state starts as null until a configuration result is published; callers see it only
     * through the read-only flow below.
     */
    private val stateFlow: MutableStateFlow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>?> = MutableStateFlow(null)
    override val configurationFlow: Flow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>?> = stateFlow
}
