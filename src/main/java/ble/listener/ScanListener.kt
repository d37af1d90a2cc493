package ble.listener

import ble.CDBleScanResult
import ble.ScanErrorCode

/**
 * Receives the events of one scan.
 */
interface ScanListener {
    fun onScanStarted()

    fun onScanStopped()

    fun onScanResult(result: CDBleScanResult)

    fun onError(error: ScanErrorCode)
}
