/*
 * Holds one AddDeviceUiState in a StateFlow that the screen reads, with setters that each copy one
 * part of it from user input or a scanner. Two coroutine paths change it: accepting a share
 * through FamilyManagerRepository, and binding a charger, which checks the pin code first. Errors
 * go to the base class through setErrorCode, setMessage or handleError. Before bindDevice runs,
 * the device number, pin code, region and address must already be set. The results are one-shot
 * fields that the screen clears with the matching clear methods.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.system.DeviceManagerRepository
import com.zenrevo.ability.charge.R
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.source.family.FamilyManagerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddDeviceViewModel(
    private  val deviceManagerRepository: DeviceManagerRepository,
    private val familyManagerRepository: FamilyManagerRepository
) : BaseErrorViewModel() {
    /**
     * Every method replaces this value through update and copy, and update retries until it
     * succeeds, so two updates running at once do not lose each other's fields.
     */
    private val _state = MutableStateFlow(AddDeviceUiState())

    val state: StateFlow<AddDeviceUiState> = _state.asStateFlow()

    /**
     * Empties the number and sets clearDeviceNumber to true. resetState sets that flag back to
     * null, so the two calls form a one-shot signal.
     */
    fun resetMessage() {
        _state.update {
            it.copy(deviceNumber = "", clearDeviceNumber = true)
        }
    }
    fun resetState() {
        _state.update {
            it.copy(
                clearDeviceNumber = null
            )
        }
    }
    /**
     * Goes back to the default state, which drops the region, pin code and any pending results.
     */
    fun resetAll() {
        _state.update {
            AddDeviceUiState()
        }
    }
    fun clearAcceptShareResult() {
        _state.update {
            it.copy(
                resultAcceptShare = null
            )
        }
    }

    fun clearBindResult() {
        _state.update {
            it.copy(
                resultBindDevice = null
            )
        }
    }
    fun setAddress( addressInfo: String) {
        _state.update {
            it.copy(addressInfo = addressInfo)
        }
    }
    fun setDeviceNumber( deviceNumber: String) {
        _state.update {
            it.copy(deviceNumber = deviceNumber)
        }
    }
    /**
     * Writes the scanned value to both fields, so bindDevice sends it as the device number.
     * clearState removes only the scanner copy.
     */
    fun setSerialNumber( deviceNumber: String) {
        _state.update {
            it.copy(deviceNumberFromScanner = deviceNumber, deviceNumber = deviceNumber)
        }
    }
    fun clearState() {
        _state.update {
            it.copy(deviceNumberFromScanner = null)
        }
    }
    fun setPinCode( pinCode: String) {
        _state.update {
            it.copy(pinCode = pinCode)
        }
    }


    /**
     * In each pair, first is an id and second is a code. bindDevice sends first as provinceId,
     * cityId or districtId, and second as the matching code.
     */
    fun setRegion(province: Pair<Int, String>,city: Pair<Int, String>,district: Pair<Int, String>) {
        _state.update {
            it.copy(province = province, city = city, district = district)
        }
    }

    fun setLoading( b: Boolean) {
        _state.update {
            it.copy(skippedTypeSelector = b)
        }
    }

    /**
     * isLoading is set before the try and cleared after the catch, so it ends false on both
     * success and failure.
     */
    fun acceptShare(userToken: String, phone: String) {
        viewModelScope.launch {
            _state.update {
                it.copy(isLoading = true)
            }
            try {
                // getOrThrow turns a failed result into an exception that the catch handles. The
                // device list is refreshed only after a success.
                familyManagerRepository.shareAccept(userToken).getOrThrow()
                // As after a bind, the list now holds the shared chargers.
                deviceManagerRepository.refreshDeviceList()
                _state.update {
                    it.copy(
                        resultAcceptShare = Pair(first = true, second = phone)
                    )
                }
            } catch (e: Exception) {
                // ApiException code 8003 gets its own string, other API errors show the server
                // message, and other exceptions go to handleError. In every case the result pair
                // holds false together with the phone.
                if (e is ApiException) {
                    if (e.code == 8003)
                        setErrorCode(R.string.error_share_exclusive_scene)
                    else setMessage(e.msg)
                } else {
                    e.printStackTrace()
                    handleError(e)
                }
                _state.update {
                    it.copy(
                        resultAcceptShare = Pair(first = false, second = phone)
                    )
                }
            }
            _state.update {
                it.copy(isLoading = false)
            }
        }
    }

