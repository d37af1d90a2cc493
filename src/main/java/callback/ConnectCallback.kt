package callback

import bledevice.CdBleDevice

/**
 * Told by a device when its connection sequence ends: [onConnected] after authentication and the
 * system info query, [onFailure] with a ProtocolCode otherwise.
 */
interface ConnectCallback {
    fun onConnected(device: CdBleDevice)

    fun onFailure(code: Int)
}
