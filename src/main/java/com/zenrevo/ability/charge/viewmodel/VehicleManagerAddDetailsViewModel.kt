/*
 * Holds the add-vehicle form in a state flow and sends it to the repository. Each setter copies
 * one field into the state and then recomputes isValid. submit launches a coroutine that raises
 * isSubmitting, calls addVehicle, records isSuccess as true or false, and then lowers
 * isSubmitting. reset returns isSuccess to null.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbVehicleType
import exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.VehicleRepository
import uistate.VehicleManagerAddDetailsState

class VehicleManagerAddDetailsViewModel(private val vehicleManagerRepository: VehicleRepository) :
    BaseViewModel() {

    /**
     * Only this class writes the state; callers get a read-only view through state.
     */
    private val mutableState = MutableStateFlow(VehicleManagerAddDetailsState())
    val state = mutableState.asStateFlow()

    private fun updateValidity() {
        mutableState.update { it.copy(isValid = isFormValid()) }
    }

    /**
     * Only the plate and the type decide validity, so brand, seats and confirmation never change
     * it; for example, plate "AB123" with no type stays invalid.
     */
    private fun isFormValid(): Boolean =
        !state.value.licensePlate.isNullOrEmpty() && state.value.vehicleType != null

    private suspend fun refreshI() {
        try {
            // A missing plate or type throws inside the try, as does a failed Result through
            // getOrThrow, so every case ends in the catch with isSuccess false.
            vehicleManagerRepository.addVehicle(
                state.value.licensePlate ?: throw Exception("licensePlate null"),
                userBrand = state.value.brand,
                userSeats = state.value.seats,
                userVehicleType = state.value.vehicleType?.value ?: throw Exception("type null"),
                userConfirmed = if (state.value.isConfirmed == true) 1 else 0
            ).getOrThrow()
            mutableState.update { it.copy(isSuccess = true) }
        } catch (e: Exception) {
            // ApiException goes to showError with its error; any other exception is printed and
            // then passed to handleError.
            if (e is ApiException) showError(e.error) else {
                e.printStackTrace()
                handleError(e)
            }
            mutableState.update { it.copy(isSuccess = false) }
        }
    }

    fun setLoading(loading: Boolean) {
        mutableState.update { it.copy(isLoading = loading) }
    }

    fun submit() {
        viewModelScope.launch {
            // refreshI catches Exception itself, so the reset of isSubmitting below still runs
            // after an ordinary failure.
            mutableState.update { it.copy(isSubmitting = true) }
            refreshI()
            mutableState.update { it.copy(isSubmitting = false) }
        }
    }

    fun setBrand(brand: String) {
        mutableState.update { it.copy(brand = brand) }
        updateValidity()
    }

    fun setSeats(seats: Int?) {
        mutableState.update { it.copy(seats = seats) }
        updateValidity()
    }

    fun setConfirmed(confirmed: Boolean) {
        mutableState.update { it.copy(isConfirmed = confirmed) }
        updateValidity()
    }

    fun setLicensePlate(licensePlate: String) {
        mutableState.update { it.copy(licensePlate = licensePlate) }
        updateValidity()
    }

    fun setVehicleType(type: AbbVehicleType) {
        mutableState.update { it.copy(vehicleType = type) }
        updateValidity()
    }

    fun reset() {
        // Only isSuccess is cleared; the form fields keep their values.
        mutableState.update { it.copy(isSuccess = null) }
    }
}
