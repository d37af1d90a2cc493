package K1

import com.zenrevo.ability.charge.data.model.AbbVehicleBrand
import com.zenrevo.ability.charge.data.model.AbbVehicleInfo
import kotlinx.coroutines.flow.StateFlow

/** The user's vehicles and the brands a vehicle can be of. */
interface VehicleManagerRepository {
    /** The last getVehicleList result; null before the first. */
    val vehicleList: StateFlow<Result<List<AbbVehicleInfo>>?>

    suspend fun getVehicleBrandList(): Result<List<AbbVehicleBrand>>

    suspend fun addVehicle(brand: String?, carNumber: String, capacity: Int?, type: Int, isDefault: Int): Result<Unit>

    suspend fun getVehicleList(): Result<List<AbbVehicleInfo>>

    suspend fun deleteVehicle(id: Int): Result<Unit>
}
