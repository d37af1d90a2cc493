package app.user

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Clears the cached user info on logout and reloads it on login.
internal class LoginStateCollector(private val repository: UserInfoRepositoryImpl) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False means logged out and clears cached info; true reloads it from the server.
        if (!value) {
            repository.userInfoState.update { null }
        } else {
            repository.loadSettings()
        }
    }
}
