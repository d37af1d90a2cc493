package data.source.family

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/** The family-sharing calls of the backend. */
class FamilyRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun getFamilyUsers() = apiService.getFamilyUsers()

    /** code is the token the sharing link or QR code carries. */
    suspend fun shareAccept(code: String) = apiService.acceptFamilyShare(AbbApiRequestBody.ShareAccept(code))

    suspend fun delete(userId: String) = apiService.deleteFamilyUser(userId)

    suspend fun add(phone: String) = apiService.shareFamilyUser(AbbApiRequestBody.AddFamilyUser(phone))

    suspend fun getSharingUrl() = apiService.getSharingUrl()
}
