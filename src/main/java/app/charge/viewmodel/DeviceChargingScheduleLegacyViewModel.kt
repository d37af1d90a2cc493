/*
 * Keeps the editing state for one device's legacy charging schedule, which is a single start and
 * end time. The device comes from saved state, and the current schedule is loaded from it as soon
 * as the view model is created. The time setters check the two times against each other. Adding a
 * schedule writes an enabled routine, reads the configuration back and reports whether the device
 * now matches the chosen times. The clear methods reset one-shot result fields after the UI has
 * handled them.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DeviceChargingScheduleLegacyViewModel(
    private val deviceChargingConfigurationRepository: ChargingScheduleService,
    state: SavedStateHandle
) : BaseViewModel() {

  /**
   * Only the device is seeded, read from the "device" key. If that key is missing, the device is
   * null and both the query and the add quietly do nothing.
   */
  private val _uiState = MutableStateFlow(
      DeviceChargingScheduleLegacyUiState(device = state.get<AbbDevice>("device"))
  )
  val uiStateFlow = _uiState.asStateFlow()

  init {
    // Runs the first load at construction, so the screen starts in the loading state whenever a
    // device is present.
    queryDeviceChargingConfiguration()
  }

  /**
   * Plain equality, so two null times also count as equal.
   */
  private fun areTimesEqual(time: LocalTime?, time1: LocalTime?): Boolean {
    return time == time1
  }

  /**
   * Only the empty-range result is reset; times and the other flags keep their values.
   */
  fun clearSelection() {
    _uiState.update {
      it.copy(
          resultHasEmptyTimeRange = null,
      )
    }
  }

  fun setStartTime(time: LocalTime) {
    // Compared against the end time before this update. For example, with the end at 08:00,
    // picking 08:00 as the start disables confirm and emits a duplicate result.
    val isEqual = areTimesEqual(time, _uiState.value.endTime)
    _uiState.update {
      // Confirm needs an end time that is already chosen and differs from the new start.
      it.copy(
          startTime = time,
          shouldEnableConfirmButton = !isEqual && _uiState.value.endTime != null,
          // A fresh value each time so that repeated duplicates are still emitted
          resultHasDuplicatedTimeRange = if (isEqual) Result.success(Any()) else null
      )
    }
  }

  fun setEndTime(time: LocalTime) {
    // Mirrors the start-time setter, checked against the start time already held.
    val isEqual = areTimesEqual(_uiState.value.startTime, time)
    _uiState.update {
      it.copy(
          endTime = time,
          shouldEnableConfirmButton = !isEqual && _uiState.value.startTime != null,
          resultHasDuplicatedTimeRange = if (isEqual) Result.success(Any()) else null
      )
    }
  }

  /**
   * Nothing happens unless the start time, end time and device are all set.
   */
  fun addChargingSchedule() {
    viewModelScope.launch {
      _uiState.value.startTime?.let { startTime ->
        _uiState.value.endTime?.let { endTime ->
          if (areTimesEqual(startTime, endTime)) {
            _uiState.update {
              it.copy(
                  resultHasDuplicatedTimeRange = Result.success(Any())
              )
            }
            return@launch
          }

          _uiState.value.device?.let { device ->
            flow {
              deviceChargingConfigurationRepository.configureChargingScheduleLegacy(
                  device,
                  AbbChargingScheduleLegacy(
                      status = AbbChargingScheduleLegacy.Status.ENABLE,
                      routine = AbbChargingScheduleLegacy.Routine(
                          startTime = startTime,
                          endTime = endTime
                      )
                  ),
                  1,
                  AUTO
              )
              // The read-back waits a fixed 3000 ms, so loading stays true for at least that long.
              delay(3000)
              emit(
                  deviceChargingConfigurationRepository.queryDeviceConfiguration(
                      device,
                      setOf(
                          AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy()
                      ),
                      1,
                      true,
                      AUTO
                  )
              )
            }.onStart {
              _uiState.update { it.copy(isLoading = true) }
            }.onCompletion {
              _uiState.update { it.copy(isLoading = false) }
            }.catch { e ->
              _uiState.update { it.copy(isLoading = false) }
              // Exceptions clear loading and go to handleError, and no add result is set.
              handleError(e)
            }.collect { configuration ->
              configuration.onSuccess { deviceConfiguration ->
                _uiState.update {
                  // The result is true only if the read-back schedule is ENABLE and its times
                  // equal the state's current times, read here rather than the captured ones. A
                  // null configuration or any mismatch gives success(false).
                  it.copy(
                      resultAddChargingSchedule = Result.success(
                          deviceConfiguration?.chargingSchedulesLegacy?.schedule?.status == AbbChargingScheduleLegacy.Status.ENABLE
                              && deviceConfiguration?.chargingSchedulesLegacy?.schedule?.routine?.startTime == _uiState.value.startTime
                              && deviceConfiguration?.chargingSchedulesLegacy?.schedule?.routine?.endTime == _uiState.value.endTime
                      )
                  )
                }
              }.onFailure {
                // A failed read-back goes to handleError and leaves the add result unchanged.
                handleError(it)
              }
            }
          }
        }
      }
    }
  }

  fun queryDeviceChargingConfiguration() {
    viewModelScope.launch {
      _uiState.value.device?.let {
        flow {
          emit(
              deviceChargingConfigurationRepository.queryDeviceConfiguration(
                  it,
                  setOf(
                      AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy()
                  ),
                  1,
                  true,
                  AUTO
              )
          )
        }.onStart {
          _uiState.update { it.copy(isLoading = true) }
        }.onCompletion {
          _uiState.update { it.copy(isLoading = false) }
        }.catch { e ->
          _uiState.update {
            // Unlike the add path, a thrown error is also stored as the query result.
            it.copy(isLoading = false, resultQueryDeviceChargingConfiguration = Result.failure(e))
          }
          handleError(e)
        }.collect { config ->
          val status = config.getOrNull()?.chargingSchedulesLegacy?.schedule?.status
          _uiState.update {
            // Times are kept for every status except DISABLE, including a null status. A failed
            // query therefore clears both times.
            val startTime = if (status != AbbChargingScheduleLegacy.Status.DISABLE) {
              config.getOrNull()?.chargingSchedulesLegacy?.schedule?.routine?.startTime
            } else {
              null
            }
            val endTime = if (status != AbbChargingScheduleLegacy.Status.DISABLE) {
              config.getOrNull()?.chargingSchedulesLegacy?.schedule?.routine?.endTime
            } else {
              null
            }
            // Confirm is enabled only for two loaded times that differ; for example, 22:00 to
            // 06:00 enables it.
            it.copy(
                startTime = startTime,
                endTime = endTime,
                shouldEnableConfirmButton = startTime != null && endTime != null && !areTimesEqual(startTime, endTime),
                resultQueryDeviceChargingConfiguration = config
            )
          }

        }

      }
    }
  }

  /**
   * Called once the UI has consumed the add result, so the result is not shown again.
   */
  fun clearStatus() {
    _uiState.update {
      it.copy(resultAddChargingSchedule = null)
    }
  }

  /**
   * Only the duplicate flag is reset; the chosen times stay.
   */
  fun clearSchedule() {
    _uiState.update {
      it.copy(resultHasDuplicatedTimeRange = null)
    }
  }

  companion object {

  }
}
