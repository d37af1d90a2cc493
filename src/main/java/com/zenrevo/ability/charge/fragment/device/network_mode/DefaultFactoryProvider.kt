/*
 * Chooses the ViewModelProvider.Factory to use. It takes the owner's default factory when the
 * owner implements HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's
 * own default factory.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        var it: ViewModelProvider.Factory? = null
        // Reading value initializes the Lazy on first use, which may create the owner.
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            var owner: HasDefaultViewModelProviderFactory = owner
            it = owner.defaultViewModelProviderFactory
        }
        if (it != null) {
            return it
        }
        // Reached when the owner is a plain ViewModelStoreOwner without a default factory.
        val factory = this.fragment.defaultViewModelProviderFactory
        return factory
    }
}
