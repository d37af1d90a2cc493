/*
 * Returns the cached view model for a key when the stored instance matches the requested class.
 * Otherwise it builds one through the factory, passing the key in the extras, and replaces the
 * store entry. The whole lookup runs under one lock, so concurrent callers for the same key don't
 * each create an instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel2.LockHandle
import app.viewmodel2.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Creates view models with a factory and caches them by key inside a store.
 */
class ViewModelLookup(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {

    private val lock = LockHandle()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(cls: KClass<T>, key: String = ViewModelKeys.defaultKey(cls)): T {
        return synchronized(lock) {
            val currentValue = store[key]
            if (cls.isInstance(currentValue)) {
                // Factories that implement the requery hook are told each time an existing
                // instance is reused.
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(currentValue!!)
                }

                currentValue as T
            } else {
                val extras = MutableCreationExtras(defaultExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                val viewModelInstance = FactoryCreator.createViewModel(factory, cls, extras)
                store.put(key, viewModelInstance)
                viewModelInstance
            }
        }
    }
}
