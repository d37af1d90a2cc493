/*
 * Vehicle brand screen state: a loading flag plus a Result of nested brand lists, null until set.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbVehicleBrand

data class VehicleManagerBrandUiState(
    val isLoading: Boolean=false,

    val brandSortList: Result<List<List<AbbVehicleBrand>>>? = null
)
