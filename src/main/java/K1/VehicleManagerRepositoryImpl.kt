/*
 * Wraps a remote vehicle data source as a repository. Each call switches to the injected IO
 * dispatcher, awaits one remote response and turns it into a Kotlin Result. Business errors become
 * ApiException with the server code and message, exception responses pass their throwable through,
 * and successes are mapped into app models. Only getVehicleList writes the shared vehicle-list
 * state, so after addVehicle or deleteVehicle the observed list stays stale until getVehicleList
 * runs again.
 */
package K1

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbVehicleBrand
import com.zenrevo.ability.charge.data.model.AbbVehicleInfo
import com.zenrevo.ability.charge.data.model.AbbVehicleType
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VehicleManagerRepositoryImpl internal constructor(
  private val remoteDataSource: VehicleManagerRemoteDataSource,
  private val ioDispatcher: CoroutineDispatcher,
) : VehicleManagerRepository {
  /**
   * Null means no list fetch has finished yet; afterwards it holds the last success or failure
   * from getVehicleList.
   */
  private val vehicleListState =
    MutableStateFlow<Result<List<AbbVehicleInfo>>?>(null)

  /**
   * A read-only view of the same flow, so collectors see every value that getVehicleList
   * publishes.
   */
  override val vehicleList: StateFlow<Result<List<AbbVehicleInfo>>?> =
    vehicleListState

  override suspend fun getVehicleBrandList(): Result<List<AbbVehicleBrand>> {
    return withContext(ioDispatcher) {
      when (val response = remoteDataSource.fetchVehicleBrandList() ) {
        is AbbApiResponse.BizError -> {
          // A missing message becomes an empty string, so the exception is built even when the
          // server sends no text.
          Result.failure(ApiException(response.code, response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          Result.failure(response.throwable)
        }

        is AbbApiResponse.Success -> {
          // A success with no body is reported as a failure rather than as an empty brand list.
          val data = response.data ?: return@withContext Result.failure(Exception("data null"))
          Result.success(data.map {
            AbbVehicleBrand(brand = it.brand, initial = it.initial)
          })
        }
      }
    }
  }

  /**
   * Brand and capacity may be null and are forwarded as they are to the remote source.
   */
  override suspend fun addVehicle(brand: String?, carNumber: String, capacity: Int?, type: Int, isDefault: Int): Result<Unit> {
    return withContext(ioDispatcher) {
      when (val response = remoteDataSource.addVehicle(brand, carNumber, capacity, type, isDefault) ) {
        is AbbApiResponse.BizError -> {
          Result.failure(ApiException(response.code, response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          Result.failure(response.throwable)
        }

        is AbbApiResponse.Success -> {
          Result.success(Unit)
        }
      }
    }
  }

  override suspend fun getVehicleList(): Result<List<AbbVehicleInfo>> {
    return withContext(ioDispatcher) {
      val listInfo = when (val response = remoteDataSource.fetchVehicleList() ) {
        is AbbApiResponse.BizError -> {
          Result.failure(ApiException(response.code, response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          Result.failure(response.throwable)
        }

        is AbbApiResponse.Success -> {
          // This return leaves withContext at once, so a success without vehicleList comes back as
          // a failure but is not published, and vehicleListState keeps its previous value.
          val data = response.data?.vehicleList ?: return@withContext Result.failure(Exception("data null"))
          Result.success(data.map {
            // The server's integer flag maps 0 to false and 1 to true, and any other value, such
            // as 2, to null.
            AbbVehicleInfo(id = it.id, licensePlate = it.licensePlate, brand = it.brand, capacity = it.capacity, isDefault = when(it.isDefault) {
              0 -> false
              1-> true
              else -> null
            }, type = AbbVehicleType.getByValue(it.type))
          })
        }
      }
      // Publish the latest result to collectors of vehicleList.
      vehicleListState.value = listInfo
      listInfo
    }
  }

  override suspend fun deleteVehicle(id: Int): Result<Unit> {
    return withContext(ioDispatcher) {
      when (val response = remoteDataSource.deleteVehicle(id) ) {
        is AbbApiResponse.BizError -> {
          Result.failure(ApiException(response.code, response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          Result.failure(response.throwable)
        }

        is AbbApiResponse.Success -> {
          Result.success(Unit)
        }
      }
    }
  }
}
