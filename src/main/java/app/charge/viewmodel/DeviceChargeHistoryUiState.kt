/*
 * Immutable state for a charge history screen: the chosen device, the device list, the filter, the
 * sort order and the paged records.
 */
package app.charge.viewmodel

import androidx.paging.PagingData as ChargeRecordDataSet
import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.data.model.AbbChargeRecordSortBy
import com.zenrevo.ability.charge.data.model.AbbDevice

/**
 * Every field has a default, so a new instance has no device, sorts by time descending and holds
 * an empty paging set.
 */
data class DeviceChargeHistoryUiState(
    val currentDevice: AbbDevice? = null,
    val devices: List<AbbDevice> = emptyList(),
    val filter: AbbChargeRecordRecordFilter = AbbChargeRecordRecordFilter(),
    val sortBy: AbbChargeRecordSortBy = AbbChargeRecordSortBy.TIME_DESCENDING,
    val dataSet: ChargeRecordDataSet<AbbChargeRecord> = ChargeRecordDataSet.empty()
)
