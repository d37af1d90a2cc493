/*
 * Reacts to token-presence values from the account repository: true leaves the cached family-user
 * state untouched, and false resets it to null, the idle state.
 */
package data.source.family

import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FamilyUsersStateCollector(
    private val stateFlow: MutableStateFlow<Result<List<AbbFamilyUser>>?>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            //just ignore
        } else {
            while (true) {
                val state = stateFlow.value
                // Retries until the reset wins over a concurrent write from get().
                if (stateFlow.compareAndSet(state, null)) {
                    break
                }
            }
        }
    }
}
