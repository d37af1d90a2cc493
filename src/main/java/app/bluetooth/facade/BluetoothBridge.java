/*
 * Exposes one shared entry point that forwards Bluetooth work to two singletons:
 * BleConnectionManager for connecting and device commands, and the BleScannerBase instance for
 * bonded devices, scan listeners and stopping scans. Each command method hands its request and
 * callback straight to the manager's current client, fetched anew on every call. Results arrive
 * through the Function1 callback as a BleResponse rather than as a return value. None of the shown
 * methods checks the connection state before sending a command.
 */
package app.bluetooth.facade;

import connection.BleConnectionManager;

import ble.listener.ConnectListener;
import ble.listener.ScanListener;

import appcontext.AppContextHolder;

import ble.BleResponse;
import ble.CDBleUpgradeResult;
import ble.ChargingScheduleRequest;
import ble.ChargingScheduleResponse;
import ble.ChargingScheduleV2Request;
import ble.ChargingScheduleV2Response;
import ble.ConfigureBluetoothNearbyAuthRequest;
import ble.ConfigureBluetoothNearbyAuthResponse;
import ble.ConfigureDipSwitchRequest;
import ble.ConfigureWifiRequest;
import ble.CDBleConnectOptions;
import ble.DeviceConfigRequest;
import ble.QueryBluetoothNearbyAuthResponse;
import ble.QueryChargeStatusRequest;
import ble.QueryChargeStatusResponse;
import ble.QueryDeviceSystemInfoResponse;
import ble.QueryDipSwitchConfigurationResponse;
import ble.QueryNetworkStatusResponse;
import ble.RemoteUpgradeWithUpgradePackageRequest;
import ble.SetChargingModeRequest;
import ble.StartChargeRequest;
import ble.StatusCode;
import ble.StopChargeRequest;
import ble.StopChargeResponse;

import kotlin.Unit;

import app.bluetooth.scan.BleScannerBase;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import kotlin.jvm.functions.Function1;

import java.util.Set;

/** Facade over the Bluetooth connection manager and scanner. */
public final class BluetoothBridge {
    /**
     * The only instance, since the constructor is private; it holds no state of its own.
     */
    public static final BluetoothBridge INSTANCE = new BluetoothBridge();

    private BluetoothBridge() {
        super();
    }

    /** Default parameter wrapper for [connectDevice]; a set bit in the mask selects the default for that argument. */
    public static void connectDevice$default(BluetoothBridge bridge, String name, String address, int clientId,
            ConnectListener connectListener, CDBleConnectOptions connectOptions, byte[] firstBytes, byte[] secondBytes,
            int mask, Object marker) {
        // Only bits 4, 0x10, 0x20 and 0x40 are tested; name, address and listener are always
        // passed through, and marker is ignored. For example, mask 0x60 sends null for both byte
        // arrays and keeps clientId and connectOptions as given, while mask 0x14 sends clientId 0
        // and the defaults() options.
        bridge.connectDevice(name, address, (mask & 4) != 0 ? 0 : clientId, connectListener,
                (mask & 0x10) != 0 ? CDBleConnectOptions.Companion.defaults() : connectOptions,
                (mask & 0x20) != 0 ? null : firstBytes, (mask & 0x40) != 0 ? null : secondBytes);
    }

    public final void connectDevice(String name, String address, int clientId, ConnectListener connectListener,
            CDBleConnectOptions connectOptions, byte[] firstBytes, byte[] secondBytes) {
        // All seven arguments go to the manager unchanged, in the same order; the mask-based
        // defaults exist only in the wrapper above.
        BleConnectionManager.INSTANCE.connect(name, address, clientId, connectListener, connectOptions, firstBytes,
                secondBytes);
    }

    public final void disconnectDevice() {
        BleConnectionManager.INSTANCE.disconnect();
    }

    /**
     * Returns the boxed value reported by the client; the manager's current client answers, not
     * the scanner.
     */
    public final Boolean isConnected() {
        return BleConnectionManager.INSTANCE.getClient().isConnected();
    }

    /**
     * Despite the method name, this asks the client for the charging schedule (first format); the
     * answer comes back through onResponse.
     */
    public final void sendSettingsRequest(final ChargingScheduleRequest request,
            final Function1<? super BleResponse<ChargingScheduleResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().requestChargingSchedule(request, onResponse);
    }

    /**
     * Sends the second-format charging schedule request; the V2 request and response types must be
     * used together.
     */
    public final void sendPacketRequest(final ChargingScheduleV2Request request,
            final Function1<? super BleResponse<ChargingScheduleV2Response>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().requestChargingScheduleV2(request, onResponse);
    }

