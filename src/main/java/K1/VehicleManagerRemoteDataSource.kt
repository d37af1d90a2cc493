package K1

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/** The vehicle calls of the backend. */
class VehicleManagerRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun fetchVehicleBrandList() = apiService.getBrandList()

    /** isDefault is 1 for the default vehicle, else 0. */
    suspend fun addVehicle(brand: String?, carNumber: String, capacity: Int?, type: Int, isDefault: Int) =
        apiService.addVehicle(AbbApiRequestBody.VehicleInfo(carNumber, brand, capacity, type, isDefault))

    suspend fun fetchVehicleList() = apiService.getVehicleList()

    suspend fun deleteVehicle(id: Int) = apiService.deleteVehicle(id)
}
