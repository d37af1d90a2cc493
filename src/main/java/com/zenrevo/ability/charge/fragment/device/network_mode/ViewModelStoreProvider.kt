/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing the Lazy on the first
 * call.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
