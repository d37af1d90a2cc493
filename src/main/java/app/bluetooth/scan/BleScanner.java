/*
 * Runs a Bluetooth LE scan for one listener at a time and handles each callback on its own handler
 * thread. startScan stores the listener and calls beginScan, which starts that thread and then the
 * platform scan with this class's callback. The callback posts each result or failure onto the
 * thread; there, results go to the listener and their raw advertisement bytes go into the shared
 * AppContextHolder map. The listener field doubles as the "scan running" flag, so stopScanning, a
 * scan failure or a startScan exception must go through clearScanState before the next start can
 * succeed.
 */
package app.bluetooth.scan;

import appcontext.AppContextHolder;

import ble.listener.ScanListener;

import ble.CDBleScanResult;
import ble.ScanErrorCode;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.SetsKt;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BleScanner extends BleScannerBase {
    /**
     * Non-null only while a scan is active; startScan answers a second start with ALREADY_STARTED
     * until clearScanState sets this back to null.
     */
    private ScanListener listener;
    /**
     * Each callback only logs and then posts its work to scanHandler; if the handler is already
     * gone, the event is dropped.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        // Maps the raw platform error code to a ScanErrorCode and reports it only if a listener is
        // still registered.
        private static final void notifyScanFailed(BleScanner scanner, int errorCode) {
            ScanListener scanListener = scanner.listener;
            if (scanListener == null) {
                return;
            }
            scanListener.onError(ScanErrorCode.Companion.fromCode(errorCode));
        }

        private static final void notifyScanResult(ScanResult scanResult, BleScanner scanner) {
            if (scanResult == null) {
                return;
            }
            ScanListener scanListener = scanner.listener;
            if (scanListener != null) {
                CDBleScanResult result = new CDBleScanResult(scanResult.getDevice().getName(), scanResult.getDevice().getAddress(), scanResult.getScanRecord());
                scanListener.onScanResult(result);
            }
            // The bytes are stored even when no listener is set, keyed by device address, so a
            // later result from the same address overwrites the earlier entry.
            AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
            Map<String, byte[]> scanRecords = appContextHolder.getScanRecords();
            String address = scanResult.getDevice().getAddress();
            ScanRecord scanRecord = scanResult.getScanRecord();
            byte[] bytes;
            // A missing record or missing byte array is stored as an empty array, never as null.
            if (scanRecord == null || (bytes = scanRecord.getBytes()) == null) {
                bytes = new byte[0];
            }
            scanRecords.put(address, bytes);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged, never forwarded to the listener or recorded in the
            // map.
            Logger logger = Logger.INSTANCE;
            logger.info(BleScannerBase.Companion.getTag(), "onBatchScanResults: results=" + results, null);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger logger = Logger.INSTANCE;
            logger.info(BleScannerBase.Companion.getTag(), "onScanFailed: errorCode=" + errorCode, null);
            Handler handler = BleScanner.this.scanHandler;
            if (handler == null) {
                return;
            }
            final BleScanner bleScanner = BleScanner.this;
            // Clearing comes after delivery because clearScanState nulls the listener; it also
            // removes results still queued on the handler, so those are never delivered.
            handler.post(() -> {
                notifyScanFailed(bleScanner, errorCode);
                bleScanner.clearScanState();
            });
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            Logger logger = Logger.INSTANCE;
            logger.info(BleScannerBase.Companion.getTag(), "onScanResult: callbackType=" + callbackType + " result=" + result, null);
            Handler handler = BleScanner.this.scanHandler;
            if (handler == null) {
                return;
            }
            final BleScanner bleScanner = BleScanner.this;
            handler.post(() -> notifyScanResult(result, bleScanner));
        }
    };
    private Handler scanHandler;
    private HandlerThread scanThread;

    /**
     * Dropping the listener re-enables startScan, removing callbacks discards queued work, and the
     * thread is asked to quit.
     */
    private final void clearScanState() {
        this.listener = null;
        Handler handler = this.scanHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = this.scanThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        // With the handler null, any later platform callback returns early instead of posting to a
        // finished thread.
        this.scanHandler = null;
        this.scanThread = null;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Set<BluetoothDevice> getBondedDevices() {
        Set<BluetoothDevice> bondedDevices = null;
        BluetoothAdapter adapter = null;
        try {
            Result.Companion companion = Result.Companion;
            // Any exception here is swallowed, leaving adapter null and taking the empty-set path
            // below.
            adapter = AppContextHolder.INSTANCE.getBluetoothAdapter();
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
        }
        Logger logger = Logger.INSTANCE;
        if (adapter == null) {
            logger.error(BleScannerBase.Companion.getTag(), "getBondedDevices: adapter null", null);
            // This path never returns null and falls back to an empty set instead.
            return SetsKt.emptySet();
        }
        try {
            // A throwing lookup leaves bondedDevices null, which the return below turns into an
            // empty set.
            bondedDevices = adapter.getBondedDevices();
        } catch (Throwable th2) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th2);
        }
        logger.debug(BleScannerBase.Companion.getTag(), "getBondedDevices: " + bondedDevices, null);
        // A null or failed bonded-device lookup also falls back to an empty set.
        return bondedDevices == null ? SetsKt.emptySet() : bondedDevices;
    }

    @Override
    public void startScan(ScanListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        try {
            BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (bluetoothLeScanner == null) {
                listener.onError(ScanErrorCode.BLE_SCANNER_UNAVAILABLE);
                return;
            }
            // Checked after the scanner lookup, so a missing scanner is reported as
            // BLE_SCANNER_UNAVAILABLE even while a scan is running.
            if (this.listener != null) {
                listener.onError(ScanErrorCode.ALREADY_STARTED);
                return;
            }
            // Set before beginScan so that beginScan can call onScanStarted on it.
            this.listener = listener;
            beginScan(bluetoothLeScanner);
        } catch (Exception exception) {
            Logger.INSTANCE.error(BleScannerBase.Companion.getTag(), "startScan: ", exception);
            listener.onError(ScanErrorCode.UNKNOWN);
            // Resets the listener stored above so a later startScan is not rejected as already
            // started.
            clearScanState();
        }
    }

    @Override
    public void stop() {
        stopScanning();
    }

    public ScanSettings createScanSettings() {
        ScanSettings scanSettingsBuild = new ScanSettings.Builder().setScanMode(2).build();
        Intrinsics.checkNotNullExpressionValue(scanSettingsBuild, "build(...)");
        return scanSettingsBuild;
    }

    public void beginScan(BluetoothLeScanner scanner) {
        Intrinsics.checkNotNullParameter(scanner, "scanner");
        // The thread and handler must exist before scanner.startScan, because callbacks that find
        // no handler are dropped.
        HandlerThread thread = new HandlerThread(BleScannerBase.class.getSimpleName());
        this.scanThread = thread;
        thread.start();
        HandlerThread handlerThread = this.scanThread;
        this.scanHandler = new Handler(handlerThread.getLooper());
        // onScanStarted runs on the caller's thread, before the platform scan is started.
        ScanListener scanListener = this.listener;
        if (scanListener != null) {
            scanListener.onScanStarted();
        }
        AppContextHolder.INSTANCE.setScanStartTime(SystemClock.elapsedRealtime());
        // An empty filter list puts no filter on the platform scan.
        scanner.startScan(kotlin.collections.CollectionsKt.emptyList(), createScanSettings(), this.scanCallback);
    }

    public void stopScanning() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner bluetoothLeScanner = defaultAdapter.getBluetoothLeScanner();
            // Without a scanner nothing is stopped; a registered listener gets an error instead of
            // onScanStopped.
            if (bluetoothLeScanner == null) {
                ScanListener scanListener = this.listener;
                if (scanListener == null) {
                    return;
                }
                scanListener.onError(ScanErrorCode.BLE_SCANNER_UNAVAILABLE);
                return;
            }
            bluetoothLeScanner.stopScan(this.scanCallback);
            ScanListener scanListener2 = this.listener;
            if (scanListener2 != null) {
                // Called before the finally block clears the listener.
                scanListener2.onScanStopped();
            }
        } finally {
            // Runs on every path, including the early returns and any exception, so the next
            // startScan is never blocked.
            clearScanState();
        }
    }
}
