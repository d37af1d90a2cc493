/*
 * Forwards each charger command and status query to the CdBleDevice held in device, sometimes
 * under another method name, such as querySystemInfo or manageBluetoothAuth. BleConnectionManager
 * creates the single instance, sets device on connect and clears it on disconnect or on a failed
 * connect, so one client outlives many connections. With no device held, noDevice answers the
 * callback at once.
 */
package connection

import ble.BleResponse
import ble.CDBleUpgradeResult
import ble.ChargingScheduleRequest
import ble.ChargingScheduleResponse
import ble.ChargingScheduleV2Request
import ble.ChargingScheduleV2Response
import ble.ConfigureBluetoothNearbyAuthRequest
import ble.ConfigureBluetoothNearbyAuthResponse
import ble.ConfigureDipSwitchRequest
import ble.ConfigureWifiRequest
import ble.DeviceConfigRequest
import ble.QueryBluetoothNearbyAuthResponse
import ble.QueryChargeStatusRequest
import ble.QueryChargeStatusResponse
import ble.QueryDeviceSystemInfoResponse
import ble.QueryDipSwitchConfigurationResponse
import ble.QueryNetworkStatusResponse
import ble.RemoteUpgradeWithUpgradePackageRequest
import ble.SetChargingModeRequest
import ble.StartChargeRequest
import ble.StatusCode
import ble.StopChargeRequest
import ble.StopChargeResponse
import app.protocol.ProtocolCode
import bledevice.CdBleDevice

/**
 * Sends commands to the connected device. With no device, each command is answered with
 * STATUS_CODE_NO_DEVICE_CONNECTED and each state query with null.
 */
class BleClient internal constructor() {
    @Volatile
    internal var device: CdBleDevice? = null

    /**
     * Each of these three queries returns null rather than false when no device is held, so
     * callers can tell "no device" apart from a device that reports false.
     */
    fun isConnected(): Boolean? = device?.checkConnected()

    /**
     * Returns the device's checkReady() result; isPairingEnabled below likewise returns
     * checkEncrypted().
     */
    fun isScanning(): Boolean? = device?.checkReady()

    fun isPairingEnabled(): Boolean? = device?.checkEncrypted()

    /**
     * BleConnectionManager.disconnect nulls device before disconnecting, so later commands here
     * fall through to noDevice until the next connect.
     */
    fun reset() = BleConnectionManager.disconnect()

    /** Drops the callbacks of a running firmware upgrade. */
    fun release() {
        device?.sendUpgradeStatus()
    }

    /**
     * The same pattern holds for every command below. The safe call reads device once, so a
     * concurrent disconnect cannot null it between the check and the call. When device is null the
     * expression is null and the elvis runs noDevice instead.
     */
    fun requestChargingSchedule(request: ChargingScheduleRequest, onResponse: (BleResponse<ChargingScheduleResponse>) -> Unit) =
        device?.chargingSchedule(request, onResponse) ?: noDevice(onResponse)

    fun requestChargingScheduleV2(request: ChargingScheduleV2Request, onResponse: (BleResponse<ChargingScheduleV2Response>) -> Unit) =
        device?.chargingScheduleV2(request, onResponse) ?: noDevice(onResponse)

    fun configureBluetoothNearbyAuth(request: ConfigureBluetoothNearbyAuthRequest, onResponse: (BleResponse<ConfigureBluetoothNearbyAuthResponse>) -> Unit) =
        device?.manageBluetoothAuth(request, onResponse) ?: noDevice(onResponse)

    fun configureDevice(request: DeviceConfigRequest, onResponse: (BleResponse<StatusCode>) -> Unit) =
        device?.configureDevice(request, onResponse) ?: noDevice(onResponse)

    fun configureDipSwitch(request: ConfigureDipSwitchRequest, onResponse: (BleResponse<StatusCode>) -> Unit) =
        device?.configureDipSwitch(request, onResponse) ?: noDevice(onResponse)

    fun configureWifi(request: ConfigureWifiRequest, onResponse: (BleResponse<StatusCode>) -> Unit) =
        device?.configureWifi(request, onResponse) ?: noDevice(onResponse)

    fun queryBluetoothNearbyAuth(onResponse: (BleResponse<QueryBluetoothNearbyAuthResponse>) -> Unit) =
        device?.queryBluetoothNearbyAuth(onResponse) ?: noDevice(onResponse)

    fun queryChargeStatus(request: QueryChargeStatusRequest, onResponse: (BleResponse<QueryChargeStatusResponse>) -> Unit) =
        device?.queryChargeStatus(request, onResponse) ?: noDevice(onResponse)

    fun queryDeviceSystemInfo(onResponse: (BleResponse<QueryDeviceSystemInfoResponse>) -> Unit) =
        device?.querySystemInfo(onResponse) ?: noDevice(onResponse)

    fun queryDipSwitchConfiguration(onResponse: (BleResponse<QueryDipSwitchConfigurationResponse>) -> Unit) =
        device?.queryDipSwitchConfiguration(onResponse) ?: noDevice(onResponse)

    fun queryNetworkStatus(onResponse: (BleResponse<QueryNetworkStatusResponse>) -> Unit) =
        device?.queryNetworkStatus(onResponse) ?: noDevice(onResponse)

    fun remoteUpgradeWithUpgradePackage(request: RemoteUpgradeWithUpgradePackageRequest, onResponse: (BleResponse<CDBleUpgradeResult>) -> Unit) =
        device?.remoteUpgradeWithUpgradePackage(request, onResponse) ?: noDevice(onResponse)

    fun setChargingMode(request: SetChargingModeRequest, onResponse: (BleResponse<StatusCode>) -> Unit) =
        device?.setChargingMode(request, onResponse) ?: noDevice(onResponse)

    fun startCharge(request: StartChargeRequest, onResponse: (BleResponse<StatusCode>) -> Unit) =
        device?.startCharge(request, onResponse) ?: noDevice(onResponse)

    fun stopCharge(request: StopChargeRequest, onResponse: (BleResponse<StopChargeResponse>) -> Unit) =
        device?.stopCharge(request, onResponse) ?: noDevice(onResponse)

    /**
     * Generic over T because the no-device reply carries no payload, so one helper serves every
     * response type.
     */
    private fun <T> noDevice(onResponse: (BleResponse<T>) -> Unit) {
        val protocolCode = ProtocolCode.STATUS_CODE_NO_DEVICE_CONNECTED
        // Runs the callback synchronously on the caller's thread, with the status's code and
        // message and null for the last two fields. For example, startCharge with no device calls
        // onResponse before returning.
        onResponse(BleResponse(protocolCode.code, protocolCode.message, null, null))
    }
}
