/*
 * Drives the charging statistics screen: one MutableStateFlow holds the UI state, and it is
 * exposed read-only as uiState. Creating the view model runs refresh, which loads the summary data
 * and then the table for the selected filter unit and period. Unit changes and period steps update
 * the state first and then refresh the table, so the table request reads the newest unit and
 * calendar. Table fetches share one job slot: each refresh cancels the running fetch and replaces
 * it, and a repeat that comes quickly is held for 500 ms.
 */
package app.charge.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.charge.statistic.ChargingStatisticSource
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilter
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilterUnit
import app.charge.exception.ApiException
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChargingStatisticViewModel(
    private val chargingStatisticRepository: ChargingStatisticSource,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(ChargingStatisticUiState())
    /**
     * Holds the running table fetch. refreshTable cancels it before starting another, so only the
     * latest request can write the table.
     */
    private var refreshJob: Job? = null
    /**
     * Elapsed-realtime stamp of the last table request. It is used only for the 500 ms throttle
     * and starts at 0.
     */
    private var lastRefreshTime = 0L
    val uiState: StateFlow<ChargingStatisticUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    private fun showLoading() = mutableState.update {
        it.copy(
            isLoading = true
        )
    }

    private fun showTableLoading() = mutableState.update {
        it.copy(
            tableLoading = true
        )
    }

    private fun hideLoading(){
        mutableState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * Clears the table spinner. It runs at the end of each table job that is not cancelled,
     * whether the fetch succeeded or failed.
     */
    private fun clearRefreshError() = mutableState.update {
        it.copy(
            tableLoading = false
        )
    }

    /**
     * Loads the summary data. resultLoad becomes true on success and false on failure, and on
     * failure data keeps its previous value.
     */
    private suspend fun refreshData() {
        try {
            val result = chargingStatisticRepository.fetchStatisticData().getOrThrow()
            mutableState.update {
                it.copy(
                    data = result, resultLoad = true
                )
            }
        } catch (e: Exception) {
            reportFailure(e)
            mutableState.update {
                it.copy(resultLoad = false)
            }
        }
    }

    /**
     * ApiException supplies its own message. Any other exception goes to handleError, and its
     * stack trace is printed.
     */
    private fun reportFailure(e: Exception) {
        when (e) {
            is ApiException -> setMessage(e.errorMessage())
            else -> handleError(e).also { e.printStackTrace() }
        }
    }

    /**
     * The unit and its matching calendar must both be set, or the !! throws. The filter is built
     * before the launch, so state changes made later do not alter this request.
     */
    private fun refreshTable() {
        showTableLoading()
        refreshJob?.cancel()
        val state = mutableState.value
        val filterUnit = state.tableFilterUnit!!
        val date = when (filterUnit) {
            AbbChargingStatisticTableFilterUnit.DAY -> state.dayCal!!.time
            AbbChargingStatisticTableFilterUnit.MONTH -> state.monthCal!!.time
            AbbChargingStatisticTableFilterUnit.YEAR -> state.yearCal!!.time
        }
        val tableFilter = AbbChargingStatisticTableFilter(filterUnit, date)
        refreshJob = viewModelScope.launch {
            // Requests arriving within 500 ms of the previous one are delayed
            val current = SystemClock.elapsedRealtime()
            // Example: the previous request came at 1000 ms and this one at 1300 ms. 300 <= 500,
            // so this job waits 500 ms, and a call at 1400 ms cancels it during the delay, so only
            // the newest job fetches. A call at 2000 ms fetches at once.
            if (current - lastRefreshTime <= 500) {
                lastRefreshTime = SystemClock.elapsedRealtime()
                delay(500)
            } else {
                lastRefreshTime = SystemClock.elapsedRealtime()
            }
            try {
                val tableItems = chargingStatisticRepository.fetchStatisticTable(tableFilter).getOrThrow()
                mutableState.update {
                    it.copy(
                        table = tableItems
                    )
                }
            } catch (e: Exception) {
                // Cancellation from a newer refreshTable call must propagate. Rethrowing also
                // skips clearRefreshError, which leaves the spinner to the newer job.
                if (e is CancellationException) throw e
                // A failed fetch keeps the previous table and reports the error as refreshData does.
                reportFailure(e)
            }
            clearRefreshError()
        }
    }

    fun setFilterUnit(filter: AbbChargingStatisticTableFilterUnit) {
        mutableState.update {
            it.copy(
                tableFilterUnit = filter
            )
        }
        refreshTable()
    }

    /**
     * hideLoading runs as soon as refreshTable has launched its job. isLoading therefore covers
     * only the summary fetch, and tableLoading covers the table.
     */
    fun refresh() {
        viewModelScope.launch {
            showLoading()
            refreshData()
            refreshTable()
            hideLoading()
        }
    }

    /**
     * resultLoad has three values: null means no outcome is pending, and true or false is the
     * outcome of the last summary fetch.
     */
    fun clearResult() = mutableState.update {
        it.copy(
            resultLoad = null
        )
    }

    fun nextPeriod() {
        shiftPeriod(1)
        refreshTable()
    }

    fun previousPeriod() {
        shiftPeriod(-1)
        refreshTable()
    }

    /**
     * Builds a fresh Calendar instead of changing the stored one, so the state receives a new
     * object. Calendar.add rolls over, so 31 January plus one MONTH gives the last day of
     * February. The unit and its calendar must be set.
     */
    private fun shiftPeriod(shift: Int) {
        when (uiState.value.tableFilterUnit!!) {
            AbbChargingStatisticTableFilterUnit.DAY -> {
                val cal = Calendar.getInstance().apply {
                    time = uiState.value.dayCal!!.time
                    add(Calendar.DATE, shift)
                }
                mutableState.update {
                    it.copy(dayCal = cal)
                }
            }
            AbbChargingStatisticTableFilterUnit.MONTH -> {
                val cal = Calendar.getInstance().apply {
                    time = uiState.value.monthCal!!.time
                    add(Calendar.MONTH, shift)
                }
                mutableState.update {
                    it.copy(monthCal = cal)
                }
            }
            AbbChargingStatisticTableFilterUnit.YEAR -> {
                val cal = Calendar.getInstance().apply {
                    time = uiState.value.yearCal!!.time
                    add(Calendar.YEAR, shift)
                }
                mutableState.update {
                    it.copy(yearCal = cal)
                }
            }
        }
    }
}
