/*
 * Immutable snapshot of the user screen: profile text, app version, device and vehicle lists, and
 * whether an app update is offered.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbVehicleInfo

data class UserUiState(
    val username: String = "",
    val phoneNumber: String = "",
    val avatarUrl: String = "",
    val appVersion: String = "2.3.0",
    val deviceList: List<AbbDevice>? = null,
    val vehicleList: List<AbbVehicleInfo>? = null,
    val canAppUpdate: Boolean = false,
)
