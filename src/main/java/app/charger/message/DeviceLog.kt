package app.charger.message

/**
 * One entry of a device log answer (0xBD).
 */
data class DeviceLog(
    val serialNumber: Int,
    val type: Int,
    val code: Int,
    val latestTimestamp: Short,
    val firstTimestamp: Short
)
