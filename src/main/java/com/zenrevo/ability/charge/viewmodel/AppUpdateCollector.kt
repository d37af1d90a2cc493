/*
 * Collects app-update results and stores the outcome of the model's isUpdateAvailable in the
 * isUpdateAvailable state flag, so a null or failed result sets it false.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AppUpdateCollector(val model: UserViewModel) :
    FlowCollector<Result<AbbAppUpdateInfo>?> {
    override suspend fun emit(value: Result<AbbAppUpdateInfo>?) {
        model._uiState.update {
            it.copy(isUpdateAvailable = model.isUpdateAvailable(value))
        }
    }
}
