/*
 * Sets the shared loading flag and leaves all other state fields unchanged.
 */
package com.zenrevo.ability.charge.viewmodel

import kotlinx.coroutines.flow.update

private suspend fun DeviceChargingScheduleV2ViewModel.setLoadingTrueAction() {
    mutableState.update { it.copy(isLoading = true) }
}
