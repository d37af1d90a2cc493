/*
 * Reads and writes a charger's charging configuration (free vending, legacy schedules, schedules
 * and V2 schedules) through either a local data source used for Bluetooth queries or a remote data
 * source answering in AbbApiResponse form, choosing the path from a TransportMode. Most public
 * write methods switch to the IO dispatcher and hand the work, together with this repository, to a
 * dedicated operation object whose update() or invoke() produces the Result. Reads go through
 * queryDeviceConfiguration, which in AUTO mode checks the device's net state, prefers HTTP and
 * falls back to Bluetooth, then converts each transport's responses into one
 * AbbDeviceChargingConfiguration. Every query outcome, success or failure, is written to one
 * shared state flow that observeDeviceConfigurations exposes. Construction also starts a global
 * coroutine that feeds account token presence into a sync collector built around this instance.
 */
package app.charge.configuration

import app.ble.BleSdkService.Companion.toResult
import app.charge.exception.ApiException
import app.charge.status.DeviceStatusRepository
import app.util.Logger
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
import ble.CDBleChargingSchedule
import ble.CDBleChargingScheduleV2
import ble.ChargingScheduleResponse
import ble.ChargingScheduleV2Response
import ble.QueryDipSwitchConfigurationResponse
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedules
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Implements ChargingScheduleService; the data sources, checkDeviceConnected and stateFlow are
 * internal rather than private, so they stay reachable from elsewhere in the module.
 */
