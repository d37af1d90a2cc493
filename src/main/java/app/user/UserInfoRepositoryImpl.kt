/*
 * Keeps the signed-in user's profile in a state flow of Result that is filled from the remote API
 * and reset when the account's token presence changes. The collector started in init calls
 * loadSettings when the token presence flow emits true and clears the state to null when it emits
 * false. Each API call maps its response the same way: Success becomes a successful Result,
 * BizError becomes a failure carrying an ApiException with the code and the message (empty if
 * null), and ExceptionResponse becomes a failure with its throwable. A separate path prepares an
 * empty camera file in the cache and exposes it through FileProvider.
 */
package app.user

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbUserInfo
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoRepositoryImpl(
    applicationContext: Context,
    private val accountRepository: AccountRepository,
    private val remoteDataSource: UserInfoApi,
    private val ioDispatcher: CoroutineDispatcher
) : UserInfoRepository {

    private val context = applicationContext

    /**
     * Null means nothing is loaded yet or the user is logged out; LoginStateCollector resets it to
     * null on logout. Declared before init, whose collector may write it at once.
     */
    internal val userInfoState = MutableStateFlow<Result<AbbUserInfo>?>(null)

    init {
        // The collection is launched in GlobalScope and not in a scope owned by this object, so it
        // keeps running until the token presence flow completes.
        GlobalScope.launch {
            accountRepository.tokenPresenceFlow
                .collect(LoginStateCollector(this@UserInfoRepositoryImpl))
        }
    }

    override fun observeUserInfo(): Flow<Result<AbbUserInfo>?> = userInfoState

    /**
     * Returns the same cacheDir/avatar_camera/avatar.jpeg path on every call, emptied each time;
     * any exception is printed and turned into null.
     */
    private suspend fun createPhotoFile(): File? = withContext(ioDispatcher) {
        return@withContext try {
            val avatarDirectoryPath =
                context.cacheDir.path + File.separatorChar + "avatar_camera"
            val avatarDirectory = File(avatarDirectoryPath)
            val avatarExist = avatarDirectory.exists() && avatarDirectory.isDirectory
            // A plain file with the directory's name fails this check and is removed by
            // deleteRecursively, so mkdirs can create the directory.
            if (!avatarExist) {
                avatarDirectory.deleteRecursively()
                avatarDirectory.mkdirs()
            }
            val avatarFile = File(avatarDirectoryPath + File.separatorChar + "avatar.jpeg")
            // Deleting first means createNewFile always produces a new empty file, even if a file
            // or a directory already had that name.
            avatarFile.deleteRecursively()
            avatarFile.createNewFile()
            avatarFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override suspend fun uploadAvatar(bytes: ByteArray) = withContext(ioDispatcher) {
        delay(2000)
        when (val response = remoteDataSource.uploadAvatar(bytes)) {
            is AbbApiResponse.Success -> Result.success(response.data)
            is AbbApiResponse.BizError -> Result.failure(
                ApiException(
                    response.code,
                    response.msg ?: ""
                )
            )

            is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
        }
    }

    /**
     * The update lambda ignores the previous value, so each call fully replaces the published
     * Result.
     */
    override suspend fun loadSettings() {
        withContext(ioDispatcher) {
            val response = remoteDataSource.fetchUserInfo()
            userInfoState.update { _ ->
                when (response) {
                    is AbbApiResponse.Success -> {
                        val userInfo = response.data
                        // A Success whose data is null falls through to the elvis and publishes a
                        // failure with a bare Exception.
                        userInfo?.let {
                            // The userId is saved as the session id only when it is non-null,
                            // using its toString form.
                            it.userId?.let { userId ->
                                accountRepository.saveSessionId(userId.toString())
                            }
                            // Server fields map as phone to phone, nickName to username and
                            // avatarUrl to avatarUrl.
                            Result.success(
                                AbbUserInfo(
                                    email = it.email,
                                    phone = it.phone,
                                    username = it.nickName,
                                    avatarUrl = it.avatarUrl
                                )
                            )
                        } ?: Result.failure(Exception())
                    }

                    is AbbApiResponse.BizError -> Result.failure(
                        ApiException(
                            response.code,
                            response.msg ?: ""
                        )
                    )

                    is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
                }
            }
        }
    }

    /**
     * Only the request result is returned; userInfoState is not refreshed here, so observers keep
     * the old profile until loadSettings runs again.
     */
    override suspend fun updateUserInfo(
        nickName: String?,
        phone: String?,
        enabled: Boolean?
    ): Result<Unit> {
        return withContext(ioDispatcher) {
            val response = remoteDataSource.updateUserInfo(nickName, phone, enabled)
            when (response) {
                is AbbApiResponse.Success -> {
                    Result.success(Unit)
                }

                is AbbApiResponse.BizError -> Result.failure(
                    ApiException(
                        response.code,
                        response.msg ?: ""
                    )
                )

                is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
            }

        }
    }

    override suspend fun getAvatarUri(): Uri? {
        return withContext(ioDispatcher) {
            createPhotoFile()?.let {
                // The authority is the package name plus ".fileProvider" and must match a provider
                // declared for the app. The result is null when createPhotoFile returned null.
                FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", it)
            }
        }
    }


    override fun getUserId(): String {
        return context.cacheDir.path + File.separatorChar + "avatar_camera" + File.separatorChar + "avatar.jpeg"
    }
}
