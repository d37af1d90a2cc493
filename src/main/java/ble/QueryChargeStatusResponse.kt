package ble

import app.protocol.ProtocolCode

/**
 * Answer to a charge status query (0xB5). [chargeStatus] is a ProtocolCode charging status code
 * (0 when unknown); [chargeStatusInfo] is set while charging, [faultInfo] on a failure.
 */
data class QueryChargeStatusResponse(
    val chargeStatus: Int,
    val port: Int,
    val chargeStatusInfo: ChargeStatusInfo?,
    val faultInfo: FaultInfo?
) {
    data class ChargeStatusInfo(
        val phaseLineType: Int,
        val chargeCurrentL1: Float,
        val chargeVoltageL1: Float,
        val chargeCurrentL2: Float,
        val chargeVoltageL2: Float,
        val chargeCurrentL3: Float,
        val chargeVoltageL3: Float,
        val chargePowerL1: Float,
        val chargePowerL2: Float,
        val chargePowerL3: Float,
        val chargePower: Float,
        val chargeElectricity: Float,
        val chargeDuration: Int,
        val chargeOrderSeq: String?,
        val ratedCurrent: Int
    )

    data class FaultInfo(
        val faultCodes: List<ProtocolCode>
    )
}
