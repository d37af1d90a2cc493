/*
 * Collects device-list results into the devices field of the UserViewModel state.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeviceListCollector(val model: UserViewModel) :
    FlowCollector<Result<List<AbbDevice>>?> {
    override suspend fun emit(value: Result<List<AbbDevice>>?) {
        // A null emission leaves the state untouched.
        value ?: return
        try {
            // getOrThrow throws on a failed result, which skips the update and keeps the previous
            // devices list.
            val devices = value.getOrThrow()
            model._uiState.update {
                it.copy(devices = devices)
            }
        } catch (e: Exception) {
            // no-op
        }
    }
}
