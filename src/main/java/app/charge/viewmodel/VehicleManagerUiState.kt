/*
 * Immutable state for a vehicle list screen, starting in loading with no list or flags set.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbVehicleInfo

data class VehicleManagerUiState(
    val isLoading: Boolean = true,
    val vehicleList: Result<List<AbbVehicleInfo>>? = null,
    val toAdd: Boolean? = null,
    val isForceDefault: Boolean? = null
)
