/*
 * Declares the two paged sources of charge records, one over all the user's devices and one over a
 * single device, each taking a sort order and filter.
 */
package app.chargehistory

import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.data.model.AbbChargeRecordSortBy
import com.zenrevo.ability.charge.data.model.AbbDevice
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** Charge records, paged: of one device, or of all the user's devices. */
interface DeviceChargeHistoryRepository {
  suspend fun getUserFlow(
    by: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>>

  /**
   * Same sort and filter as getUserFlow, but only the given device's records.
   */
  suspend fun getFlow(
    device: AbbDevice,
    by: AbbChargeRecordSortBy,
    filter: AbbChargeRecordRecordFilter,
  ): Flow<PagingData<AbbChargeRecord>>
}
