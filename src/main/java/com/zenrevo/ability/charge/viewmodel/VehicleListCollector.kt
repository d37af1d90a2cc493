/*
 * Collects vehicle-list results into the vehicles field of the UserViewModel state.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbVehicleInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VehicleListCollector(val model: UserViewModel) :
    FlowCollector<Result<List<AbbVehicleInfo>>?> {
    override suspend fun emit(value: Result<List<AbbVehicleInfo>>?) {
        // Null emissions are skipped.
        value ?: return
        try {
            // getOrThrow throws on failure, and the catch swallows it, so the previous vehicles
            // list stays in the state.
            val vehicles = value.getOrThrow()
            model._uiState.update {
                it.copy(vehicles = vehicles)
            }
        } catch (e: Exception) {
            // no-op
        }
    }
}
