/*
 * Resets the repository's state flow to null whenever false is collected, and ignores true values.
 */
package app.charge.configuration

import kotlinx.coroutines.flow.FlowCollector

internal class ChargingScheduleSyncCollector(
    private val repository: DeviceChargingConfigurationRepositoryImpl
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {

            repository.stateFlow.emit(null)
        }
    }
}
