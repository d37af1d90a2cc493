package data.source.family

import com.zenrevo.ability.charge.data.model.AbbFamilySharingUrl
import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import com.zenrevo.ability.charge.http.model.AbbApiResponse

/** Family sharing: who shares the user's chargers, inviting by phone or link, accepting a share. */
interface FamilyManagerRepository {
    suspend fun get(): Result<List<AbbFamilyUser>>

    suspend fun shareAccept(code: String): Result<Unit>

    suspend fun delete(user: AbbFamilyUser): AbbApiResponse<Any>

    suspend fun add(phone: String): AbbApiResponse<Any>

    suspend fun getSharingUrl(): Result<AbbFamilySharingUrl>
}
