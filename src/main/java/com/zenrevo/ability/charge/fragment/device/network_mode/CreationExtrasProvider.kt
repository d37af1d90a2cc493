/*
 * Supplies CreationExtras for a view model lookup, trying three sources in order: the optional
 * producer, then the owner's default extras if it implements HasDefaultViewModelProviderFactory,
 * then CreationExtras.Empty.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class CreationExtrasProvider(
    private val producer: Function0<CreationExtras?>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        var it: CreationExtras? = producer?.invoke()
        if (it != null) {
            return it
        }
        // The owner Lazy is resolved only when the producer is absent or returns null.
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            var owner: HasDefaultViewModelProviderFactory = owner
            it = owner.defaultViewModelCreationExtras
        }
        if (it != null) {
            return it
        }
        // Last fallback, so the result is never null.
        return CreationExtras.Empty
    }
}
