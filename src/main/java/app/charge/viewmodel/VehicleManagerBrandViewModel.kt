/*
 * Loads vehicle brands and exposes them, grouped by initial letter, through a read-only StateFlow.
 * Creating the view model runs refresh, which sets isLoading around one suspend fetch in
 * viewModelScope. brandSortList stores either the grouped list or a failure, as a Result.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import K1.VehicleManagerRepository
import app.charge.exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleManagerBrandViewModel(
    private val vehicleManagerRepository: VehicleManagerRepository,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(VehicleManagerBrandUiState())
    /**
     * Fixed A–Z order for the grouping. A brand whose initial starts with any other character,
     * lowercase included, lands in no group.
     */
    private val alphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toList()

    val uiState: StateFlow<VehicleManagerBrandUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    private fun showLoading() = mutableState.update {
        it.copy(isLoading = true)
    }

    private fun hideLoading() = mutableState.update {
        it.copy(isLoading = false)
    }

    private suspend fun refreshBrandList() {
        try {
            // Example for the grouping below: initials A, C, A give [[first, third], [second]].
            // Letters that have no brand are dropped, and brands with a null initial are skipped.
            val list = vehicleManagerRepository.getVehicleBrandList().getOrThrow()
            // Group brands by the first character of their initial, in alphabetical order
            val sortList = alphabet.mapNotNull { c ->
                list.filter { it.initial?.toCharArray()?.get(0) == c }.takeIf { it.isNotEmpty() }
            }
            mutableState.update {
                it.copy(
                    brandSortList = Result.success(sortList)
                )
            }
        } catch (e: Exception) {
            when (e) {
                is ApiException -> setMessage(e.errorMessage())
                else -> e.printStackTrace().also { handleError(e) }
            }
            // The stored failure wraps a new empty Exception, not the caught one, so observers
            // only learn that the load failed.
            mutableState.update {
                it.copy(
                    brandSortList = Result.failure(Exception())
                )
            }
        }
    }

    /**
     * Each call launches its own coroutine, so calling it again reloads the list.
     */
    fun refresh() {
        viewModelScope.launch {
            showLoading()
            refreshBrandList()
            hideLoading()
        }
    }
}