fun bindDevice(){
    // Does nothing while an earlier request still has isLoading set.
    if(_state.value.isLoading) return
    viewModelScope.launch {
        flow<AbbApiResponse<*>> {
            // Spaces are removed, so "AB 12 34" becomes "AB1234", and that value is sent as both
            // device number and serial number. A null field makes the !! throw inside the flow,
            // where catch only clears isLoading.
            val a: AbbApiResponse<Any?> =deviceManagerRepository.checkPinCode(_state.value.deviceNumber!!.trim().replace(" ",""),_state.value.pinCode!!.trim())
             // Binding starts only after a successful pin check. A failed check is emitted
             // unchanged, so the collector reports it.
             if(a is AbbApiResponse.Success){
                     // Needs province, city, district and addressInfo already set. zipCode is
                     // always sent as 0, and refreshList is true.
                     val b = deviceManagerRepository.bindDevice(_state.value.deviceNumber!!.trim().replace(" ","")
                         ,_state.value.pinCode!!.trim()
                         ,serialNumber = _state.value.deviceNumber!!.trim().replace(" ","")
                         ,countryCode = "中国"
                         ,provinceCode = _state.value.province!!.second
                         , cityCode = _state.value.city!!.second
                    , districtCode = _state.value.district!!.second
                         , zipCode = 0,
                          provinceId = _state.value.province!!.first
                         , cityId =   _state.value.city!!.first
                         , districtId =    _state.value.district!!.first
                         , address = _state.value.addressInfo!!, refreshList = true)
                         emit(b)

             }else {  emit(a) }
        }.onStart { _state.update {
            it.copy(isLoading = true)
        } }.onCompletion { _state.update { it.copy(isLoading = false) } }.catch {  _state.update {
            it.copy(isLoading = false)
        } }.collect {
                    // Success sets resultBindDevice, BizError goes to mapErrorToMessage, and
                    // ExceptionResponse goes to handleError.
                    when (it) {
                        is AbbApiResponse.Success<*> -> {
                            handleBindSuccess()
                        }
                        is AbbApiResponse.BizError<*> -> {
                         showError(it.code, it.msg?:"")
                        }
                        is AbbApiResponse.ExceptionResponse<*> -> {
                            handleError(it.throwable)
                        }
                    }
                }
        }

}
    //处理业务错误

    private fun mapErrorToMessage(code: Int,msg:String){
        // Listed codes map to fixed strings. For any other code the server message is shown, or
        // the share error string if that message is empty, which includes a null msg that reached
        // here as "".
        when(code){


            501 -> setErrorCode(R.string.exception_code_501)
            1011 -> setErrorCode(R.string.exception_code_1011)
            1015 -> setErrorCode(R.string.exception_code_1015)
            1001 -> setErrorCode(R.string.exception_code_1001)
            1002 -> setErrorCode(R.string.exception_code_1002)
            1003 -> setErrorCode(R.string.exception_code_1003)
            1004 -> setErrorCode(R.string.exception_code_1004)
            1005 -> setErrorCode(R.string.exception_code_1005)

            else -> if(msg.isEmpty()) setErrorCode(R.string.error_share) else { setMessage(msg)
            }

        }
    }




    private fun showError(code: Int,msg:String) {

        mapErrorToMessage(code,msg)
    }

    private fun handleBindSuccess(){
        clearBindingFlag()
    }

    private fun clearBindingFlag() {
        // A non-null resultBindDevice marks success; clearBindResult sets it back to null.
        _state.update { it.copy(resultBindDevice = Result.success(Any()) ) }
    }

}
