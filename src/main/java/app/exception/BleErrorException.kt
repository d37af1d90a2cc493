package app.exception

/**
 * A BLE command was answered with a status other than success; [code] is the ProtocolCode.
 */
class BleErrorException(val code: Int) : Exception("BLE error, code=$code")
