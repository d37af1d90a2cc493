/*
 * Immutable screen state for charging statistics, with separate loading flags and results for the
 * summary data and for the table, plus the table's filter unit and one calendar each for day,
 * month and year selection.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingStatisticData
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTable
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilterUnit
import java.util.Calendar

/**
 * copy() keeps the same mutable Calendar instances, so changing one through any copy changes it in
 * all of them.
 */
data class ChargingStatisticUiState(
    // 数据加载状态
    val isLoading: Boolean = true,
    val resultLoad: Boolean? = null,

    val data: AbbChargingStatisticData? = null,


    // 数据加载状态
    val isTableLoading: Boolean = true,
    val resultLoadTable: Boolean? =null,
    val table: AbbChargingStatisticTable? =null,

    val tableLoading: Boolean = true,

    val tableFilterUnit: AbbChargingStatisticTableFilterUnit =AbbChargingStatisticTableFilterUnit.DAY,
    val nowCal: Calendar = Calendar.getInstance(),
    val dayCal: Calendar = Calendar.getInstance().apply {
        /**
         * Calendar.add carries across month edges, so on 1 March dayCal becomes the last day of
         * February.
         */
        add(
            Calendar.DAY_OF_MONTH,
            -1
        )
    }, // 默认为昨天

    val monthCal: Calendar = Calendar.getInstance(), // 初始时间为当前时间
    val yearCal: Calendar = Calendar.getInstance()
)
