/*
 * Holds the add-vehicle form: its field values, whether the form may be submitted, a loading flag,
 * a forced-default flag, and the submit outcome, where null means not yet submitted.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbVehicleType

data class VehicleManagerAddDetailsUiState(
    val forceDefault: Boolean = false,
    val isLoading: Boolean = false,
    val licensePlate: String? = null,
    val brand: String? = null,
    val capacity: Int? = null,
    val type: AbbVehicleType? = null,
    val isDefault: Boolean? = null,
    val canSubmit: Boolean = false,
    val resultSubmit: Boolean? = null,
)
