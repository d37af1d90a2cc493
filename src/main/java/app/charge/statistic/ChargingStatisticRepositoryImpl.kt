/*
 * Converts raw API responses from an injected data source into Kotlin Result values, running each
 * call on the injected I/O dispatcher. Both fetch methods handle the three response kinds the same
 * way. A business error becomes an ApiException with its code and message, using an empty string
 * when the message is null. An exception response passes its throwable through unchanged. A
 * success is unwrapped into the model types, and a success without a body becomes a failure.
 */
package app.charge.statistic

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticData
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTable
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableData
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilter
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 充电统计数据仓库实现
 */
class ChargingStatisticRepositoryImpl(
    private val dataSource: ChargingStatisticRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ChargingStatisticSource {
    override suspend fun fetchStatisticData(): Result<AbbChargingStatisticData> =
        withContext(ioDispatcher) {
            when (val response = dataSource.fetchStatisticData()) {
                is AbbApiResponse.BizError -> Result.failure(ApiException(response.code, response.msg ?: ""))
                is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
                is AbbApiResponse.Success -> response.data?.let {
                    // Copies the five summary fields one by one into the model, so the result does
                    // not keep the response object.
                    Result.success(
                        AbbChargingStatisticData(
                            it.totalEc,
                            it.startAt,
                            it.lastMonthEc,
                            it.mom,
                            it.trend
                        )
                    )
                } ?: Result.failure(Exception("data null"))
            }
        }

    override suspend fun fetchStatisticTable(apiUnit: AbbChargingStatisticTableFilter): Result<AbbChargingStatisticTable> =
        withContext(ioDispatcher) {
            // The filter's unit value and the formatted date are passed to the data source as its
            // two query arguments, in that order.
            val param1 = apiUnit.unit.value
            // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
            // pattern is yyyy-MM-dd, with ASCII digits from Locale.US.
            val param2 = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(apiUnit.time)

            return@withContext when (val response =
                dataSource.fetchStatisticTable(param1, param2)) {
                is AbbApiResponse.BizError -> Result.failure(ApiException(response.code, response.msg ?: ""))
                is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
                is AbbApiResponse.Success -> {
                    // A missing body fails with "data null" and a body without a list fails with
                    // "list null". An empty list still succeeds, giving a table with no items.
                    response.data?.let { dataTab ->
                        dataTab.list?.let {
                            val items = ArrayList<AbbChargingStatisticTableData>()
                            it.forEach {
                                // 跳过缺少电量或时间的条目
                                if (it.ec == null || it.time == null) {
                                    // return@forEach ends only this element's lambda call, so the
                                    // loop goes on with the next entry and kept items stay in
                                    // response order.
                                    return@forEach
                                }
                                items.add(
                                    AbbChargingStatisticTableData(
                                        it.ec,
                                        it.time,
                                    )
                                )
                            }

                            // totalEc is taken from the response as is, not summed from the kept
                            // items, so it can include entries that were skipped above.
                            Result.success(
                                AbbChargingStatisticTable(
                                    dataTab.totalEc, items
                                )
                            )
                        } ?: Result.failure(Exception("list null"))
                    } ?: Result.failure(Exception("data null"))
                }
            }
        }
}
