/*
 * Translates BLE scan failures into error codes that carry readable messages.
 */
package ble

import android.bluetooth.le.ScanCallback

enum class ScanErrorCode(val code: Int, val message: String) {
    /**
     * No ScanCallback code maps here in fromCode, so this value is reached only when it is named
     * directly.
     */
    BLE_SCANNER_UNAVAILABLE(
        0x1000,
        "Bluetooth LE scanner is unavailable on your device."
    ),
    ALREADY_STARTED(
        0x2000,
        "Fails to start scan as BLE scan with the same settings is already started by the app."
    ),
    APPLICATION_REGISTRATION_FAILED(
        0x3000,
        "Fails to start scan as app cannot be registered."
    ),
    INTERNAL_ERROR(
        0x4000,
        "Fails to start scan due an internal error."
    ),
    FEATURE_UNSUPPORTED(
        0x5000,
        "Fails to start power optimized scan as this feature is not supported."
    ),
    /**
     * Serves as the fallback for any code that fromCode does not recognise.
     */
    UNKNOWN(39321, "Unknown reason");

    companion object {
        // Maps a ScanCallback failure code to the matching error
        fun fromCode(code: Int) = when(code) {
            // Only these four ScanCallback constants are matched, and every other value becomes
            // UNKNOWN.
            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> ALREADY_STARTED
            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> APPLICATION_REGISTRATION_FAILED
            ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> INTERNAL_ERROR
            ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> FEATURE_UNSUPPORTED
            else -> UNKNOWN
        }
    }
}
