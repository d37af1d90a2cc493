/*
 * Holds the family screen's loading flag, the results of listing, adding and deleting users, and a
 * sharing URL.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbFamilyUser

data class FamilyManagementUiState(
    val isLoading: Boolean = false,
    val users: Result<List<AbbFamilyUser>?>? = null,
    val resultAdd: Result<Any?>? = null,
    val resultDelete: Result<Any?>? = null,
    val resultGetSharingUrl: String? = null,
)
