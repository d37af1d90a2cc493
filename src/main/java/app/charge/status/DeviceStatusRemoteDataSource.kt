/*
 * Wraps two ChargeApi calls; the port goes into the status request body as a string, and the order
 * number is passed as given.
 */
package app.charge.status

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/** The device status calls of the backend. */
class DeviceStatusRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun queryDeviceStatus(deviceNumber: String, port: Int) =
        apiService.queryDeviceStatus(AbbApiRequestBody.QueryDeviceStatus(deviceNumber, port.toString()))

    suspend fun getChargeDetail(orderNumber: String) = apiService.getChargeDetail(orderNumber)
}
