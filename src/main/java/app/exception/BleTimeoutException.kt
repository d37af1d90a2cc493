package app.exception

/**
 * A BLE command got no answer in time.
 */
class BleTimeoutException : Exception("BLE command timed out")
