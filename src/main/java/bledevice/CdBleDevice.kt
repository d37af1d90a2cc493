/*
 * Drives one BLE charger. When the link becomes ready, it opens a BleSession and reads the
 * protocol version, firmware version and an encryption flag from the advertising record. It then
 * runs identity authentication before reporting the device as connected. Encrypted authentication
 * is a three-step handshake using nonces and a token; if that handshake cannot run or fails, a
 * plain request races a three-second timer that falls back to protocol 1.0. Each public command
 * builds a request body from requestInfo(), which takes a snapshot of the current token, versions
 * and keys, sends it on the session and turns the reply into a BleResponse for the caller. Reply
 * conversion lives in companion functions, which receive the device explicitly when they need its
 * state.
 */
package bledevice

import ble.session.BleSession

import app.charger.auth.ByteUtilsReader
import app.charger.auth.NearbyAuthConfiguration
import app.charger.message.BaseRequestOptions
import app.charger.message.BaseResponse
import app.charger.message.ChargingScheduleRequestBody
import app.charger.message.ChargingScheduleResponseBody
import app.charger.message.ChargingScheduleV2RequestBody
import app.charger.message.ChargingScheduleV2ResponseBody
import app.charger.message.ConfigureConfigurationRequestBody
import app.charger.message.ConfigureConfigurationResponseBody
import app.charger.message.ConfigureDeviceRequestBody
import app.charger.message.ConfigureDeviceResponseBody
import app.charger.message.ConfigureDipSwitchRequestBody
import app.charger.message.ConfigureDipSwitchResponseBody
import app.charger.message.ConfigureWifiRequestBody
import app.charger.message.ConfigureWifiResponseBody
import app.charger.message.DipSwitchConfigQuery
import app.charger.message.DipSwitchConfigResponseBody
import app.charger.message.EncryptedIdentityAuthenticationResponseBody
import app.charger.message.IdentityAuthenticationRequestBody
import app.charger.message.IdentityAuthenticationResponse
import app.charger.message.NetworkStatusQuery
import app.charger.message.NetworkStatusResponseBody
import app.charger.message.QueryChargeStatusRequestBody
import app.charger.message.QueryChargeStatusResponseBody
import app.charger.message.QueryConfigurationRequestBody
import app.charger.message.QueryConfigurationResponseBody
import app.charger.message.RemoteUpgradeRequestBody
import app.charger.message.SetChargingModeRequestBody
import app.charger.message.SetChargingModeResponseBody
import app.charger.message.StartChargeRequestBody
import app.charger.message.StartChargeResponseBody
import app.charger.message.StopChargeRequestBody
import app.charger.message.StopChargeResponseBody
import app.charger.message.SystemInfoQuery
import app.charger.message.SystemInfoResponseBody
import app.charger.message.TimeSyncRequestBody
import app.charger.message.UploadUpgradePackageCompleteResponseBody
import app.charger.message.UploadUpgradePackageRequestBody
import app.charger.message.UploadUpgradePackageResponseBody

import app.protocol.ChargeStatus
import app.protocol.EncryptionMode
import app.protocol.FirmwareVersion
import app.protocol.ProtocolCode
import app.protocol.ProtocolCodeMapper
import app.protocol.ProtocolVersion
import app.protocol.ResultType
import app.protocol.StatusCode

import app.sdk.ProtocolVersionHolder

import ble.AuthType
import ble.BleResponse
import ble.CDBleUpgradeResult
import ble.ChargingScheduleRequest
import ble.ChargingScheduleResponse
import ble.ChargingScheduleV2Request
import ble.ChargingScheduleV2Response
import ble.StatusCode as CommandResult
import ble.CommandType
import ble.ConfigurationRequest
import ble.ConfigureBluetoothNearbyAuthRequest
import ble.ConfigureBluetoothNearbyAuthResponse
import ble.ConfigureConfigurationResponse
import ble.ConfigureDipSwitchRequest
import ble.ConfigureWifiRequest
import ble.CDBleConnectOptions
import ble.DeviceConfigRequest
import ble.QueryBluetoothNearbyAuthResponse
import ble.QueryChargeStatusRequest
import ble.QueryChargeStatusResponse
import ble.QueryConfigurationRequest
import ble.QueryConfigurationResponse
import ble.QueryDeviceSystemInfoResponse
import ble.QueryDipSwitchConfigurationResponse
import ble.QueryNetworkStatusResponse
import ble.RemoteUpgradeWithUpgradePackageRequest
import ble.SetChargingModeRequest
import ble.StartChargeRequest
import ble.StopChargeRequest
import ble.StopChargeResponse

import callback.ConnectCallback

import app.util.Logger
import app.util.allocateBuffer
import app.util.hexStringToBytes
import app.util.toHexString
import app.util.wrapBuffer

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.time.LocalTime
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread

/**
 * BLE charger device
 */
