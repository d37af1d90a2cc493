/*
 * Loads one device's charge history page by page for the Paging library, keyed by 1-based page
 * number. load asks the charge API for a page and maps each record into an AbbChargeRecord. It
 * turns business errors, wrapped exceptions and thrown I/O or HTTP errors into LoadResult.Error.
 * getRefreshKey recovers the page nearest the scroll position so a refresh reloads from there.
 */
package app.chargehistory

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.charge.api.ChargeApi as AbbChargeApi
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import retrofit2.HttpException
import java.io.IOException

/**
 * Device [AbbChargeRecord]'s paging source
 *
 * @property deviceNumber The target device
 */
class DeviceChargeHistoryPagingSource internal constructor(
  private val apiService: AbbChargeApi,
  private val deviceNumber: String,
  private val sortBy: Int,
  private val types: Int?,
  private val startTime: Int?,
  private val endTime: Int?,
) : PagingSource<Int, AbbChargeRecord>() {

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AbbChargeRecord> {
    return try {
      // A null key means the initial load, which starts at page 1.
      val page = params.key ?: 1
      val size = params.loadSize
      val response = apiService.getChargeHistory(
        deviceNumber,
        sortBy,
        page,
        size,
        types,
        startTime,
        endTime
      )
      when (response) {
        is AbbApiResponse.Success -> {
          val chargeRecords =
            response.data?.records?.map { it.toChargeRecord() }
              ?: emptyList()
          // A full page means more may follow: with size 20, 20 records gives nextKey page + 1,
          // while 7 records gives null and ends appending. Page 1 has no prevKey, and page 3 gets
          // prevKey 2.
          LoadResult.Page(
            data = chargeRecords,
            prevKey = page.takeIf { it > 1 }?.minus(1),
            nextKey = if ((response.data?.records?.size ?: 0) >= size) page + 1 else null
          )
        }

        is AbbApiResponse.BizError -> {
          LoadResult.Error(ApiException(response.code, response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          LoadResult.Error(response.throwable)
        }
      }
    } catch (e: IOException) {
      // Only I/O and HTTP exceptions are caught; any other exception propagates out of load.
      LoadResult.Error(e)
    } catch (e: HttpException) {
      LoadResult.Error(e)
    }
  }

  override fun getRefreshKey(state: PagingState<Int, AbbChargeRecord>): Int? {
    return state.anchorPosition?.let { anchor ->
      state.closestPageToPosition(anchor)?.run {
        // prevKey + 1 or nextKey - 1 is the closest page's own number; if both are null the result
        // is null and the reload falls back to page 1.
        this.prevKey?.plus(1) ?: this.nextKey?.minus(1)
      }
    }
  }

  private fun AbbApiResponseData.ChargeHistory.ChargeRecord.toChargeRecord(): AbbChargeRecord {
    // Times and duration below -1 are clamped to -1, so -5 becomes -1. Negative power becomes 0
    // and other power is divided by 1000, so 2500 gives 2.5. The device number comes from this
    // source, not from the record.
    return AbbChargeRecord(
      deviceNumber = this@DeviceChargeHistoryPagingSource.deviceNumber,
      startType = AbbChargeRecordStartType.getByValue(this.startType),
      startTime = this.startTime.toLong().takeIf { it >= -1 } ?: -1,
      endTime = this.stopTime.toLong().takeIf { it >= -1 } ?: -1,
      duration = this.duration.toLong().takeIf { it >= -1 } ?: -1,
      ec = if (this.power < 0) 0f else this.power / 1000f,
      orderNumber = this.orderNumber.orEmpty(),
      startUser = this.startUser.orEmpty(),
      isCharging = this.isCharging ?: 0,
    )
  }
}
