/*
 * Keeps the charging statistics screen state in one state flow and fills it from the repository.
 * On creation, refresh loads the summary data and then starts the table load for the selected
 * period, with the loading flag set around this. Moving between periods and changing the unit
 * shift that unit's calendar and request the table again. Each table request cancels the one
 * before it, and a request that comes within 500 ms of the last one waits 500 ms first. Any
 * failure sets isSuccess to false until clearError resets it.
 */
package com.zenrevo.ability.charge.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticData
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTable
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilter
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilterUnit
import api.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ChargingStatisticRepository
import state.ChargingStatisticState
import java.util.Calendar

class ChargingStatisticViewModel constructor(
    private val chargingStatisticRepository: ChargingStatisticRepository
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(ChargingStatisticState())
    val state = mutableState.asStateFlow()

    /**
     * Holds the one table load in flight so that a newer request can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * debounce for refreshing the statistic table
     */
    private var lastRefreshTime: Long = 0

    init {
        refresh()
    }

    /**
     * isSuccess has three states: null after clearing, true after summary data loads, false after
     * any failure.
     */
    fun clearError() {
        mutableState.update { state ->
            state.copy(isSuccess = null)
        }
    }

    /**
     * Moves by one step of the current unit, e.g. on MONTH, March becomes April. The calendars for
     * the other units stay as they are.
     */
    fun nextPeriod() {
        addDate(1)
        refreshTable()
    }

    fun previousPeriod() {
        addDate(-1)
        refreshTable()
    }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            getAllData()
            // refreshTable only launches the table job and returns, so hideLoading runs once the
            // summary data is done, not when the table arrives.
            refreshTable()
            hideLoading()
        }
    }

    /**
     * Each unit keeps its own calendar, so switching unit shows the period last viewed for that
     * unit.
     */
    fun setFilterUnit(filter: AbbChargingStatisticTableFilterUnit) {
        mutableState.update { it.copy(filterUnit = filter) }
        refreshTable()
    }

    private suspend fun getAllData() {
        try {
            // getOrThrow turns a failed result into an exception that the catch below handles, so
            // isSuccess is set to true only on success.
            val data: AbbChargingStatisticData = chargingStatisticRepository.getStatisticData().getOrThrow()
            mutableState.update { state ->
                state.copy(
                    data = data,
                    isSuccess = true
                )
            }
        } catch (e: Exception) {
            reportFailure(e)
        }
    }

    /**
     * An ApiException goes to handleApiException with its error code, and any other exception goes
     * to handleException. In both cases isSuccess becomes false.
     */
    private fun reportFailure(e: Exception) {
        if (e is ApiException) {
            handleApiException(e.errorCode)
        } else {
            handleException(e)
            e.printStackTrace()
        }
        mutableState.update { state ->
            state.copy(isSuccess = false)
        }
    }

    private fun refreshTable() {
        // A cancelled job skips clearRefreshing, and the job that replaces it clears the flag when
        // it finishes.
        markRefreshStarted()
        refreshJob?.cancel()
        // The filter is built now, so the job uses the unit and date from the time of the call
        // even if state changes during the delay.
        val currentState = mutableState.value
        val unit = currentState.filterUnit
        val calendar = when (unit) {
            AbbChargingStatisticTableFilterUnit.DAY -> currentState.dayCalendar
            AbbChargingStatisticTableFilterUnit.MONTH -> currentState.monthCalendar
            AbbChargingStatisticTableFilterUnit.YEAR -> currentState.yearCalendar
        }
        val filter = AbbChargingStatisticTableFilter(
            filterUnit = unit,
            timeStamp = calendar.time
        )

        refreshJob = viewModelScope.launch {
            // Example: calls at 0 and 300 ms. The second call cancels the first, sees 300 ≤ 500,
            // stores the time and waits. A third call at 600 ms cancels that wait as well. After
            // more than 500 ms without a call, the fetch runs at once.
            if (SystemClock.elapsedRealtime() - lastRefreshTime <= 500) {
                lastRefreshTime = SystemClock.elapsedRealtime()
                //wait for 0.5s to check if there is another request
                delay(500)
            } else {
                lastRefreshTime = SystemClock.elapsedRealtime()
            }

            try {
                val table: AbbChargingStatisticTable =
                    chargingStatisticRepository.getStatisticTable(filter).getOrThrow()
                mutableState.update { state ->
                    state.copy(
                        table = table
                    )
                }
            } catch (e: Exception) {
                // Rethrows cancellation so that a replaced job stops quietly instead of reporting
                // a failure.
                if (e is CancellationException) throw e
                reportFailure(e)
            }
            clearRefreshing()
        }
    }

    /**
     * Adds to a new Calendar instead of changing the one in state, so the old and new states
     * differ. Calendar.add carries over, e.g. DATE +1 on Jan 31 gives Feb 1.
     */
    private fun addDate(date: Int) {
        val unit = mutableState.value.filterUnit
        when (unit) {
            AbbChargingStatisticTableFilterUnit.DAY -> {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = mutableState.value.dayCalendar.time
                dayCalendar.add(Calendar.DATE, date)
                mutableState.update { it.copy(dayCalendar = dayCalendar) }
            }

            AbbChargingStatisticTableFilterUnit.MONTH -> {
                val monthCalendar = Calendar.getInstance()
                monthCalendar.time = mutableState.value.monthCalendar.time
                monthCalendar.add(Calendar.MONTH, date)
                mutableState.update { it.copy(monthCalendar = monthCalendar) }
            }

            AbbChargingStatisticTableFilterUnit.YEAR -> {
                val yearCalendar = Calendar.getInstance()
                yearCalendar.time = mutableState.value.yearCalendar.time
                yearCalendar.add(Calendar.YEAR, date)
                mutableState.update { it.copy(yearCalendar = yearCalendar) }
            }
        }
    }

    private fun showLoading() {
        mutableState.update { state ->
            state.copy(isLoading = true)
        }
    }

    private fun hideLoading() {
        mutableState.update { state ->
            state.copy(isLoading = false)
        }
    }

    private fun markRefreshStarted() {
        mutableState.update { state ->
            state.copy(isRefreshStarted = true)
        }
    }

    private fun clearRefreshing() {
        mutableState.update { state ->
            state.copy(isRefreshStarted = false)
        }
    }
}