class CdBleDevice(
    name: String,
    address: String,
    rssi: Int,
    scanRecord: ByteArray?,
    connectCallback: ConnectCallback? = null,
    connectOptions: CDBleConnectOptions = CDBleConnectOptions.defaults()
) : BleBaseDevice(name, address, rssi, scanRecord, connectCallback, connectOptions) {

    /**
     * Session for the current link. It is created in onReady and is shut down and cleared by
     * resetConnection on disconnect. While it is null, every command reports
     * STATUS_CODE_NO_DEVICE_CONNECTED instead of sending anything.
     */
    private var connection: BleSession? = null
    /**
     * Token from the last successful authentication, carried in every request through
     * requestInfo(). Requests built before authentication finishes carry an 8-byte zero array
     * instead. It is cleared on disconnect and when encrypted authentication fails.
     */
    private var token: ByteArray? = null
    /**
     * Starts at 3.0. updateDeviceInfoFromScanRecord may replace it from the advertisement,
     * onEncryptedIdentityAuthFailed resets it to 3.0, and the fallback timer can lower it to 1.0.
     * Several paths branch on major == 1: the upgrade block size, an extra one-second wait after
     * time sync, and byte reversal in system-info replies.
     */
    private var protocolVersion: ProtocolVersion = ProtocolVersion(3,0)
    /**
     * Parsed from the advertisement, then replaced by the version in the system-info reply once
     * authentication succeeds. It is null when the advertisement could not be parsed or when that
     * reply's version field was not 3 bytes long.
     */
    private var firmwareVersion: FirmwareVersion? = null

    /**
     * Stays true only while the advertisement passed the manufacturer-data checks and encrypted
     * authentication has not fallen back. identityAuthentication refuses the encrypted handshake
     * when it is false.
     */
    private var encrypted: Boolean = false
    private var encryptionMode: EncryptionMode = EncryptionMode.INSECURE_ONLY

    /**
     * Both keys must be set to 16-byte arrays before onReady runs. Otherwise
     * identityAuthentication skips the encrypted handshake and goes straight to the plain
     * fallback.
     */
    private var encryptionKey: ByteArray? = null
    private var authKey: ByteArray? = null


    /**
     * Returns whether the underlying BLE connection is open.
     */
    fun checkConnected(): Boolean? = isConnected()

    /**
     * Returns whether the device is ready.
     */
    fun checkReady(): Boolean? = isReady()

    /**
     * Returns whether the device is bonded.
     */
    fun checkEncrypted(): Boolean? = isBonded()

    /**
     * Returns true if the scan record of the device announced encryption support.
     */
    fun isAuthenticated(): Boolean = encrypted

    /**
     * Authentication can change this value, so a caller wanting the final version should read it
     * after onConnected has fired.
     */
    fun getProtocolVersion(): ProtocolVersion = protocolVersion

    fun getEncryptionKey(): ByteArray? = encryptionKey

    fun getFirmwareVersion(): FirmwareVersion? = firmwareVersion

    override fun toString(): String {
        return "CDBleDevice(name='$deviceName', address='$address$deviceId, protocolVersion=$protocolVersion)"
    }

    /**
     * Release the session and the device token when disconnected
     */
    override fun onDisconnected() {
        resetConnection()
    }

    /**
     * Shuts the session down before dropping it, then clears the token so that a reconnect
     * authenticates from scratch. If shutdown throws, the exception is only logged and both
     * assignments after it are skipped.
     */
    private fun resetConnection() {
        try {
            connection?.shutdown()
            connection = null
            token = null
        } catch (e: Exception) {
            Logger.error(TAG, "release: ", e)
        }
    }

    /**
     * Set the encryption key used for encrypted identity authentication.
     *
     * @param encryptionKey The encryption key.
     */
    fun setEncryptionKey(encryptionKey: ByteArray?) {
        // The key is read when identityAuthentication runs from onReady and again by every later
        // requestInfo() call. Setting it after onReady therefore changes only the key fields of
        // later requests, not the handshake already done.
        this.encryptionKey = encryptionKey
    }

    /**
     * Set the authentication key used for encrypted identity authentication.
     *
     * @param authKey The authentication key.
     */
    fun setAuthKey(authKey: ByteArray?) {
        // Like the encryption key, it must be 16 bytes for the encrypted handshake, and it is sent
        // to the request bodies as encryptionInfo.
        this.authKey = authKey
    }

    /**
     * Query configuration
     *
     * @param request Configuration query request
     * @param onResponse Callback to handle configuration query results
     */
    fun queryConfiguration(request: QueryConfigurationRequest, onResponse: (BleResponse<QueryConfigurationResponse>) -> Unit) {
        // Unlike most commands here, there is no isSupported check, so this request is sent
        // whatever the protocol version.
        try {
            val queryConfigurationRequestBody = QueryConfigurationRequestBody(
                type = request.type,
                baseOptions = requestInfo()
            )

            // The elvis branch runs when there is no session, or when send itself yields null. The
            // caller then gets a no-device response with null command and data, and nothing is
            // sent.
            connection?.send(queryConfigurationRequestBody) {
                handleConfiguration(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            // Exceptions are only logged, so onResponse is never called for a request that failed
            // while being built or sent. Every command below follows the same rule.
            Logger.error(TAG, "queryConfiguration: ", e)
        }
    }

    /**
     * Query Bluetooth nearby authentication configuration
     *
     * @param onResponse Callback to handle query results
     */
    fun queryBluetoothNearbyAuth(onResponse: (BleResponse<QueryBluetoothNearbyAuthResponse>) -> Unit) {
        // Reuses the generic configuration query with the nearby-auth type. handleAuthResult then
        // decodes the raw payload into counts, an id, a signal strength and relay ids.
        queryConfiguration(QueryConfigurationRequest(AuthType.BLUETOOTH_NEARBY_AUTH)) {
            handleAuthResult(onResponse, it)
        }
    }

    /**
     * Query device system information
     *
     * @param onResponse Callback to handle system information query results
     */
    fun querySystemInfo(
        onResponse: (BleResponse<QueryDeviceSystemInfoResponse>) -> Unit
    ) {
        try {
            val systemInfo = SystemInfoQuery(requestInfo())
            // The check runs on the built body, which already carries the current protocol and
            // firmware versions from requestInfo(). An unsupported command is answered at once
            // with STATUS_CODE_CMD_NOT_SUPPORT and never touches the link.
            if (!systemInfo.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(systemInfo) {
                // The device itself is passed so that the companion handler can read
                // protocolVersion when choosing the byte order of the version fields.
                handleSystemInfo(onResponse, this@CdBleDevice, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "querySystemInfo: ", e)
        }
    }

    /**
     * Query DIP switch configuration status
     *
     * @param onResponse Callback to handle DIP query results
     */
    fun queryDipSwitchConfiguration(onResponse: (BleResponse<QueryDipSwitchConfigurationResponse>) -> Unit) {
        try {
            val dipSwitchConfigQuery = DipSwitchConfigQuery(requestInfo())
            if (!dipSwitchConfigQuery.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(dipSwitchConfigQuery) {
                handleDipSwitchConfiguration(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "queryDipSwitchConfiguration: ", e)
        }
    }

    /**
     * Query network status
     *
     * @param onResponse Callback to handle query results
     */
    fun queryNetworkStatus(onResponse: (BleResponse<QueryNetworkStatusResponse>) -> Unit) {
        try {
            val networkStatusQuery = NetworkStatusQuery(requestInfo())
            if (!networkStatusQuery.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(networkStatusQuery) {
                handleNetworkStatus(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "queryNetworkStatus: ", e)
        }
    }

    /**
     * Perform remote upgrade with upgrade package
     *
     * @param request Remote upgrade request
     * @param onResponse Callback to handle upgrade results
     */
    fun remoteUpgradeWithUpgradePackage(
        request: RemoteUpgradeWithUpgradePackageRequest, onResponse: (BleResponse<CDBleUpgradeResult>) -> Unit
    ) {
        try {
            // Expects a dotted version with at least three numeric parts, such as 1.2.3. Fewer
            // parts or non-numeric parts throw and end in the catch below, so the callback is
            // never called.
            val fwVersion = request.fwVersion.split(*charArrayOf('.'))
            // Wrapped once here and handed to every later chunk reply, so the buffer position
            // carries over from one chunk to the next.
            val fileBuffer = ByteBuffer.wrap(request.fileData)
            val requestInfo = requestInfo()
            // Protocol 1.x devices are offered 160-byte blocks and all others 128-byte blocks. The
            // device then names the byte ranges it wants in its replies.
            val bufferSize: Int = if (requestInfo.communicationVersion.major == 1) {
                160
            } else {
                128
            }
            // The checksum string is hex. The first four decoded bytes are read as one int in
            // ByteBuffer's default big-endian order, so fewer than four bytes throws and the
            // upgrade never starts.
            connection?.send(
                RemoteUpgradeRequestBody(
                    accessCode = request.clientId,
                    version = FirmwareVersion(
                        fwVersion[0].toInt(),
                        fwVersion[1].toInt(),
                        fwVersion[2].toInt()
                    ),
                    totalSize = request.fileData.size,
                    checksum = ByteBuffer.wrap(
                        request.checksum.hexStringToBytes()
                    ).getInt(),
                    bufferSize = bufferSize,
                    busType = 4.toByte(),
                    baseOptions = requestInfo
                )
            ) {
                // Every reply to this request is passed to handleUpgradePackageResponse, which
                // answers chunk requests and reports progress.
                handleUpgradePackageResponse(fileBuffer, this@CdBleDevice, onResponse, request, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "remoteUpgradeWithUpgradePackage: ", e)
        }
    }

    // ------------------------------------------------------------------
    // Upgrade callbacks
    // ------------------------------------------------------------------

    /**
     * Clear pending callbacks for firmware upgrade related commands.
     */
    fun sendUpgradeStatus() {
        // Callbacks are keyed by the command code narrowed to a signed Byte and printed in
        // decimal, so a code of 144 is looked up as -112.
        listOf(CommandType.START_REMOTE_UPGRADE, CommandType.UPLOAD_UPGRADE_PACKAGE, CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE).forEach { cmd ->
            connection?.removeCallback(cmd.code.toByte().toString())
        }
    }

    /**
     * Set charging mode
     *
     * @param request Charging mode request
     * @param onResponse Callback to handle charging mode setting results
     */
    fun setChargingMode(request: SetChargingModeRequest, onResponse: (BleResponse<CommandResult>) -> Unit) {
        try {
            // All four times default to zero, and that is what IMMEDIATE sends. Only ECONOMY and
            // SCHEDULED copy the caller's start and end times.
            var startMinute: UByte = 0.toUByte()
            var startHour: UByte = 0.toUByte()
            var endMinute: UByte = 0.toUByte()
            var endHour: UByte = 0.toUByte()
            // Mode bytes on the wire are 0 for IMMEDIATE, 1 for ECONOMY and 2 for SCHEDULED.
            val mode: UByte = when (request.chargingMode) {
                SetChargingModeRequest.ChargingMode.IMMEDIATE -> {
                    0.toUByte()
                }
                SetChargingModeRequest.ChargingMode.ECONOMY -> {
                    startHour = request.startHour
                    startMinute = request.startMinutes
                    endHour = request.endHour
                    endMinute = request.endMinutes
                    1.toUByte()
                }
                SetChargingModeRequest.ChargingMode.SCHEDULED -> {
                    startHour = request.startHour
                    startMinute = request.startMinutes
                    endHour = request.endHour
                    endMinute = request.endMinutes
                    2.toUByte()
                }
            }
            val setChargingModeRequest = SetChargingModeRequestBody(
                chargingMode = mode,
                endHour = endHour,
                endMinutes = endMinute,
                startHour = startHour,
                startMinutes = startMinute,
                baseOptions = requestInfo()
            )
            if (!setChargingModeRequest.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(setChargingModeRequest) {
                handleChargingModeResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setChargingMode: ", e)
        }
    }

    /**
     * Manage charging schedules for a port
     *
     * @param request Charging schedule request
     * @param onResponse Callback to handle charging schedule results
     */
    fun chargingSchedule(request: ChargingScheduleRequest, onResponse: (BleResponse<ChargingScheduleResponse>) -> Unit) {
        try {
            // This body carries a port. The V2 variant below sends only the operation type and the
            // schedule list.
            val chargingScheduleRequestBody = ChargingScheduleRequestBody(
                operationType = request.operationType,
                port = request.port,
                schedules = request.schedules,
                baseOptions = requestInfo()
            )
            if (!chargingScheduleRequestBody.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(chargingScheduleRequestBody) {
                handleChargingScheduleResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "chargingSchedule: ", e)
        }
    }

    /**
     * Manage charging schedules
     *
     * @param request Charging schedule request
     * @param onResponse Callback to handle charging schedule results
     */
    fun chargingScheduleV2(request: ChargingScheduleV2Request, onResponse: (BleResponse<ChargingScheduleV2Response>) -> Unit) {
        try {
            val chargingScheduleRequestBody = ChargingScheduleV2RequestBody(
                operationType = request.operationType,
                schedules = request.schedules,
                baseOptions = requestInfo()
            )
            if (!chargingScheduleRequestBody.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(chargingScheduleRequestBody) {
                handleChargingScheduleV2Response(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "chargingScheduleV2: ", e)
        }
    }

    /**
     * Configure configuration information
     *
     * @param request Configuration request information
     * @param onResponse Callback to handle configuration results
     */
    fun configurationRequest(request: ConfigurationRequest, onResponse: (BleResponse<ConfigureConfigurationResponse>) -> Unit) {
        try {
            // There is no isSupported check. manageBluetoothAuth also goes through here, so its
            // send errors are caught and logged by this try.
            val configureConfigurationRequestBody = ConfigureConfigurationRequestBody(
                request.configType,
                request.data,
                requestInfo()
            )
            connection?.send(configureConfigurationRequestBody) {
                handleConfigureConfigurationResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "configureConfiguration: ", e)
        }
    }

    /**
     * Manage Bluetooth nearby authentication
     *
     * @param request Bluetooth authentication request
     * @param onResponse Callback to handle Bluetooth authentication results
     */
    fun manageBluetoothAuth(request: ConfigureBluetoothNearbyAuthRequest, onResponse: (BleResponse<ConfigureBluetoothNearbyAuthResponse>) -> Unit) {
        // Action codes sent to the device are ADD 1, DELETE 2, DELETE_ALL 3 and CHANGE_ID 4.
        val actionCode = when (request.type) {
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.ADD -> 1
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.DELETE -> 2
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.DELETE_ALL -> 3
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.CHANGE_ID -> 4
        }

        // This method has no try block, so a null encoding throws straight out to the caller
        // instead of reaching onResponse.
        val configurationData = NearbyAuthConfiguration(
            actionCode.toByte(),
            request.id,
            request.newId
        ).toBytes() ?: throw Exception("request wrong")
        // The generic configuration reply is narrowed by handleSetKeyResult into a plain success
        // or failure.
        configurationRequest(ConfigurationRequest(AuthType.BLUETOOTH_NEARBY_AUTH, configurationData)) {
            handleSetKeyResult(onResponse, it)
        }
    }

    /**
     * Configure charger device parameters
     *
     * @param request Device configuration request
     * @param onResponse Callback to process configuration results
     */
    fun configureDevice(request: DeviceConfigRequest, onResponse: (BleResponse<CommandResult>) -> Unit) {
        try {
            val configureDeviceRequestBody = ConfigureDeviceRequestBody(
                enable4G = request.enable4G,
                enableWifi = request.enableWifi,
                enableNFC = request.enableNFC,
                enableLAN = request.enableLAN,
                enableFaultLight = request.enableFaultLight,
                enableLoopSelfCheck = request.enableLoopSelfCheck,
                baseOptions = requestInfo()
            )

            if (!configureDeviceRequestBody.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }

            connection?.send(configureDeviceRequestBody) {
                handleConfigureDeviceResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "configureDevice: ", e)
        }
    }

    /**
     * Configure DIP switch configuration items
     *
     * @param request DIP switch configuration request
     * @param onResponse Callback to process configuration results
     */
    fun configureDipSwitch(request: ConfigureDipSwitchRequest, onResponse: (BleResponse<CommandResult>) -> Unit) {
        try {
            // Only the first four switches come from the request. The other four are always sent
            // as false, so this call cannot turn them on.
            val configureDipSwitchRequestBody =
                ConfigureDipSwitchRequestBody(request.enableDefaultServer, request.enableThirdPartyRfidCard, request.enableFreeVending, request.enableChargingSchedule, false, false, false, false, requestInfo())
            if (!configureDipSwitchRequestBody.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(configureDipSwitchRequestBody) {
                handleConfigureDipSwitchResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "configureDipSwitch: ", e)
        }
    }

    /**
     * Configure WiFi information
     *
     * @param request WiFi configuration request
     * @param onResponse Callback to process configuration results
     */
    fun configureWifi(request: ConfigureWifiRequest, onResponse: (BleResponse<CommandResult>) -> Unit) {
        try {
            val configureWifiRequestBody = ConfigureWifiRequestBody(
                ssid = request.ssid,
                password = request.password,
                baseOptions = requestInfo()
            )
            if (!configureWifiRequestBody.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(configureWifiRequestBody) {
                handleConfigureWifiResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "configureWifi: ", e)
        }
    }

    /**
     * Start charging
     *
     * @param request Charging start request
     * @param onResponse Callback to process charging start results
     */
    fun startCharge(request: StartChargeRequest, onResponse: (BleResponse<CommandResult>) -> Unit) {
        try {
            // The license type goes on the wire as its code value, not as the enum.
            val startChargeRequest = StartChargeRequestBody(
                licenseType = request.licenseType.code,
                port = request.port,
                baseOptions = requestInfo()
            )
            if (!startChargeRequest.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(startChargeRequest) {
                handleStartChargeResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "startCharge: ", e)
        }
    }

    /**
     * Stop charging
     *
     * @param request Charging stop request
     * @param onResponse Callback to process charging stop results
     */
    fun stopCharge(request: StopChargeRequest, onResponse: (BleResponse<StopChargeResponse>) -> Unit) {
        try {

            val stopChargeRequest = StopChargeRequestBody(
                port = request.port,
                baseOptions = requestInfo()
            )
            if (!stopChargeRequest.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(stopChargeRequest) {
                handleStopChargeResponse(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "stopCharge: ", e)
        }
    }

    /**
     * Query charging status
     *
     * @param request Charging status query request
     * @param onResponse Callback to process charging status query results
     */
    fun queryChargeStatus(request: QueryChargeStatusRequest, onResponse: (BleResponse<QueryChargeStatusResponse>) -> Unit) {
        try {
            val chargeStatusRequest = QueryChargeStatusRequestBody(
                port = request.port,
                baseOptions = requestInfo()
            )
            if (!chargeStatusRequest.isSupported()) {
                notifyCmdNotSupported(onResponse)
                return
            }
            connection?.send(chargeStatusRequest) {
                handleChargeStatus(onResponse, it)
            } ?: run {
                notifyNoDeviceConnected(onResponse)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "queryChargeStatus: ", e)
        }
    }

    /**
     * Forward written data to the session.
     *
     * @param data Written data.
     */
    override fun onDataWritten(data: ByteArray) {
        connection?.onWriteAck(data)
    }

    /**
     * Forward read data to the session.
     *
     * @param data Read data.
     */
    override fun onDataRead(data: ByteArray) {
        connection?.writeUnsupported(data)
    }

    /**
     * Runs each time the link becomes ready. Any previous session is shut down and replaced. The
     * advertisement is parsed before authentication because identityAuthentication reads encrypted
     * and firmwareVersion, and only that parse sets them for this link.
     */
    override fun onReady() {
        connection?.shutdown()
        val newConnection = BleSession(this)
        connection = newConnection
        newConnection.cancelPendingSends()
        // Parse encryption mode, protocol version and firmware version from the scan record
        updateDeviceInfoFromScanRecord(scanRecord)
        identityAuthentication()
    }

    /**
     * Forward data received from the device to the session.
     *
     * @param encryptedData Data received from the device.
     */
    override fun onDataReceived(encryptedData: ByteArray) {
        connection?.onDataReceived(encryptedData)
    }

    /**
     * Accepts only 5-byte manufacturer data whose first byte is -2. Byte 1 is the encryption mode,
     * byte 2 holds the protocol version digits, and bytes 3 and 4 form a short holding the
     * firmware digits. A parse error, or data of any other shape, resets the flag, the mode and
     * the firmware version; protocolVersion keeps its previous value.
     */
    private fun updateDeviceInfoFromScanRecord(scanRecord: ByteArray?) {
        val manufacturerData = getManufacturerData(scanRecord)
        if (manufacturerData != null && manufacturerData.size == 5 && manufacturerData[0] == (-2).toByte()) {
            encrypted = true
            try {
                val buffer = wrapBuffer(manufacturerData)
                // An unknown mode byte falls back to INSECURE_ONLY.
                encryptionMode = EncryptionMode.fromByte(buffer.get(1)) ?: EncryptionMode.INSECURE_ONLY
                // The version digits are stored as one number, e.g. 30 for 3.0
                val versionDigits = buffer.get(2).toString()
                // The regex puts a dot after every character except the last, so 30 becomes 3.0
                // and splits into 3 and 0. A single digit such as 3 gives only one part, and index
                // 1 throws. A negative byte such as -56 yields a leading "-" part that fails
                // toInt. Both cases end in the catch.
                val versionParts = ".(?!\$)".toRegex().replace(versionDigits, "\$0.").split(".")
                protocolVersion = ProtocolVersion(versionParts[0].toInt(), versionParts[1].toInt())
                // The short is read in the order wrapBuffer sets and padded to three digits, one
                // digit per part. For example, 123 gives 1.2.3 and 5 gives 0.0.5. A four-digit
                // value such as 1234 gives 1.2.34, because the patch part takes the rest of the
                // string.
                val firmwareDigits = buffer.getShort(3).toString().padStart(3, '0')
                val major = firmwareDigits.substring(0, 1)
                val minor = firmwareDigits.substring(1, 2)
                val patch = firmwareDigits.substring(2)
                firmwareVersion = FirmwareVersion(major.toInt(), minor.toInt(), patch.toInt())
                // Returning here skips the reset below, which runs for every record that fails the
                // shape check.
                return
            } catch (e: Exception) {
                Logger.error(TAG, "updateDeviceInfoFromScanRecord", e)
                resetEncryptionInfo()
                return
            }
        }
        resetEncryptionInfo()
    }

    private fun resetEncryptionInfo() {
        encrypted = false
        encryptionMode = EncryptionMode.INSECURE_ONLY
        firmwareVersion = null
    }

    /**
     * Walks the advertisement as length-prefixed structures. The first three are skipped whole.
     * For the fourth, its length byte minus one sizes the data, the byte after the length (the AD
     * type) is skipped, and the rest is copied. A truncated record, or data shorter than five
     * bytes, throws inside the try, and the method returns null.
     */
    private fun getManufacturerData(scanRecord: ByteArray?): ByteArray? {
        var manufacturerData: ByteArray? = null
        if (scanRecord == null) {
            return null
        }
        try {
            val buffer = wrapBuffer(scanRecord)
            // This method reads only single bytes, so the byte order set here has no effect on
            // them.
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // Skip the first three length-prefixed structures
            buffer.get(ByteArray(buffer.get().toInt()))
            buffer.get(ByteArray(buffer.get().toInt()))
            buffer.get(ByteArray(buffer.get().toInt()))
            // For example, a length byte of 6 gives a 5-byte data array, which is the only size
            // the caller accepts.
            val data = ByteArray(buffer.get() - 1)
            buffer.get()
            buffer.get(data)
            // A value of 86 in byte 3 or byte 4 is zeroed before the caller reads those two bytes
            // as the firmware short.
            if (data[3] == 86.toByte()) {
                data[3] = 0
            }
            if (data[4] == 86.toByte()) {
                data[4] = 0
            }
            manufacturerData = data
        } catch (e: Exception) {
            Logger.error(TAG, "getManufacturerData", e)
        }
        return manufacturerData
    }

    /**
     * Perform encrypted identity authentication
     */
    private fun identityAuthentication() {
        Logger.debug(TAG, "identityAuthentication")
        val key = encryptionKey
        val auth = authKey
        // Both keys must be exactly 16 bytes, and the advertisement must have marked the device as
        // encrypted. Otherwise the plain fallback in onEncryptedIdentityAuthFailed runs instead,
        // with the reason logged.
        if (key == null || key.size != 16 || auth == null || auth.size != 16) {
            onEncryptedIdentityAuthFailed("Invalid encryption key/info")
            return
        }
        if (!encrypted) {
            onEncryptedIdentityAuthFailed("Device is not encrypted")
            return
        }

        // A fresh random 16-byte nonce is made for each attempt, and the device must echo it
        // unchanged in its first reply.
        val clientNonce = ByteArray(16)
        SecureRandom().nextBytes(clientNonce)

        // AAD: device name, followed by the firmware version as a little-endian short at offset 20
        val aad = ByteArray(22)
        // Name bytes fill the start of the 22-byte AAD. Names up to 20 UTF-8 bytes stay clear of
        // the version stored at offset 20. The device must return this exact AAD.
        val nameBytes = deviceName.toByteArray(Charsets.UTF_8)
        System.arraycopy(nameBytes, 0, aad, 0, nameBytes.size)
        // The firmware version's string form, with its dots removed, is parsed as a short. If the
        // string is 1.2.3, the value is 123, stored little-endian as 0x7B 0x00. firmwareVersion is
        // set here because encrypted is left true only when the scan parse filled it in.
        val versionBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(firmwareVersion.toString().replace(".", "").toShort()).array()
        System.arraycopy(versionBytes, 0, aad, 20, versionBytes.size)

        // Mode 1 opens the handshake with only the client nonce. The reply goes to
        // handleFirstHandshakeResponse, and having no session starts the fallback with a timeout
        // reason.
        connection?.send(
            IdentityAuthenticationRequestBody(
                authMode = 1.toByte(),
                clientNonce = clientNonce,
                serverNonce = null,
                signature = null,
                baseOptions = requestInfo()
            )
        ) {
            handleFirstHandshakeResponse(aad, clientNonce, this@CdBleDevice, it)
        } ?: run {
            onEncryptedIdentityAuthFailed("Handshake 1: Timeout")
        }
    }

    /**
     * Final failure, reached after the plain fallback is rejected. The caller gets
     * STATUS_CODE_VERIFICATION_FAILED, the disconnect is marked as requested, and GATT is closed.
     */
    private fun onIdentityAuthFailed() {
        Logger.warn(TAG, "onIdentityAuthFailed")
        connectCallback?.onFailure(ProtocolCode.STATUS_CODE_VERIFICATION_FAILED.code)
        setDisconnectRequested(true)
        closeGatt()
    }

    /**
     * Shared end of every successful path: the encrypted handshake, the plain reply and the timer
     * fallback. On the timer path the token is null, so later requests carry the zero array. The
     * token must be stored before the sends below because each requestInfo() call reads it.
     */
    private fun onIdentityAuthSuccess(token: ByteArray?) {
        Logger.debug(TAG, "onIdentityAuthSuccess")
        this.token = token
        Logger.debug(TAG, "sendMessage TimeSyncRequestBody")
        // The offset is the local zone's current offset in whole hours, truncated by integer
        // division, so +5:30 gives 5 and -3:30 gives -3. The time is sent as whole seconds since
        // the Unix epoch.
        connection?.send(
            TimeSyncRequestBody(
                timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 3600,
                secondsSinceEpoch = System.currentTimeMillis() / 1000,
                baseOptions = requestInfo()
            )
        ) { _ ->
            Logger.debug(TAG, "sendMessage TimeSyncRequestBody done")
            Logger.debug(TAG, "sendMessage QuerySystemInfoRequestBody")

            // Protocol 1.x devices get a one-second pause before the next command. The sleep
            // blocks whichever thread runs this callback.
            if (protocolVersion.major == 1) {
                Thread.sleep(1000)
            }

            // Send QuerySystemInfoRequestBody to retrieve device firmware version
            connection?.send(
                SystemInfoQuery(requestInfo())
            ) {
                Logger.debug(TAG, "sendMessage QuerySystemInfoRequestBody done")

                // Parse firmware version from QuerySystemInfoResponseBody
                if (it is SystemInfoResponseBody) {
                    // The reply's three version bytes come lowest first, so bytes 3, 2, 1 give
                    // FirmwareVersion(1, 2, 3). Any other length clears the version.
                    firmwareVersion = it.getSystemInfo()?.fwVersion?.let { fwVersionBytes ->
                        if (fwVersionBytes.size == 3) {
                            FirmwareVersion(
                                fwVersionBytes[2].toInt(),
                                fwVersionBytes[1].toInt(),
                                fwVersionBytes[0].toInt()
                            )
                        } else {
                            null
                        }
                    }

                    // onConnected fires only when this reply is a SystemInfoResponseBody. Any
                    // other reply leaves the connect callback unanswered.
                    connectCallback?.onConnected(this)
                }
            }

        }
    }

    /**
     * Handle the first handshake response of the encrypted identity authentication
     * and send the second handshake request with the client and server nonces.
     *
     * @param aad The AAD sent in the first handshake.
     * @param clientNonce The client nonce sent in the first handshake.
     * @param device The CD BLE device.
     * @param firstResponse The first handshake response from the device.
     */
    private fun handleFirstHandshakeResponse(
        aad: ByteArray,
        clientNonce: ByteArray,
        device: CdBleDevice,
        firstResponse: BaseResponse,
    ) {
        // Each check below ends the encrypted attempt through onEncryptedIdentityAuthFailed, which
        // then starts the plain fallback.
        if (firstResponse !is EncryptedIdentityAuthenticationResponseBody) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: firstResponse != EncryptedIdentityAuthenticationResponseBody")
            return
        }

        Logger.debug(TAG, "identityAuthentication: firstResponse=$firstResponse")

        if (firstResponse.statusCode != StatusCode.SUCCESS) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: Auth failed: ${firstResponse.statusCode}")
            return
        }
        if (!firstResponse.isSuccess()) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: Auth failed: result=false")
            return
        }
        // The device must echo both the AAD and the client nonce byte for byte, and its server
        // nonce must not be sixteen zero bytes.
        if (!firstResponse.aad.contentEquals(aad)) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: Auth failed: Mismatched AAD")
            return
        }
        if (!firstResponse.clientNonce.contentEquals(clientNonce)) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: Auth failed: Mismatched client nonce")
            return
        }
        if (firstResponse.serverNonce.contentEquals(ByteArray(16))) {
            device.onEncryptedIdentityAuthFailed("Handshake 1: Auth failed: Invalid server nonce")
            return
        }

        // Mode 2 sends both nonces back to the device. Its reply is passed to
        // handleSecondHandshakeResponse.
        device.connection?.send(
            IdentityAuthenticationRequestBody(
                authMode = 2.toByte(),
                clientNonce = clientNonce,
                serverNonce = firstResponse.serverNonce,
                signature = null,
                baseOptions = device.requestInfo()
            )
        ) {
            handleSecondHandshakeResponse(device, it)
        }
    }

    /**
     * Handle the second handshake response of the encrypted identity authentication
     * and send the third handshake request.
     *
     * @param device  The CD BLE device.
     * @param secondResponse The second handshake response from the device.
     */
    private fun handleSecondHandshakeResponse(
        device: CdBleDevice,
        secondResponse: BaseResponse
    ) {
        // A reply of another type is dropped here without starting the fallback.
        if (secondResponse !is EncryptedIdentityAuthenticationResponseBody) {
            return
        }

        if (secondResponse.statusCode != StatusCode.SUCCESS) {
            device.onEncryptedIdentityAuthFailed("Handshake 2: Auth failed: ${secondResponse.statusCode}")
            return
        }

        if (!secondResponse.isSuccess()) {
            device.onEncryptedIdentityAuthFailed("Handshake 2: Auth failed: result=false")
            return
        }

        // The token from this step is held until step 3 succeeds, and only then stored as the
        // session token.
        val openId = secondResponse.token
        if (openId == null) {
            device.onEncryptedIdentityAuthFailed("Handshake 2: Auth failed: Token is empty")
            return
        }

        // Builds a 48-byte block in this order: 20 bytes of the device name without dashes, a byte
        // 2, the key type byte, 15 bytes of cloud token, then 8 bytes and 3 bytes each starting
        // with a zero short. Each part is written as the whole array of a fixed-size buffer, so
        // every slot keeps its length whatever the value's length.
        val cloudEncryptionByteArrayOutputStream = ByteArrayOutputStream()
        val deviceId = device.deviceName.replace("-", "").toByteArray(Charsets.UTF_8)
        // The key type is 1 when ProtocolVersionHolder holds a cloud token and 2 when it does not.
        // In that case no token bytes are put into the 15-byte slot.
        val keyType = if (ProtocolVersionHolder.cloudToken == null) 2 else 1
        val tokenStr = ProtocolVersionHolder.cloudToken ?: ""
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(20).apply { put(deviceId); }.array()
        )
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(1).apply { put(2.toByte()); }.array()
        )
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(1).apply { put(keyType.toByte()); }.array()
        )
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(15).apply {
                put(
                    tokenStr.toByteArray(Charsets.UTF_8)
                )
            }.array()
        )
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(8).apply { putShort("0".toShort()) }.array()
        )
        cloudEncryptionByteArrayOutputStream.write(
            allocateBuffer(3).apply { putShort("0".toShort()) }.array()
        )
        val cloudEncryptionBytes = cloudEncryptionByteArrayOutputStream.toByteArray()


        // Mode 3 sends the block in the signature field, with no nonces.
        device.connection?.send(
            IdentityAuthenticationRequestBody(
                authMode = 3.toByte(),
                clientNonce = null,
                serverNonce = null,
                signature = cloudEncryptionBytes,
                baseOptions = device.requestInfo()
            )
        ) {
            handleThirdHandshakeResponse(openId, device, it)
        }
    }

    /**
     * Handle the third handshake response from the device for encrypted identity authentication
     *
     * @param openId The token received from the device.
     * @param device The CD BLE device.
     * @param thirdResponse The third handshake response from the device.
     */
    private fun handleThirdHandshakeResponse(
        openId: ByteArray,
        device: CdBleDevice,
        thirdResponse: BaseResponse
    ) {
        // A reply of the wrong type or with a failed status also falls back to plain
        // authentication.
        if (thirdResponse !is EncryptedIdentityAuthenticationResponseBody) {
            device.onEncryptedIdentityAuthFailed("Handshake 3: thirdResponse != EncryptedIdentityAuthenticationResponseBody")
            return
        }

        if (thirdResponse.statusCode != StatusCode.SUCCESS) {
            device.onEncryptedIdentityAuthFailed("Handshake 3: Auth failed: ${thirdResponse.statusCode}")
            return
        }

        if (!thirdResponse.isSuccess()) {
            device.onEncryptedIdentityAuthFailed("Handshake 3: Auth failed: result=false")
            return
        }

        // Success stores the token received in step 2, not anything from this reply.
        device.onIdentityAuthSuccess(openId)
    }

    /**
     * Drops the encrypted state and tries plain mode-0 authentication at protocol 3.0, racing it
     * against a three-second timer. Whichever side takes the lock first and finds handled false
     * sets it, so exactly one side continues. The timer switches to protocol 1.0 and proceeds as
     * authenticated with no token. A mode-0 reply either succeeds with its token or ends in
     * onIdentityAuthFailed.
     */
    private fun onEncryptedIdentityAuthFailed(reason: String) {
        Logger.warn(TAG, "onEncryptedIdentityAuthFailed: $reason")

        encrypted = false
        token = null

        // Ensures that only one of the timeout and the response is handled
        val lock = ReentrantLock()
        // Captured by both lambdas, so the timer thread and the reply callback read and write the
        // same variable, guarded by the lock.
        var handled = false

        // Set before the mode-0 request is built, so the requestInfo() call below sends protocol
        // 3.0, encrypted false and the zero token.
        protocolVersion = ProtocolVersion(3, 0)

        // Fall back to protocol 1.0 when there is no answer within 3 seconds
        thread {
            // The thread always sleeps the full three seconds and checks handled only when it
            // wakes.
            Thread.sleep(3000)
            lock.lock()
            if (handled) {
                lock.unlock()
                return@thread
            }
            handled = true
            Logger.warn(TAG, "identityAuthentication timeout,use 1.0")
            protocolVersion = ProtocolVersion(1, 0)
            onIdentityAuthSuccess(null)
            lock.unlock()
        }

        // Use standard identity authentication as fallback
        connection?.send(
            IdentityAuthenticationRequestBody(0, null, null, null, requestInfo())
        ) { response ->
            if (response is IdentityAuthenticationResponse) {
                // Replies of other types never reach here and leave handled false, so the timer
                // takes over after three seconds.
                Logger.debug(TAG, "identityAuthentication: response=$response")
                lock.lock()
                if (handled) {
                    lock.unlock()
                    return@send
                }
                handled = true
                // The lock is released before the result is acted on, so neither the success path
                // nor the failure path runs while holding it.
                lock.unlock()

                // A reply that reports no result, or that has no token, ends the connection
                // through onIdentityAuthFailed.
                if (!response.isResult()) {
                    onIdentityAuthFailed()
                    return@send
                }

                val token = response.token
                if (token == null) {
                    onIdentityAuthFailed()
                    return@send
                }

                onIdentityAuthSuccess(token)
            }
        }
    }

    /**
     * Reported with no command and no data, so callers can tell this case only by its code.
     */
    private fun <T> notifyNoDeviceConnected(onResponse: (BleResponse<T>) -> Unit) {
        val protocolCode = ProtocolCode.STATUS_CODE_NO_DEVICE_CONNECTED
        onResponse(
            BleResponse(
                code = protocolCode.code,
                msg = protocolCode.message,
                command = null,
                data = null
            )
        )
    }

    /**
     * Same shape as the no-device response, with the not-supported code instead.
     */
    private fun <T> notifyCmdNotSupported(onResponse: (BleResponse<T>) -> Unit) {
        val protocolCode = ProtocolCode.STATUS_CODE_CMD_NOT_SUPPORT
        onResponse(
            BleResponse(
                code = protocolCode.code,
                msg = protocolCode.message,
                command = null,
                data = null
            )
        )
    }

    /**
     * Builds the request options from the current state of the device.
     */
    private fun requestInfo(): BaseRequestOptions {
        // A new snapshot is built for every request, so each request carries the token, versions
        // and keys as they are at that moment. While no token is held, an 8-byte zero array is
        // sent in its place.
        return createRequestInfo(encrypted, deviceName, token ?: ByteArray(8), protocolVersion, firmwareVersion, encryptionKey, authKey)
    }

    private fun createRequestInfo(
        encryption: Boolean,
        deviceId: String,
        keyToken: ByteArray,
        communicationVersion: ProtocolVersion,
        firmwareVersion: FirmwareVersion?,
        encryptionKey: ByteArray?,
        authKey: ByteArray?
    ): BaseRequestOptions {
        // The auth key travels as encryptionInfo and the firmware version as softwareVersion.
        return BaseRequestOptions(
            isEncrypted = encryption,
            deviceNumber = deviceId,
            token = keyToken,
            encryptionKey = encryptionKey,
            encryptionInfo = authKey,
            communicationVersion = communicationVersion,
            softwareVersion = firmwareVersion
        )
    }

    companion object {
        private val TAG: String = CdBleDevice::class.java.simpleName

        /** BleResponse is a Java class, whose constructor takes no named arguments. */
        private fun <T> BleResponse(code: Int, msg: String, command: CommandType?, data: T?): BleResponse<T> =
            ble.BleResponse(code, msg, command, data)

        /**
         * Replies of any other type are ignored and onResponse is not called; every handler below
         * that tests the reply type does the same. A missing status code is reported as
         * StatusCode.UNKNOWN, and a missing command as this handler's own command type.
         */
        private fun handleChargeStatus(onResponse: (BleResponse<QueryChargeStatusResponse>) -> Unit, it: BaseResponse) {
            if (it is QueryChargeStatusResponseBody) {
                val chargingStatus = it.chargingResponse
                // Electrical readings are copied field by field. A reply without a charging block
                // gives null info.
                val type = chargingStatus?.let {
                    QueryChargeStatusResponse.ChargeStatusInfo(
                        phaseLineType = it.phaseLineType,
                        chargeCurrentL1 = it.chargeCurrentL1,
                        chargeVoltageL1 = it.chargeVoltageL1,
                        chargeCurrentL2 = it.chargeCurrentL2,
                        chargeVoltageL2 = it.chargeVoltageL2,
                        chargeCurrentL3 = it.chargeCurrentL3,
                        chargeVoltageL3 = it.chargeVoltageL3,
                        chargePowerL1 = it.chargePowerL1,
                        chargePowerL2 = it.chargePowerL2,
                        chargePowerL3 = it.chargePowerL3,
                        chargePower = it.chargePower,
                        chargeElectricity = it.chargeElectricity,
                        chargeDuration = it.chargeDuration,
                        chargeOrderSeq = it.chargeOrderSeq,
                        ratedCurrent = it.ratedCurrent
                    )
                }

                val faultResponse = it.faultResponse
                val fault = faultResponse?.let {
                    // Each raw fault byte is mapped through ProtocolCodeMapper, keeping the
                    // device's order.
                    val faults = it.faultCodes.map { code -> ProtocolCodeMapper.fromByte(code) }
                    QueryChargeStatusResponse.FaultInfo(
                        faultCodes = faults
                    )
                }

                // A status value that ChargeStatus does not know is reported as 0.
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.QUERY_CHARGE_STATUS,
                        data = QueryChargeStatusResponse(
                            ChargeStatus.fromCode(it.status)?.code ?: 0,
                            it.port,
                            type,
                            fault
                        )
                    )
                )
            }
        }

        private fun handleConfiguration(onResponse: (BleResponse<QueryConfigurationResponse>) -> Unit, it: BaseResponse) {
            // Result bytes 0, 1 and 2 map to SUCCESS, FAILED and UNSUPPORTED, and any other value
            // gives a null result. The raw payload is passed on for the caller to decode.
            if (it is QueryConfigurationResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.QUERY_CONFIGURATION,
                        data = QueryConfigurationResponse(
                            configType = it.type,
                            result = when (it.result) {
                                0.toByte() -> QueryConfigurationResponse.ResultCode.SUCCESS
                                1.toByte() -> QueryConfigurationResponse.ResultCode.FAILED
                                2.toByte() -> QueryConfigurationResponse.ResultCode.UNSUPPORTED
                                else -> null
                            },
                            data = it.payload
                        )
                    )
                )
            }
        }

        private fun handleSystemInfo(
            onResponse: (BleResponse<QueryDeviceSystemInfoResponse>) -> Unit,
            device: CdBleDevice, it: BaseResponse
        ) {
            // Each field is read from getSystemInfo() separately. A field of the wrong length
            // becomes null instead of failing the whole reply.
            if (it is SystemInfoResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.QUERY_SYSTEM_INFO,
                        data = QueryDeviceSystemInfoResponse(
                            deviceNumber = it.getSystemInfo()?.deviceNum,
                            deviceType = it.getSystemInfo()?.deviceType?.toInt(),
                            manufacturer = it.getSystemInfo()?.manufacturer?.toInt(),
                            magicNumber = it.getSystemInfo()?.magicNumber?.let { magicNumber ->
                                if (magicNumber.size == 4) {
                                    // A 4-byte magic number is read as one int in wrapBuffer's
                                    // byte order. Any other length gives null.
                                    wrapBuffer(magicNumber).getInt()
                                } else {
                                    null
                                }
                            },
                            protocolVersion = it.getSystemInfo()?.protocolVersion?.let { ver ->
                                if (ver.size == 2) {
                                    // Protocol version bytes come minor first, so [0, 3] gives
                                    // 3.0. On a 1.x device the two bytes are reversed first.
                                    // reverse() works in place on the array the reply holds.
                                    if (device.protocolVersion.major == 1) {
                                        // Byte order is reversed for protocol 1.0
                                        ver.reverse()
                                    }
                                    ProtocolVersion(
                                        ver[1].toInt(),
                                        ver[0].toInt()
                                    ).toString()
                                } else {
                                    null
                                }
                            },
                            softwareVersion = it.getSystemInfo()?.fwVersion?.let { fwVer ->
                                if (fwVer.size == 3) {
                                    // The firmware uses the same scheme: bytes [3, 2, 1] give
                                    // 1.2.3, and on 1.x devices they are reversed first.
                                    if (device.protocolVersion.major == 1) {
                                        // Byte order is reversed for protocol 1.0
                                        fwVer.reverse()
                                    }
                                    FirmwareVersion(
                                        fwVer[2].toInt(),
                                        fwVer[1].toInt(),
                                        fwVer[0].toInt()
                                    ).toString()
                                } else {
                                    null
                                }
                            },
                            partNumber = it.getSystemInfo()?.fwModel,
                            extraInfo = it.getSystemInfo()?.extraInfo?.let { extInfo ->
                                if (extInfo.size == 5) {
                                    // Extra info is passed through only when it is exactly 5 bytes
                                    // long.
                                    extInfo
                                } else {
                                    null
                                }
                            },
                            chargeMode = it.getSystemInfo()?.chargeMode?.toInt(),
                            legacyScheduleRange = it.getSystemInfo()?.chargeTime?.takeIf { times -> times.size == 4 }?.let { v ->
                                try {
                                    // Four bytes are read as start hour, start minute, end hour
                                    // and end minute. An out-of-range value such as hour 25, or a
                                    // byte above 127 that reads as negative, makes LocalTime.of
                                    // throw, and the range becomes null.
                                    LocalTime.of(
                                        v[0].toInt(), v[1].toInt(),
                                    ) to LocalTime.of(v[2].toInt(), v[3].toInt())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            },
                            volume = it.getSystemInfo()?.volume?.toInt(),
                            timeStamp = it.getSystemInfo()?.deviceTime?.toLong(),
                            connectorStatusList = it.getSystemInfo()?.gunInfo?.map {
                                // Each connector entry becomes a pair of port number and port
                                // state, both widened to Int.
                                QueryDeviceSystemInfoResponse.CDBlePortState(
                                    port = it.num.toInt(), portState = it.status.toInt()
                                )
                            }?.toList()
                        )
                    )
                )
            }
        }

        private fun handleDipSwitchConfiguration(onResponse: (BleResponse<QueryDipSwitchConfigurationResponse>) -> Unit, it: BaseResponse) {
            // Missing bits default to false, and a missing reserved byte defaults to 0.
            if (it is DipSwitchConfigResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.QUERY_DIP_SWITCH_CONFIGURATION,
                        data = QueryDipSwitchConfigurationResponse(
                            it.enableDefaultServer ?: false,
                            it.enableThirdPartyRfidCard ?: false,
                            it.bit2 ?: false,
                            it.enableChargingSchedule ?: false,
                            it.bit4 ?: false,
                            it.bit5 ?: false,
                            it.bit6 ?: false,
                            it.bit7 ?: false,
                            it.reserved ?: 0.toByte()
                        )
                    )
                )
            }
        }

        private fun handleNetworkStatus(onResponse: (BleResponse<QueryNetworkStatusResponse>) -> Unit, it: BaseResponse) {
            if (it is NetworkStatusResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.QUERY_NETWORK_STATUS,
                        data = QueryNetworkStatusResponse(
                            connectNetworkResult = when (it.connectNetworkResult) {
                                // A connect result of 0 is SUCCESS and 1 is FAILED; any other byte
                                // gives null.
                                0.toByte() -> QueryNetworkStatusResponse.ConnectNetworkResult.SUCCESS
                                1.toByte() -> QueryNetworkStatusResponse.ConnectNetworkResult.FAILED
                                else -> null
                            },
                            networkMode = when (it.networkMode) {
                                // Mode bytes 0 to 7 map from NO_NETWORK up to SEVEN_G; any other
                                // value gives null.
                                0.toByte() -> QueryNetworkStatusResponse.NetworkMode.NO_NETWORK
                                1.toByte() -> QueryNetworkStatusResponse.NetworkMode.WIFI
                                2.toByte() -> QueryNetworkStatusResponse.NetworkMode.LAN
                                3.toByte() -> QueryNetworkStatusResponse.NetworkMode.TWO_OR_THREE_G
                                4.toByte() -> QueryNetworkStatusResponse.NetworkMode.FOUR_G
                                5.toByte() -> QueryNetworkStatusResponse.NetworkMode.FIVE_G
                                6.toByte() -> QueryNetworkStatusResponse.NetworkMode.SIX_G
                                7.toByte() -> QueryNetworkStatusResponse.NetworkMode.SEVEN_G
                                else -> null
                            },
                            resultDetails = when {
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.SUCCESS
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.CLIENT_ERROR
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.SERVER_ERROR
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.NO_WIFI_MODEL
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.WIFI_MODEL_NOT_SUPPORTED
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.WIFI_HARDWARE_NOT_ENABLE
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.SSID_UNAVAILABLE
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.PASSWORD_UNAVAILABLE
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.DHCP_FAILED
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.SET_IP_ADDRESS_FAILED
                                }
                                it.resultDetails?.contentEquals(ByteArray(0)) == true -> {
                                    QueryNetworkStatusResponse.ResultDetails.UNKNOWN_WIFI_ERROR
                                }
                                else -> null
                            }
                        )
                    )
                )
            }
        }

        /**
         * Computes a 32-bit additive checksum of a block. The hex tokens are padded to a multiple
         * of four, each group of four is read as a little-endian word, the words are summed in a
         * Long, and the low four bytes of the sum are returned as hex, least significant byte
         * first.
         */
        private fun formatDeviceId(dataBytes: ByteArray): String {
            try {
                // The split on spaces treats each space-separated token of the hex text as one
                // element.
                val dataString: String = dataBytes.toHexString(true)
                val dataArray: MutableList<String> = dataString.split(" ".toRegex()).toTypedArray().toMutableList()
                // Pads with 00 tokens up to a multiple of four, so 6 tokens get 2 more.
                val mod = dataArray.size % 4
                if (mod > 0) {
                    for (i in 0 until (4 - mod)) {
                        dataArray.add("00")
                    }
                }
                val list = ArrayList<String>()
                var sb = StringBuilder()
                // Walking backwards, tokens 4k+3, 4k+2, 4k+1 and 4k are joined into one word, so
                // each group of four is read little-endian. The list ends up holding the last
                // group first.
                for (i in dataArray.indices.reversed()) {
                    if (i % 4 == 0) {
                        list.add(sb.append(dataArray[i]).toString())
                        sb = StringBuilder()
                    } else {
                        sb.append(dataArray[i])
                    }
                }
                // Order does not matter for the sum. The Long keeps carries past 32 bits, and the
                // byte selection below drops them.
                var sum = 0L
                for (i in list.indices.reversed()) {
                    sum += list[i].toLong(16)
                }
                val longBytes: ByteArray = sum.longToBytes()
                val hex: String = longBytes.toHexString(true)
                val hexArray = hex.split(" ").toTypedArray()
                val builder = StringBuilder()
                // Indexes 4 to 7 are the low four bytes of the big-endian long, and inserting each
                // one at the front reverses them. For example, tokens 01 00 00 00 02 00 00 00 give
                // the words 00000001 and 00000002, which sum to 3 and come back as 03000000.
                for (i in 4 until hexArray.size) {
                    builder.insert(0, hexArray[i])
                }
                return builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Handle upgrade package responses during remote firmware upgrade
         *
         * For UploadUpgradePackageResponseBody (intermediate responses):
         * - Sends UploadUpgradePackageRequestBody with the requested firmware chunk
         * - Reports upgrade progress
         *
         * For UploadUpgradePackageCompleteResponseBody (final response):
         * - Reports upgrade completion status (success or failure)
         *
         * For all other responses:
         * - Reports the status without data
         *
         * @param firmwareBuffer Buffer containing the firmware file data to upload
         * @param device The CD BLE device handling the upgrade
         * @param onResponse Callback to deliver upgrade status updates to the application
         * @param request The original upgrade request
         * @param responseBody The response from the device (intermediate or final)
         */
        private fun handleUpgradePackageResponse(
            firmwareBuffer: ByteBuffer,
            device: CdBleDevice,
            onResponse: (BleResponse<CDBleUpgradeResult>) -> Unit,
            request: RemoteUpgradeWithUpgradePackageRequest,
            responseBody: BaseResponse
        ) {
            if (responseBody is UploadUpgradePackageResponseBody) {
                // Chunk requests give inclusive 1-based positions. startIndex becomes 0-based, and
                // the length is end minus start plus one, so a request for 1 to 128 reads 128
                // bytes from offset 0.
                var startIndex = responseBody.startIndex - 1
                if (startIndex < 0) {
                    startIndex = 0
                }
                var upgradeBufferSize = responseBody.endIndex - responseBody.startIndex + 1
                // The cap uses remaining() from where the previous chunk read stopped, before
                // position() moves. With a 300-byte file and 128-byte requests, the third request
                // for 257 to 384 is cut to 44 bytes.
                if (firmwareBuffer.remaining() < upgradeBufferSize) {
                    upgradeBufferSize = firmwareBuffer.remaining()
                }
                val upgradeBuffer = ByteArray(upgradeBufferSize)
                firmwareBuffer.position(startIndex)
                firmwareBuffer.get(upgradeBuffer)
                // The checksum of this chunk, from formatDeviceId, is sent as bytes together with
                // the chunk.
                val deviceId = formatDeviceId(upgradeBuffer)

                // The chunk is sent without a reply callback of its own.
                device.connection?.send(
                    UploadUpgradePackageRequestBody(
                        checksum = deviceId.hexStringToBytes(),
                        blockLength = upgradeBufferSize,
                        blockContent = upgradeBuffer,
                        baseOptions = device.requestInfo()
                    )
                )
                // Progress is the 0-based start offset divided by the file size, so the third
                // chunk of a 300-byte file reports 256 / 300, about 0.85. The value 1 is reported
                // only by the completion reply.
                onResponse(
                    BleResponse(
                        code = responseBody.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = responseBody.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = responseBody.command ?: CommandType.UPLOAD_UPGRADE_PACKAGE,
                        data = CDBleUpgradeResult(
                            ProtocolCode.RESULT_CODE_START_REMOTE_UPGRADE_UPDATING.code,
                            startIndex.toFloat() / request.fileData.size,
                        )
                    )
                )
            } else if (responseBody is UploadUpgradePackageCompleteResponseBody) {
                // Result byte 0 reports success with progress 1; any other value reports failure
                // with progress 0.
                onResponse(
                    BleResponse(
                        code = responseBody.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = responseBody.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = responseBody.command ?: CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE,
                        data = CDBleUpgradeResult(
                            if (responseBody.result == 0.toByte()) { // Success
                                ResultType.START_REMOTE_UPGRADE_SUCCESS.code
                            } else { // Failed
                                ResultType.START_REMOTE_UPGRADE_FAILED.code
                            },
                            if (responseBody.result == 0.toByte()) {
                                1f
                            } else {
                                0f
                            }
                        )
                    )
                )
            } else {
                // Any other response is reported without data
                onResponse(
                    BleResponse(
                        code = responseBody.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = responseBody.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = responseBody.command ?: CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE,
                        data = null
                    )
                )
            }
        }

        /// Converts a Long to a big-endian ByteArray of length 8.
        private fun Long.longToBytes(): ByteArray {
            // Fills the array most significant byte first: i = 0 shifts right by 56 and i = 7 by
            // 0, so 3L becomes seven zero bytes followed by 3.
            val result = ByteArray(8)
            for (i in 0 until 8) {
                result[i] = (this shr (64 - (i + 1) * 8) and 0xFFL).toByte()
            }
            return result
        }

        private fun handleChargingModeResponse(onResponse: (BleResponse<CommandResult>) -> Unit, it: BaseResponse) {
            // Result byte 0 maps to the START_CHARGE success code and anything else to its failure
            // code. The command is passed on as given and may be null.
            if (it is SetChargingModeResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command,
                        data = CommandResult(
                            if (it.result == 0.toByte()) { // Success
                                ResultType.START_CHARGE_SUCCESS.code
                            } else { // Failed
                                ResultType.START_CHARGE_FAILED.code
                            }
                        )
                    )
                )
            }
        }

        private fun handleChargingScheduleResponse(onResponse: (BleResponse<ChargingScheduleResponse>) -> Unit, it: BaseResponse) {
            // Only a result of true counts as success; false and null both give FAILED. The port
            // is widened to Int and stays null when absent.
            if (it is ChargingScheduleResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CHARGING_SCHEDULE,
                        data = ChargingScheduleResponse(
                            it.operationType,
                            if (it.result == true) { // Success
                                ChargingScheduleResponse.ChargingScheduleResult.SUCCESS
                            } else { // Failed
                                ChargingScheduleResponse.ChargingScheduleResult.FAILED
                            },
                            it.schedules,
                            it.port?.toInt()
                        )
                    )
                )
            }
        }

        private fun handleChargingScheduleV2Response(
            onResponse: (BleResponse<ChargingScheduleV2Response>) -> Unit,
            it: BaseResponse
        ) {
            // Uses the same mapping as the first schedule handler, with the V2 result enum and
            // CHARGING_SCHEDULE_V2 as the fallback command.
            if (it is ChargingScheduleV2ResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CHARGING_SCHEDULE_V2,
                        data = ChargingScheduleV2Response(
                            it.operationType,
                            if (it.result == true) { // Success
                                ChargingScheduleV2Response.ChargingScheduleV2Result.SUCCESS
                            } else { // Failed
                                ChargingScheduleV2Response.ChargingScheduleV2Result.FAILED
                            },
                            it.schedules,
                            it.port?.toInt()
                        )
                    )
                )
            }
        }

        private fun handleStartChargeResponse(onResponse: (BleResponse<CommandResult>) -> Unit, it: BaseResponse) {
            // Result byte 0 gives START_CHARGE_SUCCESS and any other value START_CHARGE_FAILED,
            // whatever the status code says.
            if (it is StartChargeResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.START_CHARGE,
                        data = CommandResult(
                            if (it.result == 0.toByte()) { // Success
                                ResultType.START_CHARGE_SUCCESS.code
                            } else { // Failed
                                ResultType.START_CHARGE_FAILED.code
                            }
                        )
                    )
                )
            }
        }

        private fun handleSetKeyResult(
            onResponse: (BleResponse<ConfigureBluetoothNearbyAuthResponse>) -> Unit,
            it: BleResponse<ConfigureConfigurationResponse>
        ) {
            // Takes the already converted configuration reply, so the no-device response from
            // configurationRequest also reaches here. A reply without data keeps its code and
            // message and gets null data.
            val result = it.response?.result
            val status = if (result != null) {
                ConfigureBluetoothNearbyAuthResponse(
                    when (result) {
                        ConfigureConfigurationResponse.ConfigureConfigurationResult.SUCCESS ->
                            ConfigureBluetoothNearbyAuthResponse.ConfigureBluetoothNearbyAuthResult.SUCCESS
                        ConfigureConfigurationResponse.ConfigureConfigurationResult.FAILED ->
                            ConfigureBluetoothNearbyAuthResponse.ConfigureBluetoothNearbyAuthResult.FAILED
                    }
                )
            } else {
                null
            }
            onResponse(
                BleResponse(
                    code = it.code,
                    msg = it.msg,
                    command = it.cmdType,
                    data = status
                )
            )
        }

        private fun handleStopChargeResponse(onResponse: (BleResponse<StopChargeResponse>) -> Unit, it: BaseResponse) {
            // The device's timestamp and port are passed through unchanged.
            if (it is StopChargeResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.STOP_CHARGE,
                        data = StopChargeResponse(
                            it.timestamp,
                            it.port
                        )
                    )
                )
            }
        }

        private fun handleConfigureConfigurationResponse(onResponse: (BleResponse<ConfigureConfigurationResponse>) -> Unit, it: BaseResponse) {
            // Result byte 0 is SUCCESS; 1 and every other value are FAILED, so the result is never
            // null.
            if (it is ConfigureConfigurationResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CONFIGURE_CONFIGURATION,
                        data = ConfigureConfigurationResponse(
                            it.type,
                            when (it.result) {
                                0.toByte() -> ConfigureConfigurationResponse.ConfigureConfigurationResult.SUCCESS
                                1.toByte() -> ConfigureConfigurationResponse.ConfigureConfigurationResult.FAILED
                                else -> ConfigureConfigurationResponse.ConfigureConfigurationResult.FAILED
                            }
                        )
                    )
                )
            }
        }

        private fun handleConfigureDeviceResponse(onResponse: (BleResponse<CommandResult>) -> Unit, it: BaseResponse) {
            // Success needs both a SUCCESS status code and result byte 0. If either fails,
            // CONFIGURE_DEVICE_FAILED is reported.
            if (it is ConfigureDeviceResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CONFIGURE_DEVICE,
                        data = CommandResult(
                            if (it.statusCode == StatusCode.SUCCESS && it.result == 0.toByte()) { // Success
                                ResultType.CONFIGURE_DEVICE_SUCCESS.code
                            } else { // Failed
                                ResultType.CONFIGURE_DEVICE_FAILED.code
                            }
                        )
                    )
                )
            }
        }

        private fun handleConfigureDipSwitchResponse(onResponse: (BleResponse<CommandResult>) -> Unit, it: BaseResponse) {
            // Uses the same two-part test as the device configuration handler, with the DIP switch
            // result codes.
            if (it is ConfigureDipSwitchResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CONFIGURE_DIP_SWITCH,
                        data = CommandResult(
                            if (it.statusCode == StatusCode.SUCCESS && it.result == 0.toByte()) { // Success
                                ResultType.CONFIGURE_DIP_SWITCH_SUCCESS.code
                            } else { // Failed
                                ResultType.CONFIGURE_DIP_SWITCH_FAILED.code
                            }
                        )
                    )
                )
            }
        }

        private fun handleConfigureWifiResponse(onResponse: (BleResponse<CommandResult>) -> Unit, it: BaseResponse) {
            // Uses the same two-part test again, with the WiFi result codes.
            if (it is ConfigureWifiResponseBody) {
                onResponse(
                    BleResponse(
                        code = it.statusCode?.code ?: StatusCode.UNKNOWN.code,
                        msg = it.statusCode?.message ?: StatusCode.UNKNOWN.message,
                        command = it.command ?: CommandType.CONFIGURE_WIFI,
                        data = CommandResult(
                            if (it.statusCode == StatusCode.SUCCESS && it.result == 0.toByte()) { // Success
                                ResultType.CONFIGURE_WIFI_SUCCESS.code
                            } else { // Failed
                                ResultType.CONFIGURE_WIFI_FAILED.code
                            }
                        )
                    )
                )
            }
        }

        private fun handleAuthResult(
            onResponse: (BleResponse<QueryBluetoothNearbyAuthResponse>) -> Unit,
            response: BleResponse<QueryConfigurationResponse>
        ) {
            // Any result other than success is passed on with only that result and every count
            // null. That covers FAILED, UNSUPPORTED, an unknown byte, or no reply data at all.
            if (response.response?.result != QueryConfigurationResponse.ResultCode.SUCCESS) {
                notifyAuthResult(onResponse, response, response.response?.result)
                return
            }
            // Past the check, the reply and its result are non-null, so the !! operators cannot
            // throw. A null payload still yields null data with the reply's code and message.
            val nearbyAuthQueryResponseData = response.response!!.data
            val data = nearbyAuthQueryResponseData?.let {
                // ByteUtilsReader decodes the payload into max, current, id, signal strength and
                // relay ids. The nullable numbers are widened to Int and stay null when absent.
                val data = ByteUtilsReader(
                    it
                )

                val resultCode = response.response!!.result
                val max = data.max?.toInt()
                val current = data.current?.toInt()
                val id = data.id?.toInt()
                val signalStrength = data.signalStrength?.toInt()
                val relayIds = data.relayIds
                QueryBluetoothNearbyAuthResponse(
                    resultCode, max, current, id, signalStrength, relayIds.toList()
                )
            }
            onResponse(
                BleResponse(
                    code = response.code,
                    msg = response.msg,
                    command = response.cmdType,
                    data = data
                )
            )
        }

        private fun notifyAuthResult(
            onResponse: (BleResponse<QueryBluetoothNearbyAuthResponse>) -> Unit,
            response: BleResponse<QueryConfigurationResponse>,
            resultCode: QueryConfigurationResponse.ResultCode?
        ) {
            // Keeps the original code, message and command, and fills the response with the result
            // code alone.
            onResponse(
                BleResponse(
                    code = response.code,
                    msg = response.msg,
                    command = response.cmdType,
                    data = QueryBluetoothNearbyAuthResponse(resultCode, null, null, null, null, null)
                )
            )
        }
    }
}
