package ble.listener

import bledevice.CdBleDevice

/**
 * Result of a connect request: [onSuccess] once the device is connected and authenticated,
 * [onFailed] with a ProtocolCode otherwise.
 */
interface ConnectListener {
    fun onSuccess(device: CdBleDevice)

    fun onFailed(errorCode: Int)
}