@Suppress("TooManyFunctions")
class DeviceChargingConfigurationRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    internal val localDataSource: DeviceChargingConfigurationLocalDataSource,
    internal val remoteDataSource: ChargingScheduleRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ChargingScheduleService {
    /**
     * Runs once per instance, so every repository created starts its own collector.
     */
    init {
        // GlobalScope ties the collection to no lifecycle; it keeps running as long as the token
        // flow keeps emitting, independent of who holds this repository.
        GlobalScope.launch {
            val accountFlow = accountRepository.tokenPresenceFlow
            // collect suspends for the whole life of the flow, handing each token-presence value
            // to a collector that holds this repository.
            accountFlow.collect(ChargingScheduleSyncCollector(this@DeviceChargingConfigurationRepositoryImpl))
        }
    }

    /**
     * Copies the legacy schedule read from the device to the remote side; every early exit returns
     * silently with Unit, so callers cannot tell whether anything was sent.
     */
    override suspend fun syncChargingScheduleLegacy(deviceNumber: String) {
        withContext(ioDispatcher) {
            // A failed local query ends the sync here, before anything remote is touched.
            val configuration: QueryDeviceSystemInfoResponse = localDataSource.queryChargingSchedulesLegacy(deviceNumber).getOrNull() ?: return@withContext
            // Guards against a response that belongs to a different device than the one requested.
            if (configuration.deviceNumber != deviceNumber) {
                return@withContext
            }
            // Without a reported range nothing is pushed; with one, the pair becomes the routine's
            // start and end.
            configuration.legacyScheduleRange?.let { (first, second) ->
                val schedule: AbbChargingScheduleLegacy = AbbChargingScheduleLegacy(
                    status = if (configuration.chargeMode == 1) AbbChargingScheduleLegacy.Status.ENABLE else AbbChargingScheduleLegacy.Status.DISABLE,
                    routine = AbbChargingScheduleLegacy.Routine(first, second)
                )
                // The remote response is not passed back; the method returns Unit whatever it
                // holds.
                remoteDataSource.updateChargingScheduleLegacy(deviceNumber, schedule)
            }
        }
    }

    /**
     * scheduleId is passed on as scheduleNumber and requestId as priority; the continuation object
     * decides the transport and produces the Result.
     */
    override suspend fun updateChargingScheduleV2(
        device: AbbDevice,
        scheduleId: Int,
        status: AbbChargingScheduleV2.Status,
        mode: AbbChargingScheduleV2.RepeatMode,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            ChargingScheduleV2UpdateContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleNumber = scheduleId,
                status = status,
                priority = requestId,
                repeatMode = mode
            ).update()
        }
    }

    override suspend fun configureChargingScheduleLegacy(
        device: AbbDevice,
        schedule: AbbChargingScheduleLegacy,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        // requestId is handed to the body function as scheduleNumber, and the schedule itself as
        // legacy.
        return withContext(ioDispatcher) {
            // The new schedule is passed as legacy; no other argument is changed on the way.
            configureChargingScheduleLegacyBody(
                transportMode = transportMode,
                device = device,
                scheduleNumber = requestId,
                legacy = schedule
            )
        }
    }

    /**
     * requestId becomes the slot of the new schedule in the coroutine object, which also receives
     * the transport mode.
     */
    override suspend fun addChargingScheduleV2(
        device: AbbDevice,
        schedule: AbbChargingScheduleV2,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            AddChargingScheduleV2Coroutine(
                schedule = schedule,
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                slot = requestId
            ).invoke()
        }
    }

    /**
     * Returns one merged configuration for the requested entities; an empty set means every entity
     * the chosen transport can fetch.
     */
    override suspend fun queryDeviceConfiguration(
        device: AbbDevice,
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        bluetoothPort: Int,
        forceRefresh: Boolean,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<AbbDeviceChargingConfiguration> {
        // The when yields a Result in every branch, so the emit below runs once per call, whatever
        // the mode.
        return when (transportMode) {
            ChargingScheduleService.TransportMode.AUTO -> {
                // checkDeviceConnected returns false only when the latest net state is a success
                // for this very device and equals NET_NONE; a missing state or one for another
                // device counts as connected, so HTTP is tried first.
                if (!checkDeviceConnected(
                        device,
                    )
                ) {
                    // Device reported offline: HTTP is skipped entirely and Bluetooth is the only
                    // attempt.
                    queryViaBluetooth(entities, device, bluetoothPort)
                } else {
                    // Device considered online: HTTP goes first with the caller's forceRefresh.
                    val httpResult = queryViaHttp(entities, device, forceRefresh)
                    // Any HTTP failure, including a retry loop that runs out, triggers the
                    // Bluetooth attempt.
                    if (httpResult.isSuccess) {
                        httpResult
                    } else {
                        // The Bluetooth result replaces the HTTP failure, so the HTTP error is
                        // never reported.
                        queryViaBluetooth(
                            entities,
                            device,
                            bluetoothPort,
                        )
                    }
                }
            }

            // BLE mode ignores forceRefresh; Bluetooth queries have no refresh flag.
            ChargingScheduleService.TransportMode.BLE ->
                queryViaBluetooth(
                    entities,
                    device,
                    bluetoothPort,
                )

            // HTTP mode has no Bluetooth fallback, and bluetoothPort is unused on this path.
            ChargingScheduleService.TransportMode.HTTP ->
                queryViaHttp(
                    entities,
                    device,
                    forceRefresh,
                )
        }.also {
            // Failures are published too, paired with the device; the flow keeps the latest.
            stateFlow.emit(it.map { data -> device to data })
        }
    }

    /**
     * requestId is passed to the coroutine object as type, and the transport mode as mode.
     */
    override suspend fun removeChargingSchedule(
        device: AbbDevice,
        scheduleId: Int,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            RemoveChargingScheduleCoroutine(
                mode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleId = scheduleId,
                type = requestId
            ).invoke()
        }
    }

    /**
     * Same shape as removeChargingSchedule, with the V2 repeat mode added for the coroutine
     * object.
     */
    override suspend fun removeChargingScheduleV2(
        device: AbbDevice,
        scheduleId: Int,
        mode: AbbChargingScheduleV2.RepeatMode,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            RemoveChargingScheduleV2Coroutine(
                mode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleId = scheduleId,
                repeatMode = mode,
                type = requestId
            ).invoke()
        }
    }

    /**
     * Delegates to configureFreeVendingBody on the IO dispatcher with the chosen transport and the
     * entity to write.
     */
    override suspend fun configureFreeVending(
        device: AbbDevice,
        freeVending: AbbDeviceChargingConfiguration.Entity.FreeVending,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            configureFreeVendingBody(
                transportMode = transportMode,
                device = device,
                entity = freeVending
            )
        }
    }

    /**
     * scheduleId becomes scheduleNumber and requestId becomes priority, as in
     * updateChargingScheduleV2, but without a repeat mode.
     */
    override suspend fun updateChargingSchedule(
        device: AbbDevice,
        scheduleId: Int,
        status: AbbChargingSchedule.Status,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            ChargingScheduleUpdateContinuation(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                scheduleNumber = scheduleId,
                status = status,
                priority = requestId
            ).update()
        }
    }

    /**
     * requestId becomes the slot of the new schedule in the coroutine object.
     */
    override suspend fun addChargingSchedule(
        device: AbbDevice,
        schedule: AbbChargingSchedule,
        requestId: Int,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<Any> {
        return withContext(ioDispatcher) {
            AddChargingScheduleCoroutine(
                transportMode = transportMode,
                repository = this@DeviceChargingConfigurationRepositoryImpl,
                device = device,
                schedule = schedule,
                slot = requestId
            ).invoke()
        }
    }


    /**
     * Runs up to four device queries one after another on the IO dispatcher; each runs only when
     * the entity set is empty or contains its entity type.
     */
    private suspend fun queryViaBluetooth(
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        device: AbbDevice,
        bluetoothPort: Int,
    ): Result<AbbDeviceChargingConfiguration> = withContext(ioDispatcher) {
        val deviceNumber = device.deviceNumber
        // A null result means the entity was not asked for; a failed one is handled differently
        // per entity below.
        val freeVendingResult: Result<QueryDipSwitchConfigurationResponse>? =
            if (entities.isEmpty() || entities.any { it is FreeVending }) {
                // toResult wraps the device call so its outcome arrives as a Result, like the
                // legacy query that follows.
                toResult { localDataSource.queryDipSwitchConfiguration(deviceNumber) }
            } else {
                null
            }
        val chargeScheduleLegacyResult: Result<QueryDeviceSystemInfoResponse>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedulesLegacy }) {
                // queryChargingSchedulesLegacy already returns a Result, so it is used without
                // toResult.
                localDataSource.queryChargingSchedulesLegacy(deviceNumber)
            } else {
                null
            }
        val chargeScheduleResult: Result<ChargingScheduleResponse>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedules }) {
                // bluetoothPort is passed only to the schedule and V2 queries, not to the free
                // vending or legacy ones.
                toResult { localDataSource.queryChargingSchedules(deviceNumber, bluetoothPort) }
            } else {
                null
            }
        val chargeScheduleV2Result: Result<ChargingScheduleV2Response>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedulesV2 }) {
                toResult { localDataSource.queryChargingSchedulesV2(deviceNumber, bluetoothPort) }
            } else {
                null
            }

        // Only a failed free vending query fails the whole configuration
        freeVendingResult?.let {
            // A failure of any other entity only leaves its field null in the returned
            // configuration.
            if (it.isFailure) {
                // The IOException is a fallback in case the failure carries no exception.
                return@withContext Result.failure(it.exceptionOrNull() ?: IOException())
            }
        }

        // From here on the configuration is always a success; fields are null where the entity was
        // not asked for or its query failed.
        return@withContext Result.success(
            AbbDeviceChargingConfiguration(
                freeVending = freeVendingResult?.getOrNull()?.let {
                    FreeVending(
                        it.isEnableFreeVending,
                    )
                },
                chargingSchedulesLegacy = chargeScheduleLegacyResult?.getOrNull()?.let {
                    ChargingSchedulesLegacy(
                        AbbChargingScheduleLegacy(
                            status = if (it.chargeMode == 1) {
                                AbbChargingScheduleLegacy.Status.ENABLE
                            } else {
                                AbbChargingScheduleLegacy.Status.DISABLE
                            },
                            routine = it.legacyScheduleRange?.let { range ->
                                AbbChargingScheduleLegacy.Routine(
                                    range.first,
                                    range.second,
                                )
                            },
                        ),
                    )
                },
                chargingSchedules = chargeScheduleResult?.getOrNull()?.schedules?.map {
                    // Each Bluetooth schedule field maps one-to-one onto the app model; the when
                    // expressions list every enum value, so a new device value fails to compile
                    // rather than falling through.
                    AbbChargingSchedule(
                        id = it.id,
                        status = when (it.state) {
                            CDBleChargingSchedule.ScheduleState.ENABLE ->
                                AbbChargingSchedule.Status.ENABLE
                            CDBleChargingSchedule.ScheduleState.DISABLE ->
                                AbbChargingSchedule.Status.DISABLE
                        },
                        repeatMode = when (it.repeatMode) {
                            CDBleChargingSchedule.RepeatMode.ONE_TIME ->
                                AbbChargingSchedule.RepeatMode.ONE_TIME
                            CDBleChargingSchedule.RepeatMode.REPEAT ->
                                AbbChargingSchedule.RepeatMode.REPEAT
                        },
                        repeatDays = it.repeatDays.map { day ->
                            when (day) {
                                CDBleChargingSchedule.Weekday.MON -> AbbChargingSchedule.DayOfWeek.MON
                                CDBleChargingSchedule.Weekday.TUE -> AbbChargingSchedule.DayOfWeek.TUE
                                CDBleChargingSchedule.Weekday.WED -> AbbChargingSchedule.DayOfWeek.WED
                                CDBleChargingSchedule.Weekday.THUR -> AbbChargingSchedule.DayOfWeek.THUR
                                CDBleChargingSchedule.Weekday.FRI -> AbbChargingSchedule.DayOfWeek.FRI
                                CDBleChargingSchedule.Weekday.SAT -> AbbChargingSchedule.DayOfWeek.SAT
                                CDBleChargingSchedule.Weekday.SUN -> AbbChargingSchedule.DayOfWeek.SUN
                            }
                        }.toMutableSet(),
                        routines = it.routines.map { routine ->
                            AbbChargingSchedule.Routine(
                                startTime = routine.startTime,
                                endTime = routine.endTime,
                                restrictedBy = when (routine.restrictedBy) {
                                    CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_CURRENT ->
                                        AbbChargingSchedule.Routine.RestrictedBy.ELECTRIC_CURRENT
                                    CDBleChargingSchedule.Routine.RestrictionType.ELECTRIC_POWER ->
                                        AbbChargingSchedule.Routine.RestrictedBy.ELECTRIC_POWER
                                },
                                restrictedMaxValue = routine.restrictedMaxValue,
                            )
                        },
                    )
                }?.let { result ->
                    ChargingSchedules(
                        result,
                    )
                },
                chargingSchedulesV2 = chargeScheduleV2Result?.getOrNull()?.schedules?.map { sch ->
                    AbbChargingScheduleV2(
                        id = sch.id,
                        status = when (sch.state) {
                            CDBleChargingScheduleV2.ScheduleV2State.ENABLE ->
                                AbbChargingScheduleV2.Status.ENABLE
                            CDBleChargingScheduleV2.ScheduleV2State.DISABLE ->
                                AbbChargingScheduleV2.Status.DISABLE
                        },
                        repeatMode = when (sch.repeatMode) {
                            CDBleChargingScheduleV2.ScheduleRepeatMode.ONE_TIME -> AbbChargingScheduleV2.RepeatMode.ONE_TIME
                            CDBleChargingScheduleV2.ScheduleRepeatMode.REPEAT -> AbbChargingScheduleV2.RepeatMode.REPEAT
                        },
                        repeatDays = sch.repeatDays.map { day ->
                            when (day) {
                                CDBleChargingScheduleV2.ScheduleDay.MON -> AbbChargingScheduleV2.DayOfWeek.MON
                                CDBleChargingScheduleV2.ScheduleDay.TUE -> AbbChargingScheduleV2.DayOfWeek.TUE
                                CDBleChargingScheduleV2.ScheduleDay.WED -> AbbChargingScheduleV2.DayOfWeek.WED
                                CDBleChargingScheduleV2.ScheduleDay.THUR -> AbbChargingScheduleV2.DayOfWeek.THUR
                                CDBleChargingScheduleV2.ScheduleDay.FRI -> AbbChargingScheduleV2.DayOfWeek.FRI
                                CDBleChargingScheduleV2.ScheduleDay.SAT -> AbbChargingScheduleV2.DayOfWeek.SAT
                                CDBleChargingScheduleV2.ScheduleDay.SUN -> AbbChargingScheduleV2.DayOfWeek.SUN
                            }
                        }.toMutableSet(),
                        startDate = sch.startDate,
                        endDate = sch.endDate,
                        startTime = sch.startTime,
                        endTime = sch.endTime,
                    )
                }?.let { result ->
                    ChargingSchedulesV2(result)
                },
            ),
        )
    }

    /**
     * Picks which remote queries to run from the entity set, runs them one after another, then
     * merges by a fixed priority.
     */
    private suspend fun queryViaHttp(
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        device: AbbDevice,
        forceRefresh: Boolean,
    ): Result<AbbDeviceChargingConfiguration> {
        // Free vending and schedules come back from one remote call, so asking for either triggers
        // it.
        val freeVendingAndChargeScheduleResult = if (entities.isEmpty() || entities.any {
                it is FreeVending ||
                    it is ChargingSchedules
            }
        ) {
            queryFreeVendingAndSchedule(device, forceRefresh)
        } else {
            null
        }
        // The V2 query may poll with delays; see queryScheduleV2.
        val chargeScheduleV2Result = if (entities.isEmpty() || entities.any { it is ChargingSchedulesV2 }) {
            queryScheduleV2(device, forceRefresh)
        } else {
            null
        }
        // The legacy query is a single call with forceRefresh always false.
        val chargeScheduleLegacyResult = if (entities.isEmpty() || entities.any { it is ChargingSchedulesLegacy }) {
            queryScheduleLegacy(device)
        } else {
            null
        }

        // Use the legacy charge schedule in priority
        return when {
            // Whenever the legacy query ran, its result, success or failure, is the whole answer;
            // results from the other queries are dropped. An empty entity set therefore always
            // ends here.
            chargeScheduleLegacyResult != null -> {
                chargeScheduleLegacyResult.map {
                    AbbDeviceChargingConfiguration(
                        chargingSchedulesLegacy = it,
                    )
                }
            }

            // A failed V2 query does not fail this result; its field just becomes null. A failed
            // combined query does fail it.
            freeVendingAndChargeScheduleResult != null -> {
                freeVendingAndChargeScheduleResult.map { configuration ->
                    configuration.copy(
                        chargingSchedulesV2 = chargeScheduleV2Result?.getOrNull(),
                    )
                }
            }

            // Reached only when V2 was the sole entity queried; its failure is returned as is.
            chargeScheduleV2Result != null -> {
                chargeScheduleV2Result.map {
                    AbbDeviceChargingConfiguration(
                        chargingSchedulesV2 = it,
                    )
                }
            }

            else -> {
                // Reached only when none of the three remote queries ran, that is, the set held no
                // entity type they handle.
                Result.failure(IOException("No configuration data founded"))
            }
        }
    }

    /**
     * Asks for free vending and schedules, then keeps polling while the server reports pending
     * retries.
     */
    @Suppress("NestedBlockDepth")
    private suspend fun queryFreeVendingAndSchedule(
        device: AbbDevice,
        forceRefresh: Boolean,
    ): Result<AbbDeviceChargingConfiguration> {
        // Only this first request honours forceRefresh; every poll below passes false.
        var result = remoteDataSource.queryChargingConfiguration(
            device.deviceNumber,
            forceRefresh,
        )
        // Taken once from the first response; later responses do not change the wait between
        // polls.
        var retryInterval = 0
        val data = when (result) {
            is AbbApiResponse.Success -> {
                // A success without data fails immediately with no polling.
                if (result.data == null) {
                    return Result.failure(NoDataException())
                }
                // retries 0 means the data is final, so it is converted and returned at once.
                if (result.data.retries == 0) {
                    return Result.success(toDeviceConfiguration(result.data))
                }
                retryInterval = result.data.retryInterval
                result.data
            }

            is AbbApiResponse.BizError -> {
                // A missing message becomes an empty string in the ApiException.
                return Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                return Result.failure(result.throwable)
            }
        }
        // Polls at most the number of times the first response announced; zero or negative never
        // reaches here or gives an empty loop. With retries 3 and interval 5 the polls run about
        // 5, 10 and 15 seconds after the first call.
        for (attempt in 1..data.retries) {
            // Suspends between polls without blocking the thread; cancelling the caller cancels
            // the wait.
            delay(retryInterval.seconds)
            result = remoteDataSource.queryChargingConfiguration(
                device.deviceNumber,
                false,
            )
            when (result) {
                is AbbApiResponse.Success -> {
                    // A success whose data is null or still shows retries is simply polled again.
                    if (result.data?.retries == 0) {
                        return Result.success(toDeviceConfiguration(result.data))
                    }
                }

                is AbbApiResponse.BizError -> {
                    // Ignore
                }

                is AbbApiResponse.ExceptionResponse -> {
                    // Ignore
                }
            }
        }
        // Reached when every poll failed or still showed pending retries, so the caller gets
        // NoDataException, not the last error.
        return Result.failure(NoDataException())
    }

    /**
     * A single request with no polling; a success with no data is read as a disabled schedule
     * without a routine rather than as a failure.
     */
    private suspend fun queryScheduleLegacy(device: AbbDevice): Result<AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy> =
        when (val result = remoteDataSource.queryChargingScheduleLegacy(device.deviceNumber, false)) {
            is AbbApiResponse.Success -> {
                result.data?.let {
                    // toLegacySchedules may throw on a badly formed time, and nothing here catches
                    // it.
                    Result.success(toLegacySchedules(it))
                } ?: Result.success(
                    ChargingSchedulesLegacy(
                        AbbChargingScheduleLegacy(
                            status = AbbChargingScheduleLegacy.Status.DISABLE,
                            routine = null,
                        ),
                    ),
                )
            }

            is AbbApiResponse.BizError -> {
                // Server errors keep their code; a null message becomes empty.
                Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                Result.failure(result.throwable)
            }
        }

    /**
     * Same polling scheme as queryFreeVendingAndSchedule, but the V2 response fields retries and
     * retryInterval may be null.
     */
    @Suppress("NestedBlockDepth")
    private suspend fun queryScheduleV2(device: AbbDevice, forceRefresh: Boolean): Result<AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2> {
        // Only the first request honours forceRefresh; the two fixed string arguments are sent
        // unchanged on every poll.
        var result = remoteDataSource.queryChargingScheduleV2(device.deviceNumber, forceRefresh, "0", "single")
        val data = when (result) {
            is AbbApiResponse.Success -> {
                // A success without data fails before any polling.
                result.data ?: return Result.failure(NoDataException())
            }

            is AbbApiResponse.BizError -> {
                return Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                return Result.failure(result.throwable)
            }
        }
        // retries 0 on the first response means the data is final.
        if (data.retries == 0) {
            return Result.success(toScheduleV2Schedules(data))
        }
        // A null retries count still gives one poll (range 1..1); a negative one gives an empty
        // range and goes straight to NoDataException.
        for (attempt in 1..(data.retries ?: 1)) {
            // A null interval polls with no delay; the interval comes from the first response
            // only.
            delay((data.retryInterval ?: 0).seconds)
            result = remoteDataSource.queryChargingScheduleV2(
                device.deviceNumber,
                false,
                "0",
                "single",
            )
            when (result) {
                is AbbApiResponse.Success -> {
                    // Only a success reporting retries 0 ends the loop; errors and unfinished
                    // responses are polled again until attempts run out.
                    if (result.data?.retries == 0) {
                        return Result.success(toScheduleV2Schedules(result.data))
                    }
                }

                is AbbApiResponse.BizError -> {
                    // Ignore
                }

                is AbbApiResponse.ExceptionResponse -> {
                    // Ignore
                }
            }
        }
        // Running out of attempts reports NoDataException, not the last server error.
        return Result.failure(NoDataException())
    }

    /**
     * Converts the combined HTTP response into free vending plus schedules; the second constructor
     * argument is passed as null.
     */
    private fun toDeviceConfiguration(configuration: QueryChargingConfiguration): AbbDeviceChargingConfiguration {
        // Only the exact string "enabled" turns free vending on; any other value, whatever its
        // case, turns it off.
        val vending: AbbDeviceChargingConfiguration.Entity.FreeVending = if (configuration.freeVending == "enabled") {
            AbbDeviceChargingConfiguration.Entity.FreeVending(true)
        } else {
            AbbDeviceChargingConfiguration.Entity.FreeVending(false)
        }
        // getOffset gives the zone's offset now in milliseconds, daylight saving included, so
        // dividing by 1000 gives seconds; UTC+1 gives 3,600,000 / 1000 = 3600.
        val offset: Long = Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000L
        val scheduleList = ArrayList<AbbChargingSchedule>()
        // Each profile becomes one schedule with exactly one routine.
        for (profile in configuration.scheduleProfiles) {
            val scheduleId = profile.id
            val status = if (profile.enabled) {
                AbbChargingSchedule.Status.ENABLE
            } else {
                AbbChargingSchedule.Status.DISABLE
            }
            // "single" forces one-time and "weekly" forces repeat; any other type repeats only
            // when the day mask is non-zero.
            val repeatMode = if (profile.scheduleType == "single") {
                AbbChargingSchedule.RepeatMode.ONE_TIME
            } else {
                if (profile.scheduleType == "weekly") {
                    AbbChargingSchedule.RepeatMode.REPEAT
                } else {
                    if (profile.recurrent != 0) {
                        AbbChargingSchedule.RepeatMode.REPEAT
                    } else {
                        AbbChargingSchedule.RepeatMode.ONE_TIME
                    }
                }
            }
            // Bits 0..6 of the recurrence mask stand for Monday..Sunday
            val days = LinkedHashSet<AbbChargingSchedule.DayOfWeek>()
            // Only the low 8 bits of recurrent survive toByte, so 256 gives no days; 21 (bits 0, 2
            // and 4) gives MON, WED and FRI.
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
            // LocalTime.plusSeconds wraps around midnight: "23:30" with an offset of 7200 gives
            // 01:30.
            val startTime = try {
                LocalTime.parse(profile.from).plusSeconds(offset)
            } catch (e: Exception) {
                // A time that fails to parse becomes midnight, and the offset is not applied to
                // this fallback.
                LocalTime.parse("00:00")
            }
            val endTime = try {
                LocalTime.parse(profile.to).plusSeconds(offset)
            } catch (e: Exception) {
                LocalTime.parse("00:00")
            }
            // The single routine carries only start and end; restriction fields are left to the
            // model's defaults.
            val routines = listOf(AbbChargingSchedule.Routine(startTime, endTime))
            scheduleList.plusAssign(AbbChargingSchedule(scheduleId, status, repeatMode, days, routines))
        }
        // All profiles are returned, enabled or not, in response order.
        return AbbDeviceChargingConfiguration(vending, null, AbbDeviceChargingConfiguration.Entity.ChargingSchedules(scheduleList))
    }

    /**
     * Legacy HTTP times are parsed as they arrive; unlike the other HTTP conversions, no time-zone
     * offset is added.
     */
    private fun toLegacySchedules(legacy: QueryChargingScheduleLegacy): AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy {
        // mode 1 enables; every other value disables and also drops the routine.
        val status = if (legacy.mode == 1) AbbChargingScheduleLegacy.Status.ENABLE else AbbChargingScheduleLegacy.Status.DISABLE
        val routine = if (legacy.mode == 1) {
            // A routine exists only when both from and to are present; either one missing leaves
            // it null while the status can still be ENABLE.
            legacy.from?.let { startTime ->
                legacy.to?.let { endTime ->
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

    /**
     * Converts the V2 HTTP response; bad fields fall back to MIN values and are logged, while
     * profiles without an id are dropped.
     */
    private fun toScheduleV2Schedules(v: QueryChargingScheduleV2): AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2 {
        // Dates are read as a local date-time with a literal Z, so the calendar date is taken as
        // sent, with no zone conversion.
        val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The same millisecond-to-second offset as in toDeviceConfiguration, applied only to the
        // times, not the dates.
        val offset = Calendar.getInstance().run { timeZone.getOffset(timeInMillis) } / 1000L
        // A null profile list yields an empty schedule list rather than a failure.
        val scheduleList = v.scheduleProfiles?.map { profile ->
            AbbChargingScheduleV2(
                id = profile.id ?: -1,
                status = if (profile.enabled == true) {
                    AbbChargingScheduleV2.Status.ENABLE
                } else {
                    AbbChargingScheduleV2.Status.DISABLE
                },
                startDate = try {
                    // A null or badly formed startDate throws inside the try and falls back to
                    // LocalDate.MIN.
                    LocalDateTime.parse(profile.startDate, dateTimeFormat).toLocalDate()
                } catch (e: Exception) {
                    Logger.e("viaHttp: startDate: ${e.stackTraceToString()}")
                    LocalDate.MIN
                },
                endDate = try {
                    LocalDateTime.parse(profile.stopDate, dateTimeFormat).toLocalDate()
                } catch (e: Exception) {
                    Logger.e("viaHttp: endDate: ${e.stackTraceToString()}")
                    LocalDate.MIN
                },
                startTime = try {
                    // Times are shifted by the zone offset and wrap around midnight, as in
                    // toDeviceConfiguration.
                    LocalTime.parse(profile.from).plusSeconds(offset)
                } catch (e: Exception) {
                    Logger.e("viaHttp: startTime: ${e.stackTraceToString()}")
                    // The fallback LocalTime.MIN is midnight and is not shifted by the offset.
                    LocalTime.MIN
                },
                endTime = try {
                    LocalTime.parse(profile.to).plusSeconds(offset)
                } catch (e: Exception) {
                    Logger.e("viaHttp: endTime: ${e.stackTraceToString()}")
                    LocalTime.MIN
                },
                repeatDays = LinkedHashSet<AbbChargingScheduleV2.DayOfWeek>().also { days ->
                    BitSet.valueOf(byteArrayOf((profile.recurrent ?: 0).toByte())).let { recurrentSet ->
                        if (recurrentSet.get(0)) days += AbbChargingScheduleV2.DayOfWeek.MON
                        // A null recurrent is read as 0, giving no days; bits 0..6 map to
                        // Monday..Sunday as in toDeviceConfiguration.
                        if (recurrentSet.get(1)) days += AbbChargingScheduleV2.DayOfWeek.TUE
                        if (recurrentSet.get(2)) days += AbbChargingScheduleV2.DayOfWeek.WED
                        if (recurrentSet.get(3)) days += AbbChargingScheduleV2.DayOfWeek.THUR
                        if (recurrentSet.get(4)) days += AbbChargingScheduleV2.DayOfWeek.FRI
                        if (recurrentSet.get(5)) days += AbbChargingScheduleV2.DayOfWeek.SAT
                        if (recurrentSet.get(6)) days += AbbChargingScheduleV2.DayOfWeek.SUN
                    }
                },
                repeatMode = if (profile.scheduleType == "single") {
                    // Any type other than "single", null included, means REPEAT here, whatever the
                    // day mask holds.
                    AbbChargingScheduleV2.RepeatMode.ONE_TIME
                } else {
                    AbbChargingScheduleV2.RepeatMode.REPEAT
                }
            )
        }?.filter { it.id != -1 } ?: emptyList()
        // Schedules that got id -1 because their id was null were filtered out above, so that
        // value never reaches callers.
        return AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2(scheduleList)
    }

    /**
     * Reads one snapshot of the net state flow; first() suspends until the flow emits once.
     */
    internal suspend fun checkDeviceConnected(device: AbbDevice): Boolean {
        // A null state, a failed Result, or a state for another device makes the chain null, and
        // null != NET_NONE is true, so all three count as connected.
        return deviceStatusRepository.observeNetState()
            .first()?.getOrNull()?.takeIf { it.first.deviceNumber == device.deviceNumber }?.second != AbbDeviceNetState.NET_NONE
    }

    /**
     * Starts as null until the first query finishes; as a StateFlow it keeps only the latest value
     * and does not re-deliver a value equal to the current one.
     */
    internal val stateFlow: MutableStateFlow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>?> = MutableStateFlow(null)
    /**
     * Exposes the mutable flow typed as a read-only Flow, so observers get the latest query
     * outcome on collection.
     */
    override fun observeDeviceConfigurations(): Flow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>?> = stateFlow
}
