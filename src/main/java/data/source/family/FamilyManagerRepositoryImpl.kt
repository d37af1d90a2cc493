/*
 * Wraps a remote family-sharing data source in suspend calls that run on the injected IO
 * dispatcher and turn AbbApiResponse outcomes into Kotlin Result values. Only get() stores its
 * result in stateFlow, which caches the latest family list or failure. The init block subscribes
 * to the account's token-presence flow, so a false value clears that cache back to null. delete
 * and add return the raw response unchanged.
 */
package data.source.family

import data.account.AccountRepository
import com.zenrevo.ability.charge.data.model.AbbFamilySharingUrl
import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FamilyManagerRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val remoteDataSource: FamilyRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : FamilyManagerRepository {

    //IDLE: null; SUCCESS: data != null; FAIL: error != null;
    private val stateFlow = MutableStateFlow<Result<List<AbbFamilyUser>>?>(null)

    private val state: Flow<Result<List<AbbFamilyUser>>?> = stateFlow

    init {
        // Collection starts at construction and is not tied to any caller's scope, so it keeps
        // listening for as long as the process runs.
        GlobalScope.launch {
            accountRepository.tokenPresenceFlow.collect(FamilyUsersStateCollector(stateFlow))
        }
    }

    override suspend fun get(): Result<List<AbbFamilyUser>> =
        withContext(ioDispatcher) {
            val resp = remoteDataSource.getFamilyUsers()
            when (resp) {
                is AbbApiResponse.BizError -> {
                    // A null message becomes an empty string, so ApiException always gets non-null
                    // text.
                    Result.failure(ApiException(resp.code, resp.msg ?: ""))
                }

                is AbbApiResponse.ExceptionResponse -> Result.failure(resp.throwable)
                is AbbApiResponse.Success -> {
                    val data = resp.data
                    if (data != null) {
                        // A success whose familyList is null gives an empty list, not a failure;
                        // only a null data body fails.
                        Result.success(data.familyList?.map {
                            AbbFamilyUser(
                                it.userId.orEmpty(),
                                it.userName.orEmpty(),
                                it.avatarUrl.orEmpty(),
                                it.userPhone.orEmpty(),
                                it.createdAt.orEmpty(),
                                when (it.isShared) {
                                    // isShared of 0 maps to SHARER and 1 maps to SHARED_BY; any
                                    // other value falls through to UNKNOWN.
                                    0 -> AbbFamilyUser.SharingType.SHARER
                                    1 -> AbbFamilyUser.SharingType.SHARED_BY
                                    else -> AbbFamilyUser.SharingType.UNKNOWN
                                }
                            )
                        } ?: emptyList())
                    } else {
                        Result.failure(Exception())
                    }
                }

                else -> {
                    Result.failure(Exception())
                }
            }.also {
                // Each outcome of get, whether success or failure, overwrites the cached value, so
                // a failed refresh replaces an earlier good list.
                stateFlow.value = it
            }
        }

    override suspend fun shareAccept(code: String): Result<Unit> =
        withContext(ioDispatcher) {
            // Unlike get, this result is not written to stateFlow, so the cached list stays as it
            // was until get runs again.
            when (val resp = remoteDataSource.shareAccept(code)) {
                is AbbApiResponse.BizError ->
                    Result.failure(ApiException(resp.code, resp.msg ?: ""))

                is AbbApiResponse.ExceptionResponse ->
                    Result.failure(resp.throwable)

                is AbbApiResponse.Success ->
                    Result.success(Unit)
            }
        }

    override suspend fun delete(user: AbbFamilyUser): AbbApiResponse<Any> =
        withContext(ioDispatcher) {
            remoteDataSource.delete(user.userId)
        }

    override suspend fun add(phone: String): AbbApiResponse<Any> =
        withContext(ioDispatcher) {
            remoteDataSource.add(phone)
        }

    override suspend fun getSharingUrl(): Result<AbbFamilySharingUrl> =
        withContext(ioDispatcher) {
            when (val resp = remoteDataSource.getSharingUrl()) {
                is AbbApiResponse.BizError -> Result.failure(
                    ApiException(resp.code, resp.msg ?: "")
                )

                is AbbApiResponse.ExceptionResponse -> Result.failure(resp.throwable)
                is AbbApiResponse.Success -> {
                    val content = resp.data?.content
                    val end = resp.data?.expireTime
                    // Both fields are required: if content is present but expireTime is null, the
                    // call still fails with "data null".
                    if (content == null || end == null) {
                        Result.failure(Exception("data null"))
                    } else {
                        Result.success(AbbFamilySharingUrl(content, end))
                    }
                }
            }
        }
}
