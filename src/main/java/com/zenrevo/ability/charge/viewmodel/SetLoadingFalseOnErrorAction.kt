/*
 * Clears the shared loading flag and leaves all other state fields unchanged.
 */
package com.zenrevo.ability.charge.viewmodel

import kotlinx.coroutines.flow.update

private suspend fun DeviceChargingScheduleV2ViewModel.setLoadingFalseOnErrorAction() {
    mutableState.update { it.copy(isLoading = false) }
}
