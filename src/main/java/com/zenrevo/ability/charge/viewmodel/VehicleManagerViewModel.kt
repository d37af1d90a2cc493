/*
 * Holds the vehicle list screen state and runs its load, refresh and delete actions against
 * VehicleRepository. The init block subscribes to the repository's vehicles() stream, which is the
 * only place list data or load failures enter uiState. refresh and delete only start repository
 * work and toggle isLoading. Flags read from SavedStateHandle seed the initial state, and errors
 * are reported through showApiError or showError.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import vehicle.VehicleRepository
import exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.VehicleManagerState

/**
 * 车辆管理界面ViewModel，负责管理车辆列表数据。
 */
class VehicleManagerViewModel(
    private val vehicleManagerRepository: VehicleRepository, // 车辆数据仓库
    state: SavedStateHandle // 保存的状态
) : BaseViewModel() { // 继承自BaseViewModel
    /**
     * Both flags are nullable: a missing key yields null. They are copied once into the initial
     * state, and clearError can later reset toAdd to null.
     */
    private val isForceDefault = state.get<Boolean>("isForceDefault")
    private val toAdd = state.get<Boolean>("toAdd")
    private val mutableState =
        MutableStateFlow(VehicleManagerState(toAdd = toAdd, isForceDefault = isForceDefault)) // 可变界面状态
    val uiState = mutableState.asStateFlow() // 公开的不可变界面状态

    init { // 初始化方法
        viewModelScope.launch { // 启动协程
            // Null emissions are skipped. A success result replaces the list, while getOrThrow
            // turns a failure result into the exception handled below.
            vehicleManagerRepository.vehicles().collect { result -> // 收集车辆列表结果
                if (result == null) return@collect
                try {
                    mutableState.update { state ->
                        state.copy(vehicles = Result.success(result.getOrThrow())) // 更新车辆列表成功状态
                    }
                } catch (e: Exception) {
                    // ApiException gets its own message; any other exception is printed and passed
                    // to showError.
                    if (e is ApiException) { // 捕获 API 异常
                        showApiError(e.errorMessage()) // 显示 API 错误
                    } else { // 其他异常
                        e.printStackTrace()
                        showError(e) // 显示错误
                    }
                    // The stored failure is a new, empty Exception, so the original cause is not
                    // kept in the UI state.
                    mutableState.update { state ->
                        state.copy(vehicles = Result.failure(Exception())) // 更新车辆列表失败状态
                    }
                }
            }
        }
        // Runs after the collector is launched. refresh() only triggers a reload and never reads
        // its result, so new data reaches the screen through the vehicles() collector above.
        refresh() // 刷新数据
    }

    private fun showLoading() = mutableState.update { state ->
        state.copy(isLoading = true) // 显示加载状态
    }

    private fun hideLoading() = mutableState.update { state ->
        state.copy(isLoading = false) // 隐藏加载状态
    }

    /**
     * 刷新车辆列表。
     */
    fun refresh() {
        // isLoading brackets the suspended refreshVehicles call: it is true while the call runs
        // and false once it returns.
        viewModelScope.launch { // 启动协程刷新车辆列表
            showLoading() // 显示加载状态
            vehicleManagerRepository.refreshVehicles() // 刷新车辆列表
            hideLoading() // 隐藏加载状态
        }
    }

    /**
     * 清除toAdd标记。
     */
    fun clearError() = mutableState.update { state ->
        state.copy(toAdd = null) // 清除toAdd标记
    }

    /**
     * Loading is turned on here but turned off only by the refresh() at the end. That refresh runs
     * whether the delete succeeded or failed, so a failed delete is reported and the list is still
     * reloaded.
     */
    fun delete(vehicleId: Int) {
        viewModelScope.launch {
            // 显示加载状态
            showLoading()
            try {
                // 调用删除方法
                vehicleManagerRepository.delete(vehicleId).getOrThrow()
            } catch (e: Exception) {
                // 显示错误信息
                if (e is ApiException) { // 捕获 API 异常
                    showApiError(e.errorMessage()) // 显示 API 错误
                } else { // 其他异常
                    e.printStackTrace()
                    showError(e) // 显示错误
                }
            }
            // 刷新车辆列表
            refresh()
        }
    }
}
