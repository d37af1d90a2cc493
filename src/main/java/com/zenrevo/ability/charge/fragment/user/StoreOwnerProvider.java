/*
 * Adapts a function that returns an owner into one typed as ViewModelStoreOwner, casting its
 * result on each call.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProvider;

    @Override
    public final ViewModelStoreOwner invoke() {
        // Throws ClassCastException if the wrapped function returns something that is not a store
        // owner.
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }

    public StoreOwnerProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
