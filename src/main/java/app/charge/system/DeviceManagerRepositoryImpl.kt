/*
 * Keeps an observable cache of the account's bound devices and sends device requests to a remote
 * service or a local Bluetooth query, running them on the injected I/O dispatcher.
 * refreshDeviceList fetches the full list and publishes it as a Result into _deviceList, which
 * deviceListFlow exposes. A null value means no list has been loaded yet, or the account's token
 * is gone. refreshDeviceInfo patches one entry of the cached list, trying the local query first
 * and then falling back to a fresh remote list. Patching only works once a successful list is
 * cached, so refreshDeviceList must have succeeded before it.
 */
package app.charge.system

import app.protocol.ProtocolCode
import app.ui.Version
import ble.QueryDeviceSystemInfoResponse
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceModel
import com.zenrevo.ability.charge.data.model.AbbDeviceSource
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import data.account.AccountRepository
import app.charge.exception.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Depends on four injected collaborators; each override that calls a data source switches to
 * ioDispatcher first.
 */
internal class DeviceManagerRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val localDataSource: SystemInfoSource,
    private val remoteDataSource: RemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : DeviceManagerRepository {

    /**
     * Null until the first refresh and after the token disappears; otherwise a success with the
     * mapped devices, or a failure saying why the last full refresh failed. Single-device
     * refreshes change it only when it already holds a success.
     */
    private val _deviceList: MutableStateFlow<Result<List<AbbDevice>>?> =
        MutableStateFlow(null)
    /**
     * Exposed as a read-only Flow so callers cannot write the cache; because it is a StateFlow
     * underneath, a new collector gets the current value at once.
     */
    override val deviceListFlow: Flow<Result<List<AbbDevice>>?> = _deviceList

    init {
        // Drop the cached device list whenever the account is no longer active
        GlobalScope.launch {
            // Runs in the process-wide scope; a true emission leaves the cache as it is, and only
            // false clears it.
            accountRepository.tokenPresenceFlow.collect {
                if (!it) {
                    _deviceList.update { null }
                }
            }
        }
    }

    override suspend fun getDevicePinCode(
        deviceNumber: String,
        pinCode: String,
    ): AbbApiResponse<Any> {
        return withContext(ioDispatcher) {
            remoteDataSource.getDevicePinCode(deviceNumber, pinCode)
        }
    }

    /**
     * Returns the raw response and leaves the cache untouched, unlike refreshDeviceList.
     */
    override suspend fun getDeviceList(): AbbApiResponse<List<AbbApiResponseData.Device>> {
        return withContext(ioDispatcher) {
            remoteDataSource.getDeviceList()
        }
    }

    override suspend fun refreshDeviceList() {
        return withContext(ioDispatcher) {
            val deviceListResponse = remoteDataSource.getDeviceList()
            // Every response kind maps to a Result, so the flow gets a new value even when the
            // request fails.
            val result: Result<List<AbbDevice>> = when (deviceListResponse) {
                is AbbApiResponse.Success -> {
                    // A success with a null body still counts as a failure.
                    if (deviceListResponse.data != null) {
                        // isShared and isUnbound are integer flags: only 1 maps to true, so 0 or 2
                        // both give false.
                        Result.success(deviceListResponse.data.map { deviceItem ->
                            AbbDevice(
                                nickname = deviceItem.nickname,
                                deviceNumber = deviceItem.deviceNumber,
                                createdAt = deviceItem.createdAt,
                                model = AbbDeviceModel.getDeviceModelById(
                                    modelId = deviceItem.deviceModel,
                                    subModelId = deviceItem.subCode
                                ),
                                softVersion = Version(deviceItem.softVersion),
                                source = AbbDeviceSource.getSourceById(deviceItem.source),
                                isShared = deviceItem.isShared == 1,
                                isUnbounded = deviceItem.isUnbound == 1
                            )
                        })
                    } else {
                        Result.failure(Exception())
                    }
                }

                is AbbApiResponse.BizError -> {
                    // Business errors keep their server code; a null message becomes an empty
                    // string.
                    Result.failure(
                        ApiException(
                            code = deviceListResponse.code,
                            msg = deviceListResponse.msg ?: ""
                        )
                    )
                }

                is AbbApiResponse.ExceptionResponse -> {
                    Result.failure(deviceListResponse.throwable)
                }

                else -> {
                    // Any other response kind becomes a generic failure.
                    Result.failure(Exception())
                }
            }

            // Replaces the whole cached result, so a failed refresh discards a list that was
            // loaded before.
            _deviceList.update { result }
        }
    }

    /**
     * Returns true when either path patched the cached entry; the HTTP request is made only if the
     * Bluetooth path returned false.
     */
    override suspend fun refreshDeviceInfo(device: AbbDevice): Boolean {
        return withContext(ioDispatcher) {
            var result = refreshViaBluetooth(device)

            if (!result) {
                result = refreshViaHttp(device)
            }
            result
        }
    }

    private suspend fun refreshViaBluetooth(device: AbbDevice): Boolean {
        try {
            // Any exception from the local query is caught below and turned into false, which lets
            // refreshDeviceInfo fall back to HTTP.
            val response = localDataSource.querySystemInfo(device.deviceNumber)
            if (response.code == ProtocolCode.STATUS_CODE_SUCCESS.code) {
                val systemInfoResponse = response.response as QueryDeviceSystemInfoResponse?
                if (systemInfoResponse != null) {
                    val deviceSn = systemInfoResponse.deviceNumber
                    val softwareVersion = systemInfoResponse.softwareVersion
                    // Both fields must be present; otherwise nothing changes and the method
                    // returns false.
                    if (deviceSn != null && softwareVersion != null) {
                        // update is inline, so each return false inside it leaves the whole method
                        // and the cache stays untouched when there is no successful list or the
                        // device is not in it.
                        _deviceList.update { deviceListResult ->
                            val deviceList = deviceListResult?.getOrNull() ?: return false
                            val curDevice = deviceList.firstOrNull { it.deviceNumber == device.deviceNumber }
                                ?: return false
                            val newList = deviceList.toMutableList()
                            // Replaces the first equal entry in place, keeping its position, with
                            // the serial and version reported by the device; the nickname, model
                            // and other fields keep their cached values.
                            newList[deviceList.indexOf(curDevice)] = curDevice.copy(
                                deviceNumber = deviceSn,
                                softVersion = Version(softwareVersion)
                            )
                            Result.success(newList.toList())
                        }
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "refreshDeviceInfoViaBluetooth: ")
        }
        return false
    }

    private suspend fun refreshViaHttp(device: AbbDevice): Boolean {
        // Fetches the full list but uses only the matching entry, so the cache is patched rather
        // than replaced.
        val deviceListResponse = remoteDataSource.getDeviceList()
        if (deviceListResponse is AbbApiResponse.Success<List<AbbApiResponseData.Device>>) {
            deviceListResponse.data?.let { deviceList ->
                deviceList.firstOrNull {
                    it.deviceNumber == device.deviceNumber
                }?.let { refreshDevice ->
                    _deviceList.update { deviceListResult ->
                        val curDeviceList = deviceListResult?.getOrNull() ?: return false
                        // Matches by the caller's original device number both in the response and
                        // in the cache, because the patched entry may take a new number from the
                        // server.
                        val curDevice = curDeviceList.firstOrNull { it.deviceNumber == device.deviceNumber }
                            ?: return false
                        val newDeviceList = curDeviceList.toMutableList()
                        // Takes nickname, number, creation time, model and version from the
                        // server; source and the shared and unbound flags keep their cached
                        // values.
                        newDeviceList[curDeviceList.indexOf(curDevice)] = curDevice.copy(
                            nickname = refreshDevice.nickname,
                            deviceNumber = refreshDevice.deviceNumber,
                            createdAt = refreshDevice.createdAt,
                            model = AbbDeviceModel.getDeviceModelById(
                                modelId = refreshDevice.deviceModel,
                                subModelId = refreshDevice.subCode
                            ),
                            softVersion = Version(refreshDevice.softVersion)
                        )
                        Result.success(newDeviceList.toList())
                    }
                    return true
                }
            }
        }
        return false
    }

    override suspend fun checkPinCode(
        deviceNumber: String,
        pinCode: String,
    ): AbbApiResponse<AbbApiResponseData.CheckPinCode> {
        return withContext(ioDispatcher) {
            remoteDataSource.checkPinCode(deviceNumber, pinCode)
        }
    }

    override suspend fun bindDevice(
        deviceSn: String,
        deviceNickname: String,
        pinCode: String,
        deviceModelName: String,
        subCode: String,
        version: String,
        sourceName: String,
        deviceModelId: Int,
        sourceId: Int,
        shared: Int,
        unbound: Int,
        extra: String,
        refreshList: Boolean,
    ): AbbApiResponse<Any> {
        return withContext(ioDispatcher) {
            val response = remoteDataSource.bindDevice(
                deviceSn,
                deviceNickname,
                pinCode,
                deviceModelName,
                subCode,
                version,
                sourceName,
                deviceModelId,
                sourceId,
                shared,
                unbound,
                extra
            )

            // The list refresh finishes before the response is returned, so the flow is already
            // updated when this resumes. A refresh failure shows up in the flow, not in the
            // returned response.
            if (response is AbbApiResponse.Success && refreshList)
                refreshDeviceList()

            response
        }
    }

    override suspend fun unbindDevice(
        deviceNumber: String,
        refreshList: Boolean
    ): AbbApiResponse<Any> {
        return withContext(ioDispatcher) {
            val response = remoteDataSource.unbindDevice(deviceNumber)

            // As with binding, the refresh runs only after a successful unbind and only when the
            // caller asks for it.
            if (response is AbbApiResponse.Success && refreshList)
                refreshDeviceList()

            response
        }
    }
}
