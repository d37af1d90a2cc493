package ble

/**
 * Functions of the charger to switch on or off (0xCE).
 */
data class DeviceConfigRequest(
    val enable4G: Boolean,
    val enableWifi: Boolean,
    val enableNFC: Boolean,
    val enableLAN: Boolean,
    val enableFaultLight: Boolean,
    val enableLoopSelfCheck: Boolean
)
