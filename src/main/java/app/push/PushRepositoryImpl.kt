/*
 * Binds the push alias by calling PushDataSource.bind on the injected dispatcher and returns its
 * Boolean result to the suspended caller.
 */
package app.push

import app.user.UserInfoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PushRepositoryImpl(
    private val remoteDataSource: PushDataSource,
    private val userInfoRepository: UserInfoRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : PushRepository {

    override suspend fun bindPush(userId: String): Boolean = withContext(ioDispatcher) {
        remoteDataSource.bind(userId)
    }
}
