/*
 * Copies username, phone and avatarUrl from each successful user-info result into the
 * UserViewModel state.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbUserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UserInfoCollector(val model: UserViewModel) :
    FlowCollector<Result<AbbUserInfo>?>
 {
    override suspend fun emit(value: Result<AbbUserInfo>?) {
        // A null emission is skipped without touching the state.
        value ?: return
        try {
            val user = value.getOrThrow()
            model._uiState.update {
                it.copy(
                    username = user.username,
                    phone = user.phone,
                    avatarUrl = user.avatarUrl
                )
            }
        } catch (e: Exception) {
            // Failures go to the model's handleError, and the state keeps its previous user
            // fields.
            model.handleError(e)
        }
    }
}
