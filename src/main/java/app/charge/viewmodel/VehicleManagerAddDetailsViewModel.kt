/*
 * Collects an add-vehicle form, decides after each field change whether it may be submitted, and
 * sends it through the vehicle manager repository. Each field setter except setForceDefault stores
 * its value first and then calls updateCanSubmit, which reads that fresh state. submit turns
 * loading on, runs refresh to build and send the request, then turns loading off. refresh records
 * the outcome in resultSubmit as true or false, and reset puts it back to null.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbVehicleType
import K1.VehicleManagerRepository
import app.charge.exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleManagerAddDetailsViewModel(
    private val vehicleManagerRepository: VehicleManagerRepository
) : BaseErrorViewModel() {

    private val mutableState = MutableStateFlow(VehicleManagerAddDetailsUiState())
    val state = mutableState.asStateFlow()

    private fun updateCanSubmit() {
        // canSubmit为false时submit按钮置灰
        mutableState.update { mutableState ->
            mutableState.copy(
                canSubmit = isFormComplete(),
            )
        }
    }

    /**
     * This reads state.value, so it must run after the new field value is stored. A plate of ""
     * with a type chosen gives false, and so does a non-empty plate with no type.
     */
    private fun isFormComplete(): Boolean {
        // 清空或输入必填项,都需要执行以下代码更新canSubmit状态
        val isLicensePlateFilled = !state.value.licensePlate.isNullOrEmpty()
        val isTypeSelected = state.value.type != null
        // 可以继续添加其他必填项的检查
        return isLicensePlateFilled && isTypeSelected
    }

    /**
     * A null plate or type throws a plain Exception. That exception lands in the generic branch
     * below, as do any non-API failures from the repository.
     */
    private suspend fun refresh() {
        try {
            // 车牌号
            val vehiclePlate = if (state.value.licensePlate != null) {
                state.value.licensePlate as String
            } else {
                throw Exception("licensePlate null")
            }
            // 品牌
            val vehicleBrand = state.value.brand
            // 容量
            val vehicleCapacity = state.value.capacity
            // 车辆类型
            val vehicleType = if (state.value.type != null) {
                state.value.type!!.value
            } else {
                throw Exception("type null")
            }
            // 是否默认
            val vehicleIsDefault = when (state.value.isDefault) {
                true -> 1 // 有值且为true
                else -> 0 // 有值且为false | 没有值
            }
            // getOrThrow rethrows a failed Result's exception, so a failure skips the success
            // update and goes to the catch.
            vehicleManagerRepository.addVehicle(
                carNumber = vehiclePlate,
                brand = vehicleBrand,
                capacity = vehicleCapacity,
                type = vehicleType,
                isDefault = vehicleIsDefault,
            ).getOrThrow()
            mutableState.update { it.copy(resultSubmit = true) }
        } catch (e: Exception) {
            // An ApiException's message is handed to setMessage. Every other exception is printed
            // and passed to handleError.
            if (e is ApiException) {
                // 请求业务逻辑错误 设置错误文本重新渲染
                setMessage(e.message)
            } else {
                // 其他报错 输出错误堆栈
                e.printStackTrace()
                // 设置错误逻辑
                handleError(e)
            }
            // Set on every failure path, so observers see false after any error, including a
            // missing plate or type.
            mutableState.update { it.copy(resultSubmit = false) }
        }
    }

    fun setBrand(brand: String) {
        mutableState.update {
            it.copy(
                brand = brand
            )
        }
        // canSubmit为false时submit按钮置灰, 需要执行以下代码更新canSubmit状态
        updateCanSubmit()
    }

    fun setCapacity(capacity: Int?) {
        mutableState.update {
            it.copy(
                capacity = capacity
            )
        }
        // canSubmit为false时submit按钮置灰, 需要执行以下代码更新canSubmit状态
        updateCanSubmit()
    }

    fun setDefault(isDefault: Boolean) {
        mutableState.update {
            it.copy(
                isDefault = isDefault
            )
        }
        // canSubmit为false时submit按钮置灰, 需要执行以下代码更新canSubmit状态
        updateCanSubmit()
    }

    fun setLicensePlate(licensePlate: String) {
        mutableState.update {
            it.copy(
                licensePlate = licensePlate
            )
        }
        // canSubmit为false时submit按钮置灰, 需要执行以下代码更新canSubmit状态
        updateCanSubmit()
    }

    fun setType(type: AbbVehicleType) {
        mutableState.update {
            it.copy(
                type = type
            )
        }
        // canSubmit为false时submit按钮置灰, 需要执行以下代码更新canSubmit状态
        updateCanSubmit()
    }

    /**
     * This flag is not part of isFormComplete, so canSubmit is not recomputed here.
     */
    fun setForceDefault(forceDefault: Boolean) {
        mutableState.update {
            it.copy(
                forceDefault = forceDefault
            )
        }
    }

    /**
     * Returns resultSubmit to null, the value it has before any submit, so a stored true or false
     * no longer remains in the state.
     */
    fun reset() {
        mutableState.update {
            it.copy(
                resultSubmit = null
            )
        }
    }

    fun submit() {
        viewModelScope.launch {
            mutableState.update { mutableState ->
                mutableState.copy(
                    isLoading = true
                )
            }
            // refresh catches Exception itself, so this next update runs on both success and
            // failure and loading does not stay on.
            refresh()
            mutableState.update { mutableState ->
                mutableState.copy(
                    isLoading = false
                )
            }
        }
    }
}
