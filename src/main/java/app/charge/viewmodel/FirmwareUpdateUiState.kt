package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateInstallResult
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType
import java.io.File

/**
 * The three position fields default to -1, which is never a valid index into updatePackages.
 * Positions index into updatePackages. updatingPosition becomes -1 after a failed or reset
 * install, and upgradePosition and downgradePosition are -1 when no package carries that flag.
 */
data class FirmwareUpdateUiState(
    val device: AbbDevice,
    val currentVersion: String = "", // 当前固件版本
    val state: SearchState = SearchState.SEARCHING, // 查询状态
    val type: AbbDeviceFirmwareUpdateType = AbbDeviceFirmwareUpdateType.OCPP, // 升级类型
    val updatePackages: List<AbbDeviceFirmwareUpdatePackage> = emptyList(), // 可升级固件包
    val updatingPosition: Int = -1, // 升级中的固件包
    val downgradePosition: Int = -1, // 降级的目标固件包
    val upgradePosition: Int = -1, // 升级的目标固件包
    val progress: Pair<Float, AbbDeviceFirmwareUpdateState> = Pair(0.0f, AbbDeviceFirmwareUpdateState.IDLE), // 升级进度
    val cache: java.io.File? = null, // 升级缓存
    val resultInstall: AbbDeviceFirmwareUpdateInstallResult? = null,
    val changeVersion: String? = null
) {
    /**
     * SEARCHING is the initial value of state in a new FirmwareUpdateUiState.
     */
    enum class SearchState {
        SEARCHING, // 查询中
        ERROR, // 出错
        IDLE, // 空闲
        UPDATING // 升级中
    }

}
