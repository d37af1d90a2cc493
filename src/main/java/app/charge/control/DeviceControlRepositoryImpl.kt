/*
 * Routes charge control for one device: connect verifies it over the local BLE source and then
 * uploads its system info to the cloud, while start and stop charge choose BLE or HTTP by channel.
 * Each start or stop first marks the try state in deviceStatusRepository in memory and also starts
 * a save of it in GlobalScope, then passes that save job to the helpers. On every failure path
 * recoverAfterFailure cancels and joins that job, refreshes status and resets the try state. On
 * success the job is left to finish on its own.
 */
package app.charge.control

import app.charge.status.DeviceStatusRepository
import app.charge.exception.ApiException
import app.util.Logger
import app.ble.BleSdkService
import app.charge.control.DeviceControlRepository.ChargeChannel
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDeviceTryState
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * 实现 [DeviceControlRepository]：设备侧操作经 [DeviceControlLocalDataSource]（BLE），
 * 云端操作经 [DeviceControlRemoteDataSource]（HTTP），并同步 `deviceStatusRepository`
 * 中的尝试状态。
 */
class DeviceControlRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val localDataSource: DeviceControlLocalDataSource,
    private val remoteDataSource: DeviceControlRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : DeviceControlRepository {

    /**
     * Info sync runs only after a successful verify and is awaited, so connect returns after the
     * upload has run or been skipped; the sync's outcome never changes the returned value.
     */
    override suspend fun connect(device: AbbDevice): Boolean {
        val ok = localDataSource.verifyDevice(device)
        if (ok) syncDeviceInfo(device)
        return ok
    }

    override suspend fun disconnect() {
        withContext(ioDispatcher) { localDataSource.disconnect() }
    }

    override suspend fun startCharge(device: AbbDevice, port: Int, channel: ChargeChannel): Result<Any> {
        // CdotLegacy 系列：若当前状态属于该设备且端口 "1" 处于 FINISHING，则拒绝开始充电。
        if (device.model.isCdotLegacySeries()) {
            // Only the first emitted value is read; a null emission or a failed Result both give
            // null, which lets the charge go ahead.
            val snapshot = deviceStatusRepository.observePortStateInfo().first()?.getOrNull()
            if (snapshot != null &&
                snapshot.first == device &&
                snapshot.second["1"]?.first == AbbDevicePortState.FINISHING
            ) {
                return Result.failure(IOException())
            }
        }

        // The save runs detached from the caller's coroutine so it does not delay the command, and
        // its Job is handed on so failure handling can cancel it.
        val job = GlobalScope.launch {
            deviceStatusRepository.saveTryState(device, AbbDeviceTryState.TRY_CHARGE)
        }
        deviceStatusRepository.updateTryState(device, AbbDeviceTryState.TRY_CHARGE)
        return withContext(ioDispatcher) {
            when (channel) {
                ChargeChannel.AUTO -> {
                    // 与云端无搭线，经 BLE，否则 HTTP。
                    val connection = deviceStatusRepository.observeNetState().first()?.getOrNull()
                    // For example, if the latest net state belongs to another device number, or is
                    // any state other than NET_NONE, HTTP is tried first; only NET_NONE for this
                    // same device goes straight to BLE.
                    val useDevice = connection == null ||
                        connection.first?.deviceNumber != device.deviceNumber ||
                        connection.second != AbbDeviceNetState.NET_NONE
                    if (useDevice) {
                        // Here an HTTP transport exception falls back to BLE instead of failing,
                        // while a business error returns at once without trying BLE.
                        when (val r = remoteDataSource.startCharge(device.deviceNumber, port)) {
                            is AbbApiResponse.Success -> Result.success(true)
                            is AbbApiResponse.BizError -> bizFailure(device, job, r)
                            is AbbApiResponse.ExceptionResponse -> startBle(device, port, job)
                        }
                    } else {
                        startBle(device, port, job)
                    }
                }
                ChargeChannel.BLE -> startBle(device, port, job)
                ChargeChannel.HTTP -> when (val r = remoteDataSource.startCharge(device.deviceNumber, port)) {
                    is AbbApiResponse.Success -> Result.success(true)
                    is AbbApiResponse.BizError -> bizFailure(device, job, r)
                    is AbbApiResponse.ExceptionResponse -> {
                        // In HTTP-only mode a transport exception ends the attempt, and its
                        // throwable becomes the returned failure.
                        recoverAfterFailure(device, job)
                        Result.failure(r.throwable)
                    }
                }
            }
        }
    }

    override suspend fun stopCharge(device: AbbDevice, port: Int, channel: ChargeChannel): Result<Any> {
        // Same flow as startCharge, using TRY_FINISH, but without the model-specific pre-check.
        val job = GlobalScope.launch {
            deviceStatusRepository.saveTryState(device, AbbDeviceTryState.TRY_FINISH)
        }
        deviceStatusRepository.updateTryState(device, AbbDeviceTryState.TRY_FINISH)
        return withContext(ioDispatcher) {
            when (channel) {
                ChargeChannel.AUTO -> {
                    // 与云端无搭线，经 BLE，否则 HTTP。
                    val connection = deviceStatusRepository.observeNetState().first()?.getOrNull()
                    val useDevice = connection == null ||
                        connection.first?.deviceNumber != device.deviceNumber ||
                        connection.second != AbbDeviceNetState.NET_NONE
                    if (useDevice) {
                        when (val r = remoteDataSource.stopCharge(device.deviceNumber, port)) {
                            is AbbApiResponse.Success -> Result.success(true)
                            is AbbApiResponse.BizError -> bizFailure(device, job, r)
                            is AbbApiResponse.ExceptionResponse -> stopBle(device, port, job)
                        }
                    } else {
                        stopBle(device, port, job)
                    }
                }
                ChargeChannel.BLE -> stopBle(device, port, job)
                ChargeChannel.HTTP -> when (val r = remoteDataSource.stopCharge(device.deviceNumber, port)) {
                    is AbbApiResponse.Success -> Result.success(true)
                    is AbbApiResponse.BizError -> bizFailure(device, job, r)
                    is AbbApiResponse.ExceptionResponse -> {
                        recoverAfterFailure(device, job)
                        Result.failure(r.throwable)
                    }
                }
            }
        }
    }

    override fun isConnected(): Boolean = localDataSource.isConnected()

    /**
     * HTTP 业务失败的统一处理，由 [startCharge] / [stopCharge] 的 HTTP 和 Auto
     * 分支共用：取消并等待尝试状态任务、刷新 / 重置状态，然后返回带业务错误码的失败。
     */
    private suspend fun bizFailure(device: AbbDevice, job: Job, error: AbbApiResponse.BizError<*>): Result<Any> {
        recoverAfterFailure(device, job)
        // A null message becomes an empty string, so ApiException always gets the business code
        // plus non-null text.
        return Result.failure(ApiException(error.code, error.msg ?: ""))
    }

    private suspend fun syncDeviceInfo(device: AbbDevice) {
        withContext(ioDispatcher) {
            val r = localDataSource.querySystemInfo(device.deviceNumber)
            // A nonzero code, or a null response, part number, software version or device type,
            // skips the upload without any error.
            if (r.code != 0) return@withContext
            val response = r.response ?: return@withContext
            var partNumber = response.partNumber ?: return@withContext
            val softwareVersion = response.softwareVersion ?: return@withContext
            val deviceType = response.deviceType ?: return@withContext
            // For device type 6 the reported part number is swapped for the fixed value before
            // upload, and the swap is logged.
            if (deviceType == 6) {
                Logger.log("deviceType==0x06 replace partNumber $partNumber to Y9134510000350")
                partNumber = "Y9134510000350"
            }
            remoteDataSource.updateDeviceInfo(device.deviceNumber, partNumber, softwareVersion)
        }
    }

    private suspend fun recoverAfterFailure(device: AbbDevice, job: Job) {
        // Joining after the cancel makes sure the detached save has stopped before the reset, so
        // it cannot write the try state back afterwards.
        job.cancelAndJoin()
        deviceStatusRepository.refreshStatus(device)
        deviceStatusRepository.resetTryState(device)
    }

    private suspend fun startBle(device: AbbDevice, port: Int, job: Job): Result<Any> {
        // toResult wraps the local call in a Result; only a failure triggers recovery, and the
        // Result is returned unchanged either way.
        val result = BleSdkService.toResult { localDataSource.startCharge(device.deviceNumber, port) }
        if (result.isFailure) recoverAfterFailure(device, job)
        return result
    }

    private suspend fun stopBle(device: AbbDevice, port: Int, job: Job): Result<Any> {
        // Same pattern as startBle, for the stop command.
        val result = BleSdkService.toResult { localDataSource.stopCharge(device.deviceNumber, port) }
        if (result.isFailure) recoverAfterFailure(device, job)
        return result
    }
}
