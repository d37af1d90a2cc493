/*
 * Loads vehicle brands as soon as the view model is created and groups them by initial letter for
 * display. refresh launches a coroutine that sets isLoading, fetches the brands, stores them, and
 * clears isLoading. brands holds either a success with the per-letter groups in alphabetical order
 * or a failure.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbVehicleBrand
import exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.VehicleRepository
import uistate.VehicleManagerBrandState

class VehicleManagerBrandViewModel(private val vehicleManagerRepository: VehicleRepository) :
    BaseViewModel() {

    private val mutableState = MutableStateFlow(VehicleManagerBrandState())
    /**
     * Fixes the order of the groups; a brand whose initial starts with anything outside A to Z,
     * such as a digit or a lowercase letter, falls into no group and is dropped.
     */
    private val alphabet = ('A'..'Z').toList()
    val state = mutableState.asStateFlow()

    init {
        this.refresh()
    }

    private fun showLoading() {
        this.mutableState.update { it.copy(isLoading = true) }
    }

    private fun hideLoading() {
        this.mutableState.update { it.copy(isLoading = false) }
    }

    private suspend fun refreshI() {
        try {
            // getOrThrow turns a failed Result into an exception, which the catch below handles.
            val listOfBrands: List<AbbVehicleBrand> = vehicleManagerRepository.getBrands().getOrThrow()
            // One group per letter, holding the brands whose initial starts with it; empty groups are dropped
            val viewListOfBrands =
                alphabet.map { char -> listOfBrands.filter { it.initial?.get(0)?.equals(char) == true } }
                    .filter { it.isNotEmpty() }
            mutableState.update { it.copy(brands = Result.success(viewListOfBrands)) }
        } catch (e: Exception) {
            if (e is ApiException) showError(e.error) else {
                e.printStackTrace()
                handleError(e)
            }
            // The stored failure wraps a new, empty Exception; the error details reach only
            // showError or handleError.
            mutableState.update { it.copy(brands = Result.failure(Exception())) }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            refreshI()
            // refreshI catches its own exceptions, so isLoading is cleared after failures too.
            hideLoading()
        }
    }
}
