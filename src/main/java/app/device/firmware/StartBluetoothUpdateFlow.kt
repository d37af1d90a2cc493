/*
 * Adapts the upgrade response flow into a Boolean? flow by collecting upstream through
 * StartBluetoothUpdateCollector on each collect.
 */
package app.device.firmware

import ble.BleResponse
import ble.CDBleUpgradeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartBluetoothUpdateFlow(private val upstream: Flow<BleResponse<CDBleUpgradeResult>>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(StartBluetoothUpdateCollector(collector))
    }
}
