/*
 * Turns each device upgrade response into a Boolean? for the downstream collector. Start and
 * upload steps map to null, meaning still in progress. The two upload-complete commands map to
 * true only when the result code equals the start-upgrade success code. Any other command maps to
 * false.
 */
package app.device.firmware

import app.protocol.ResultType
import ble.BleResponse
import ble.CDBleUpgradeResult
import ble.CommandType
import kotlinx.coroutines.flow.FlowCollector

internal class StartBluetoothUpdateCollector(
    private val downstream: FlowCollector<Boolean?>,
) : FlowCollector<BleResponse<CDBleUpgradeResult>> {
    override suspend fun emit(value: BleResponse<CDBleUpgradeResult>) {
        val result =
            when (value.cmdType) {
                CommandType.LEGACY_START_REMOTE_UPGRADE -> null
                CommandType.START_REMOTE_UPGRADE -> null
                CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE -> null
                CommandType.UPLOAD_UPGRADE_PACKAGE -> null
                // A missing response compares unequal to the success code, so it yields false.
                CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE ->
                    (
                        value.response?.resultCode ==
                            ResultType.START_REMOTE_UPGRADE_SUCCESS.code
                    )
                CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE ->
                    (
                        value.response?.resultCode ==
                            ResultType.START_REMOTE_UPGRADE_SUCCESS.code
                    )
                else -> false
            }
        downstream.emit(result)
    }
}
