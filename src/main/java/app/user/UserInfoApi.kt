package app.user

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The user's own profile on the backend: read it, change nickname, avatar URL or agreement flag,
 * upload an avatar image.
 */
class UserInfoApi(private val apiService: ChargeApi) {

    suspend fun fetchUserInfo() = apiService.getUserInfo()

    /** A null argument leaves that field as it is on the server. */
    suspend fun updateUserInfo(nickName: String?, avatarUrl: String?, agreementRead: Boolean?) =
        apiService.updateUserInfo(AbbApiRequestBody.UpdateUserInfo(agreementRead, nickName, avatarUrl))

    /** Sends the JPEG bytes as the multipart part "file"; the data of the answer is the image's URL. */
    suspend fun uploadAvatar(bytes: ByteArray) =
        apiService.uploadAvatar(MultipartBody.Part.createFormData("file", "avatar.jpeg", bytes.toRequestBody("image/jpeg".toMediaType())))
}
