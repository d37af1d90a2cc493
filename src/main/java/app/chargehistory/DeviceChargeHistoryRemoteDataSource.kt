/*
 * Builds Paging flows of charge records, either for one device or through the user history call,
 * from a sort order and a record filter. Each Pager gets a factory lambda that creates a fresh
 * paging source whenever Paging needs one, so every refresh reuses the same captured device, sort
 * and filter. The companion helpers turn the filter into request values: the start-type set
 * becomes a bit mask and the time range becomes start and end values.
 */
package app.chargehistory

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.charge.api.ChargeApi as AbbChargeApi
import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.data.model.AbbChargeRecordSortBy
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.data.model.AbbDevice
import kotlinx.coroutines.flow.Flow
import java.util.BitSet

class DeviceChargeHistoryRemoteDataSource(
  private val apiService: AbbChargeApi,
) {

  fun getDeviceHistoryFlow(
    device: AbbDevice,
    sortBy: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>> {
    // initialLoadSize equals pageSize, so every load requests 20 records and the page-number keys
    // used by the paging sources map to fixed offsets.
    return Pager(
      config = PagingConfig(
        pageSize = PAGE_SIZE,
        prefetchDistance = PREFETCH_DISTANCE,
        initialLoadSize = PAGE_SIZE
      ),
      pagingSourceFactory = {
        createDevicePagingSource(this, device, sortBy, filter)
      }
    ).flow
  }

  /**
   * Same paging setup as getDeviceHistoryFlow, but the source is not tied to a device number.
   */
  fun getUserHistoryFlow(
    sortBy: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>> {
    return Pager(
      config = PagingConfig(
        pageSize = PAGE_SIZE,
        prefetchDistance = PREFETCH_DISTANCE,
        initialLoadSize = PAGE_SIZE
      ),
      pagingSourceFactory = {
        createUserPagingSource(this, sortBy, filter)
      }
    ).flow
  }

  companion object {
    private const val PAGE_SIZE = 20
    /**
     * Paging requests the next page once the user is within one item of the end of the loaded
     * data.
     */
    private const val PREFETCH_DISTANCE = 1

    private fun createDevicePagingSource(
      remoteDataSource: DeviceChargeHistoryRemoteDataSource,
      device: AbbDevice,
      by: AbbChargeRecordSortBy,
      filter: AbbChargeRecordRecordFilter,
    ): PagingSource<Int, AbbChargeRecord> {
      // An empty type set gives a null mask, and a null time range leaves both start and end null
      // in the request.
      return DeviceChargeHistoryPagingSource(
        apiService = remoteDataSource.apiService,
        deviceNumber = device.deviceNumber,
        sortBy = by.value,
        types = remoteDataSource.toTypeMask(filter.types),
        startTime = filter.timeRangeSeconds?.first?.toInt(),
        endTime = filter.timeRangeSeconds?.second?.toInt()
      )
    }

    private fun createUserPagingSource(
      remoteDataSource: DeviceChargeHistoryRemoteDataSource,
      by: AbbChargeRecordSortBy,
      filter: AbbChargeRecordRecordFilter,
    ): PagingSource<Int, AbbChargeRecord> {
      return UserDeviceChargeHistoryPagingSource(
        apiService = remoteDataSource.apiService,
        sortBy = by.value,
        types = remoteDataSource.toTypeMask(filter.types),
        startTime = filter.timeRangeSeconds?.first?.toInt(),
        endTime = filter.timeRangeSeconds?.second?.toInt()
      )
    }
  }

  // One bit per start type: APP = bit 0, CARD = bit 1, FREE_VENDING = bit 2, RESERVED = bit 3
  private fun toTypeMask(types: Set<AbbChargeRecordStartType>): Int? {
    // For example, APP and CARD set bits 0 and 1, and the first byte of the little-endian BitSet
    // array is 0b0011, giving 3. All four types give 15.
    return if (types.isNotEmpty()) {
      BitSet(4).apply {
        if (types.contains(AbbChargeRecordStartType.APP)) {
          set(0)
        }
        if (types.contains(AbbChargeRecordStartType.CARD)) {
          set(1)
        }
        if (types.contains(AbbChargeRecordStartType.FREE_VENDING)) {
          set(2)
        }
        if (types.contains(AbbChargeRecordStartType.RESERVED)) {
          set(3)
        }
      }.toByteArray()[0].toInt()
    } else {
      null
    }
  }
}
