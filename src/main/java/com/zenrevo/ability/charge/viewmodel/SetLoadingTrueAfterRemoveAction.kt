/*
 * Sets the shared loading flag, the same state change as setLoadingTrueAction.
 */
package com.zenrevo.ability.charge.viewmodel

import kotlinx.coroutines.flow.update

private suspend fun DeviceChargingScheduleV2ViewModel.setLoadingTrueAfterRemoveAction() {
    mutableState.update { it.copy(isLoading = true) }
}
