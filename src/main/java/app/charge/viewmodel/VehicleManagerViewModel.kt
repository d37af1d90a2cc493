/*
 * Manages the vehicle list screen: it reads the toAdd and isForceDefault arguments from
 * SavedStateHandle into the first UI state, then keeps the list in step with the repository. In
 * init, a collector on the repository's vehicleList flow starts first, and the first load is asked
 * for after it. refresh and deleteVehicle only change isLoading and start repository work. List
 * contents, or a failure, reach the state only through that collector.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import K1.VehicleManagerRepository

class VehicleManagerViewModel(
    private val vehicleManagerRepository: VehicleManagerRepository,
    state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Assigned in init, because the first value needs the saved arguments.
     */
    private val mutableState: MutableStateFlow<VehicleManagerUiState>

    val state: StateFlow<VehicleManagerUiState>

    init {
        // A key that is absent from the handle gives null.
        val isForceDefaultArg: Boolean? = state["isForceDefault"]
        val toAdd: Boolean? = state["toAdd"]
        mutableState = MutableStateFlow(
            VehicleManagerUiState(
                toAdd = toAdd, isForceDefault = isForceDefaultArg
            )
        )
        this.state = mutableState.asStateFlow()
        viewModelScope.launch {
            // A null emission is skipped, so the last list or failure stays in the state.
            vehicleManagerRepository.vehicleList.collect { result ->
                if (result == null) return@collect
                try {
                    val vehicleList = result.getOrThrow()
                    mutableState.update { it.copy(vehicleList = Result.success(vehicleList)) }
                } catch (e: Exception) {
                    if (e is ApiException) {
                        setMessage(e.errorMessage)
                    } else {
                        e.printStackTrace()
                        handleError(e)
                    }
                    mutableState.update { it.copy(vehicleList = Result.failure(Exception())) }
                }
            }
        }
        // Loads the list on creation. Results reach the UI through the vehicleList collector,
        // not through refresh.
        refresh()
    }

    private fun setNotLoading() {
        mutableState.update {
            it.copy(isLoading = false)
        }
    }

    private fun setLoading() {
        mutableState.update {
            it.copy(isLoading = true)
        }
    }

    /**
     * Also clears toAdd, so the add-vehicle request is not acted on again.
     */
    fun clearError() {
        mutableState.update {
            it.copy(toAdd = null, isLoading = false)
        }
    }

    fun deleteVehicle(vehicleId: Int) {
        viewModelScope.launch {
            setLoading()
            try {
                val result = vehicleManagerRepository.deleteVehicle(vehicleId)
                result.getOrThrow()
            } catch (e: Exception) {
                if (e is ApiException) {
                    setMessage(e.errorMessage)
                } else {
                    e.printStackTrace()
                    handleError(e)
                }
            }
            // Runs whether or not the delete failed, so the list is always reloaded; refresh's
            // setNotLoading ends the loading state started above.
            refresh()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            setLoading()
            // The return value is not used, and the new list arrives through the vehicleList
            // collector set up in init.
            vehicleManagerRepository.getVehicleList()
            setNotLoading()
        }
    }
}
