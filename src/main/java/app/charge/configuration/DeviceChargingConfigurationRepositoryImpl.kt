package app.charge.configuration

import ble.CDBleChargingSchedule
import ble.CDBleChargingScheduleV2
import ble.ChargingScheduleResponse
import ble.ChargingScheduleV2Response
import ble.QueryDeviceSystemInfoResponse
import ble.QueryDipSwitchConfigurationResponse
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedules
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class DeviceChargingConfigurationRepositoryImpl(
    private val scope: CoroutineScope,
    private val remoteDataSource: DeviceChargingConfigurationRemoteDataSource,
    private val localDataSource: DeviceChargingConfigurationLocalDataSource,
    private val checkDeviceConnected: (AbbDevice) -> Boolean,
    private val ioDispatcher: CoroutineDispatcher,
) : ChargingScheduleService {
    /**
     * No replay: a late collector does not see earlier query results.
     */
    private val stateFlow = MutableSharedFlow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>>()

    override val deviceChargingConfiguration: Flow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>>
        get() {
            return stateFlow
        }

    override suspend fun queryDeviceConfiguration(
        device: AbbDevice,
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        bluetoothPort: Int,
        forceRefresh: Boolean,
        transportMode: ChargingScheduleService.TransportMode,
    ): Result<AbbDeviceChargingConfiguration> {
        return when (transportMode) {
            ChargingScheduleService.TransportMode.AUTO -> {
                // A device that fails checkDeviceConnected goes straight to Bluetooth. Otherwise
                // HTTP is tried first, and any HTTP failure falls back to Bluetooth.
                if (!checkDeviceConnected(
                        device,
                    )
                ) {
                    queryViaBluetooth(entities, device, bluetoothPort)
                } else {
                    val httpResult = queryViaHttp(entities, device, forceRefresh)
                    if (httpResult.isSuccess) {
                        httpResult
                    } else {
                        queryViaBluetooth(
                            entities,
                            device,
                            bluetoothPort,
                        )
                    }
                }
            }

            ChargingScheduleService.TransportMode.BLE ->
                queryViaBluetooth(
                    entities,
                    device,
                    bluetoothPort,
                )

            ChargingScheduleService.TransportMode.HTTP ->
                queryViaHttp(
                    entities,
                    device,
                    forceRefresh,
                )
        }.also {
            // Failures are emitted too, paired with the device. With no replay or buffer, emit
            // suspends until current subscribers take the value, and the value is lost if nobody
            // is collecting.
            stateFlow.emit(it.map { data -> device to data })
        }
    }

    override suspend fun reset() {
        // Only the children are cancelled; the scope's own job stays active, so it can launch
        // again after a reset.
        scope.coroutineContext.cancelChildren()
    }

    private suspend fun queryViaBluetooth(
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        device: AbbDevice,
        bluetoothPort: Int,
    ): Result<AbbDeviceChargingConfiguration> = withContext(ioDispatcher) {
        val deviceNumber = device.deviceNumber
        // An empty entity set means every entity. The four local queries run one after another,
        // not in parallel.
        val freeVendingResult: Result<QueryDipSwitchConfigurationResponse>? =
            if (entities.isEmpty() || entities.any { it is FreeVending }) {
                localDataSource.queryDipSwitchConfiguration(deviceNumber).toResult()
            } else {
                null
            }
        val chargeScheduleLegacyResult: Result<QueryDeviceSystemInfoResponse>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedulesLegacy }) {
                localDataSource.queryChargingSchedulesLegacy(deviceNumber)
            } else {
                null
            }
        val chargeScheduleResult: Result<ChargingScheduleResponse>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedules }) {
                localDataSource.queryChargingSchedules(deviceNumber, bluetoothPort).toResult()
            } else {
                null
            }
        val chargeScheduleV2Result: Result<ChargingScheduleV2Response>? =
            if (entities.isEmpty() || entities.any { it is ChargingSchedulesV2 }) {
                localDataSource.queryChargingSchedulesV2(deviceNumber, bluetoothPort).toResult()
            } else {
                null
            }

        // Only a failed free vending query fails the whole configuration
        freeVendingResult?.let {
            if (it.isFailure) {
                // Any free vending failure ends the whole query here, even when schedules were
                // fetched.
                return@withContext Result.failure(it.exceptionOrNull() ?: IOException())
            }
        }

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
                    AbbChargingSchedule(
                        id = it.id,
                        status = when (it.state) {
                            CDBleChargingSchedule.ScheduleState.ENABLE ->
                                AbbChargingSchedule.Status.ENABLE
                            CDBleChargingSchedule.ScheduleState.DISABLE ->
                                AbbChargingSchedule.Status.DISABLE
                        },
                        repeat = when (it.repeatMode) {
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
                        routine = it.routines.map { routine ->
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
                        repeat = when (sch.repeatMode) {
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

    private suspend fun queryViaHttp(
        entities: Set<AbbDeviceChargingConfiguration.Entity>,
        device: AbbDevice,
        forceRefresh: Boolean,
    ): Result<AbbDeviceChargingConfiguration> {
        // Free vending and charging schedules come from one remote call, so asking for either
        // fetches both.
        val freeVendingAndChargeScheduleResult = if (entities.isEmpty() || entities.any {
                it is FreeVending ||
                    it is ChargingSchedules
            }
        ) {
            queryFreeVendingAndSchedule(device, forceRefresh)
        } else {
            null
        }
        val chargeScheduleV2Result = if (entities.isEmpty() || entities.any { it is ChargingSchedulesV2 }) {
            queryScheduleV2(device, forceRefresh)
        } else {
            null
        }
        val chargeScheduleLegacyResult = if (entities.isEmpty() || entities.any { it is ChargingSchedulesLegacy }) {
            queryScheduleLegacy(device)
        } else {
            null
        }

        // Use the legacy charge schedule in priority
        return when {
            // Legacy wins whenever it was queried, and an empty entity set queries it too. In that
            // case the free vending and V2 results already fetched are dropped, and a legacy
            // failure fails the whole call even if the other queries succeeded.
            chargeScheduleLegacyResult != null -> {
                chargeScheduleLegacyResult.map {
                    AbbDeviceChargingConfiguration(
                        chargingSchedulesLegacy = it,
                    )
                }
            }

            freeVendingAndChargeScheduleResult != null -> {
                // A failed V2 query does not fail this branch; it only leaves chargingSchedulesV2
                // null.
                freeVendingAndChargeScheduleResult.map { configuration ->
                    configuration.copy(
                        chargingSchedulesV2 = chargeScheduleV2Result?.getOrNull(),
                    )
                }
            }

            chargeScheduleV2Result != null -> {
                chargeScheduleV2Result.map {
                    AbbDeviceChargingConfiguration(
                        chargingSchedulesV2 = it,
                    )
                }
            }

            else -> {
                // Reached only when the set is non-empty and holds none of the four entity kinds
                // queried above.
                Result.failure(IOException("No configuration data founded"))
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private suspend fun queryFreeVendingAndSchedule(
        device: AbbDevice,
        forceRefresh: Boolean,
    ): Result<AbbDeviceChargingConfiguration> {
        var result = remoteDataSource.queryChargingConfiguration(
            deviceNumber = device.deviceNumber,
            forceRefresh = forceRefresh,
        )
        var retryInterval = 0
        val data = when (result) {
            is AbbApiResponse.Success -> {
                if (result.data == null) {
                    return Result.failure(NoDataException())
                }
                // retries of 0 on the first response means the configuration is final, so no
                // polling is needed.
                if (result.data.retries == 0) {
                    return Result.success(result.data.toAbbDeviceChargingConfiguration())
                }
                retryInterval = result.data.retryInterval
                result.data
            }

            is AbbApiResponse.BizError -> {
                // A missing message becomes an empty string.
                return Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                return Result.failure(result.throwable)
            }
        }
        // The server's retries field doubles as a polling signal: 0 means the data is ready. With
        // retries = 3 and retryInterval = 5 this makes up to 3 more calls, waiting 5 seconds
        // before each, so about 15 seconds in all. A negative count gives an empty range and fails
        // at once.
        for (attempt in 1..data.retries) {
            delay(retryInterval.seconds)
            // Polls never force a refresh, so only the first call can trigger one.
            result = remoteDataSource.queryChargingConfiguration(
                deviceNumber = device.deviceNumber,
                forceRefresh = false,
            )
            // Errors while polling do not end the loop. Only running out of attempts fails, with
            // NoDataException, and the last error is not kept.
            when (result) {
                is AbbApiResponse.Success -> {
                    if (result.data?.retries == 0) {
                        return Result.success(result.data.toAbbDeviceChargingConfiguration())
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
        return Result.failure(NoDataException())
    }

    private suspend fun queryScheduleLegacy(device: AbbDevice): Result<AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy> =
        when (val result = remoteDataSource.queryChargingScheduleLegacy(device.deviceNumber, false)) {
            is AbbApiResponse.Success -> {
                // A successful response without data counts as a disabled legacy schedule with no
                // routine, not as a failure.
                result.data?.let {
                    Result.success(it.toAbbDeviceChargingConfiguration())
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
                Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                Result.failure(result.throwable)
            }
        }

    @Suppress("NestedBlockDepth")
    private suspend fun queryScheduleV2(device: AbbDevice, forceRefresh: Boolean): Result<AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2> {
        var result = remoteDataSource.queryChargingScheduleV2(device.deviceNumber, forceRefresh)
        val data = when (result) {
            is AbbApiResponse.Success -> {
                result.data ?: return Result.failure(NoDataException())
            }

            is AbbApiResponse.BizError -> {
                return Result.failure(ApiException(result.code, result.msg ?: ""))
            }

            is AbbApiResponse.ExceptionResponse -> {
                return Result.failure(result.throwable)
            }
        }
        // This is checked after the null-data return, so a ready response skips the polling loop.
        if (data.retries == 0) {
            return Result.success(data.toAbbDeviceChargingConfiguration())
        }
        // A null retries still polls once, and a null retryInterval polls with no delay.
        for (attempt in 1..(data.retries ?: 1)) {
            delay((data.retryInterval ?: 0).seconds)
            result = remoteDataSource.queryChargingScheduleV2(
                deviceNumber = device.deviceNumber,
                forceRefresh = false,
            )
            when (result) {
                is AbbApiResponse.Success -> {
                    if (result.data?.retries == 0) {
                        return Result.success(result.data.toAbbDeviceChargingConfiguration())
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
        return Result.failure(NoDataException())
    }
}
