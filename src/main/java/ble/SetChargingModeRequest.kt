/*
 * Requests a charging mode with start and end times given as unsigned hour and minute bytes.
 */
package ble

data class SetChargingModeRequest(
    val chargingMode: ChargingMode,
    val startHour: UByte,
    val startMinutes: UByte,
    val endHour: UByte,
    val endMinutes: UByte
) {
    enum class ChargingMode {
        IMMEDIATE,
        ECONOMY,
        SCHEDULED
    }
}
