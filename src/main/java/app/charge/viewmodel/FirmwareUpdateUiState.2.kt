/*
 * Immutable snapshot of the firmware update screen: the device, its current version, the offered
 * packages with the positions of the one being installed and of the last upgrade and downgrade
 * entries, progress paired with a phase, the downloaded file and the last install result. Every
 * change produces a new copy.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateInstallResult
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType
import java.io.File

data class FirmwareUpdateUiState(
    val device: AbbDevice? = null,
    val currentVersion: String? = null,
    val state: SearchState? = null,
    val type: AbbDeviceFirmwareUpdateType? = null,
    val updatePackages: List<AbbDeviceFirmwareUpdatePackage>? = null,
    val updatingPosition: Int = 0,
    val downgradePosition: Int = 0,
    val upgradePosition: Int = 0,
    val progress: Pair<Float, AbbDeviceFirmwareUpdateState> = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE),
    val cache: File? = null,
    val resultInstall: AbbDeviceFirmwareUpdateInstallResult? = null,
    val changeVersion: String? = null
) {
    /**
     * SEARCHING covers loading the package list and waiting for the first OCPP status reply.
     * UPDATING means an install is in progress, and ERROR means the package list could not be
     * loaded.
     */
    enum class SearchState {
        SEARCHING, IDLE, UPDATING, ERROR
    }
}
