/*
 * Wraps ChargeApi as a thin pass-through: each method forwards its arguments and continuation
 * unchanged and returns whatever the API call returns. Any suspension, response or error therefore
 * comes straight from the API.
 */
package app.charge.statistic;

import app.charge.api.ChargeApi;

import kotlin.coroutines.Continuation;

import com.zenrevo.ability.charge.http.model.AbbApiResponse;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData;

/**
 * 充电统计数据仓库：封装 HTTP 接口调用，作为数据获取层。
 */
public final class ChargingStatisticRepository {

    private final ChargeApi apiService;

    public ChargingStatisticRepository(ChargeApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取充电统计概览数据
     *
     * @param continuation 协程回调
     * @return 统计概览响应
     */
    public Object fetchStatisticData(Continuation<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticData>> continuation) {
        return apiService.getChargingStatistics(continuation);
    }

    /**
     * 获取充电统计历史表格
     *
     * @param timeFrame    时间维度
     * @param orderBy      排序字段
     * @param continuation 协程回调
     * @return 统计表格响应
     */
    public Object fetchStatisticTable(int timeFrame, String orderBy, Continuation<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticTable>> continuation) {
        // timeFrame and orderBy are handed to the API as given.
        return apiService.getChargingStatisticTable(timeFrame, orderBy, continuation);
    }
}
