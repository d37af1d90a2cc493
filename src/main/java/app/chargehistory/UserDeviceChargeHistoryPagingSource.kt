/*
 * Loads the user's charge history for the Paging library, keyed by 1-based page number, using the
 * same sort, type mask and time range on every page. load calls the user history endpoint, maps
 * the records to AbbChargeRecord and returns success, business errors and failures as LoadResult
 * values. getRefreshKey picks the page to reload near the current scroll position.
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
 * User's [AbbChargeRecord] paging source
 */
class UserDeviceChargeHistoryPagingSource internal constructor(
  private val apiService: AbbChargeApi,
  private val sortBy: Int,
  private val types: Int?,
  private val startTime: Int?,
  private val endTime: Int?,
) :
  PagingSource<Int, AbbChargeRecord>() {

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AbbChargeRecord> {
    return try {
      // An absent key means the initial load, which starts at page 1.
      val page = params.key ?: 1
      val size = params.loadSize
      val response = apiService.getUserChargeHistory(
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
          // nextKey stays set only while the server fills the request: 20 of 20 records gives page
          // + 1, and fewer gives null and stops appending.
          LoadResult.Page(
            data = chargeRecords,
            prevKey = page.takeIf { it > 1 }?.minus(1),
            nextKey = if ((response.data?.records?.size ?: 0) >= size) page + 1 else null
          )
        }

        is AbbApiResponse.BizError -> {
          // A null message becomes an empty string before it is passed to ApiException.
          LoadResult.Error(ApiException(code = response.code, msg = response.msg ?: ""))
        }

        is AbbApiResponse.ExceptionResponse -> {
          LoadResult.Error(response.throwable)
        }
      }
    } catch (e: IOException) {
      LoadResult.Error(e)
    } catch (e: HttpException) {
      LoadResult.Error(e)
    }
  }

  private fun AbbApiResponseData.UserChargeHistory.UserChargeRecord.toChargeRecord(): AbbChargeRecord {
    // Unlike the device source, the device number is read from each record. Values below -1 clamp
    // to -1, negative power becomes 0, and a null isCharging becomes 0.
    return AbbChargeRecord(
      deviceNumber = this.deviceNumber,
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

  override fun getRefreshKey(state: PagingState<Int, AbbChargeRecord>): Int? {
    return state.anchorPosition?.let { anchor ->
      state.closestPageToPosition(anchor)?.run {
        // For the closest page, prevKey + 1 or nextKey - 1 recovers its page number; with neither
        // set, null is returned.
        this.prevKey?.plus(1) ?: this.nextKey?.minus(1)
      }
    }
  }
}
