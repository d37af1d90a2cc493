package ble

/**
 * Data of an answer that only tells success or failure, e.g. start charge or configure Wi-Fi.
 * [code] is a ResultType code such as START_CHARGE_SUCCESS.
 */
data class StatusCode(val code: Int)
