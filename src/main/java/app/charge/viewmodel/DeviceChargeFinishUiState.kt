/*
 * Immutable display state for the screen shown when a charge ends. Text fields show a dash and
 * time fields stay null until real values are filled in.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo

/**
 * deviceOnline defaults to true. chargeTable is a mutable list, and copy() is shallow, so a copied
 * state shares the same list instance with the original.
 */
data class DeviceChargeFinishUiState(
    // 是否从充电过来的
    val isFromCharging: Boolean = false,
    // 是否从消息模块来的
    val isFromMessage: Boolean = false,
    // 是否正在充电中
    val isCharging: Boolean = false,
    // 是否连接到了互联网，true 表示连接
    val deviceOnline: Boolean = true,
    // 充电桩编码
    val deviceNumber: String = "-",
    // 订单编号
    val orderNumber: String = "-",
    // 电量
    val ec: String = "-",
    // 开始充电时间
    val startTimeMillis: Long? = null,
    // 结束充电时间
    val endTimeMillis: Long? = null,
    // 充电时长 秒
    val chargeDurationSeconds: Long? = null,
    // 充电启动方式
    val startType: AbbChargeRecordStartType = AbbChargeRecordStartType.NULL,
    // 充电起始用户
    val startUser: String = "-",
    // 充电数据
    val chargeTable: MutableList<AbbDevicePortStateInfo.ChargeData.TableData> = mutableListOf(),
)
