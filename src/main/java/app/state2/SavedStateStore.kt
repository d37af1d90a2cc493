/*
 * Holds screen state in a key-value map that can be mirrored into per-key flows. It builds a
 * Bundle on save after copying flow values and provider results back into the map.
 */
package app.state2

import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import savedstate.AiAssistantUiState
import savedstate.BundleValidator

class SavedStateStore(
    initialState: Map<String, Any?> = emptyMap()
) {

    val state: MutableMap<String, Any?> = initialState.toMutableMap()
    private val savedStateProviders = mutableMapOf<String, AiAssistantUiState.SavedStateProvider>()
    private val keyFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()
    val stateFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    /**
     * Inside this lambda, this is the store, so this[k] goes through set and writes into state
     * before bundleOf runs. bundleOf throws on value types a Bundle cannot hold.
     */
    val savedStateProvider = AiAssistantUiState.SavedStateProvider {
        //将 Map 中的所有键值对 (String, Any?) 转换为 Bundle传递给 bundleOf
        //遍历副本，避免遍历过程中 Map 被修改
        stateFlows.toMap().forEach { (k, v) ->
            this[k] = v.value
        }
        savedStateProviders.toMap().forEach { (k, v) ->
            this[k] = v.saveState()
        }
        //每一个pair都是键值对
        val bundle = bundleOf(*state.map { it.toPair() }.toTypedArray())
        BundleValidator.validate(bundle)
        return@SavedStateProvider bundle
    }

    operator fun <T> get(key: String): T? {
        try {
            // A non-null flow value takes priority: if the flow holds 5 and the map holds 3, the
            // result is 5.
            return if (stateFlows[key]?.value == null) state[key] as? T else stateFlows[key]?.value as T
        } catch (e: ClassCastException) {
            remove<T>(key)
            return null
        }
    }

    /**
     * Existing flows are updated, but set never creates one.
     */
    operator fun <T> set(key: String, value: T) {
        state[key] = value
        keyFlows[key]?.value = value
        stateFlows[key]?.value = value
    }

    /**
     * The stateFlows entry stays, so get can still return its non-null value after this call.
     */
    fun <T> remove(key: String): T? {
        val value = state.remove(key) as? T
        keyFlows.remove(key)
        return value
    }

}