    /**
     * Configures the nearby-authorization setting on the device, whatever the method name
     * suggests.
     */
    public final void sendStatusRequest(final ConfigureBluetoothNearbyAuthRequest request,
            final Function1<? super BleResponse<ConfigureBluetoothNearbyAuthResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().configureBluetoothNearbyAuth(request, onResponse);
    }

    public final void sendConfigRequest(final DeviceConfigRequest request,
            final Function1<? super BleResponse<StatusCode>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().configureDevice(request, onResponse);
    }

    /**
     * Sends a DIP switch configuration; the callback receives only a StatusCode.
     */
    public final void sendFirmwareRequest(final ConfigureDipSwitchRequest request,
            final Function1<? super BleResponse<StatusCode>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().configureDipSwitch(request, onResponse);
    }

    /**
     * Sends Wi-Fi settings to the device; the callback receives only a StatusCode.
     */
    public final void sendTimeRequest(final ConfigureWifiRequest request,
            final Function1<? super BleResponse<StatusCode>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().configureWifi(request, onResponse);
    }

    public final void resetAdapter() {
        BleConnectionManager.INSTANCE.getClient().reset();
    }

    public final Set<BluetoothDevice> getPairedDevices() {
        return BleScannerBase.Companion.getInstance().getBondedDevices();
    }

    public final boolean isBluetoothEnabled() {
        try {
            // Looked up on every call, so a change in the adapter's state is seen at once.
            BluetoothAdapter adapter = AppContextHolder.INSTANCE.getBluetoothAdapter();
            if (adapter != null && adapter.isEnabled()) {
                return true;
            }
        } catch (Exception e) {
            // A failing adapter lookup counts as disabled.
        }
        // Reached when the adapter is null, is switched off, or its lookup threw.
        return false;
    }

    public final void stopScan() {
        BleScannerBase.Companion.getInstance().stopScan();
    }

    /**
     * Asks the connection client rather than the scanner that addScanListener and stopScan use, so
     * the two sources could disagree.
     */
    public final Boolean isScanning() {
        return BleConnectionManager.INSTANCE.getClient().isScanning();
    }

    /**
     * Queries the nearby-authorization setting; no version value is requested here.
     */
    public final void getVersion(final Function1<? super BleResponse<QueryBluetoothNearbyAuthResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().queryBluetoothNearbyAuth(onResponse);
    }

    public final void readDeviceInfo(final QueryChargeStatusRequest request,
            final Function1<? super BleResponse<QueryChargeStatusResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().queryChargeStatus(request, onResponse);
    }

    public final void querySystemInfo(final Function1<? super BleResponse<QueryDeviceSystemInfoResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().queryDeviceSystemInfo(onResponse);
    }

    /**
     * Returns the DIP switch configuration through the callback.
     */
    public final void getFirmwareInfo(final Function1<? super BleResponse<QueryDipSwitchConfigurationResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().queryDipSwitchConfiguration(onResponse);
    }

    /**
     * Returns the device's network status through the callback.
     */
    public final void getSignalStrength(final Function1<? super BleResponse<QueryNetworkStatusResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().queryNetworkStatus(onResponse);
    }

    public final void remoteUpgradeWithUpgradePackage(final RemoteUpgradeWithUpgradePackageRequest request,
            final Function1<? super BleResponse<CDBleUpgradeResult>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().remoteUpgradeWithUpgradePackage(request, onResponse);
    }

    /** Drops the callbacks of a running firmware upgrade. */
    public final void release() {
        BleConnectionManager.INSTANCE.getClient().release();
    }

    public final Boolean isPairingEnabled() {
        return BleConnectionManager.INSTANCE.getClient().isPairingEnabled();
    }

    /**
     * Sets the charging mode on the device; no pairing call is made.
     */
    public final void startPairing(final SetChargingModeRequest request,
            final Function1<? super BleResponse<StatusCode>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().setChargingMode(request, onResponse);
    }

    public final void startCharge(final StartChargeRequest request,
            final Function1<? super BleResponse<StatusCode>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().startCharge(request, onResponse);
    }

    /**
     * Registers with the scanner singleton; no matching removal method is exposed here.
     */
    public final void addScanListener(ScanListener listener) {
        BleScannerBase.Companion.getInstance().addScanListener(listener);
    }

    /**
     * Unlike the other charge commands, the callback receives a StopChargeResponse rather than a
     * bare StatusCode.
     */
    public final void stopCharge(final StopChargeRequest request,
            final Function1<? super BleResponse<StopChargeResponse>, Unit> onResponse) {
        BleConnectionManager.INSTANCE.getClient().stopCharge(request, onResponse);
    }
}
