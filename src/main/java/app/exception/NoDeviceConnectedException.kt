package app.exception

/**
 * A BLE command was sent while no charger is connected.
 */
class NoDeviceConnectedException : Exception("No device connected")
