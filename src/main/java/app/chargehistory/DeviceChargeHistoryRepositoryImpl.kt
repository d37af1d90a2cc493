/*
 * Acts as the charge history repository by handing each request to the remote data source inside
 * withContext on the injected dispatcher.
 */
package app.chargehistory

import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.data.model.AbbChargeRecordSortBy
import com.zenrevo.ability.charge.data.model.AbbDevice
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Default implementation for [DeviceChargeHistoryRepository]
 */
class DeviceChargeHistoryRepositoryImpl internal constructor(
  private val remoteDataSource: DeviceChargeHistoryRemoteDataSource,
  private val ioDispatcher: CoroutineDispatcher,
) : DeviceChargeHistoryRepository {

  /**
   * Only building the Pager runs on ioDispatcher; pages are fetched later, when the returned flow
   * is collected, not inside this block.
   */
  override suspend fun getUserFlow(
    by: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>> = withContext(ioDispatcher) {
    remoteDataSource.getUserHistoryFlow(by, filter)
  }

  override suspend fun getFlow(
    device: AbbDevice,
    by: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>> =
    withContext(ioDispatcher) {
      // Same as getUserFlow, but scoped to the given device's number.
      remoteDataSource.getDeviceHistoryFlow(device, by, filter)
    }
}
