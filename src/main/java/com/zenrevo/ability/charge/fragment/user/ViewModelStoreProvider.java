/*
 * Returns the ViewModelStore of the owner held in a shared Lazy, so the owner is resolved on first
 * use and reused afterwards.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy ownerLazy;

    @Override
    public final ViewModelStore invoke() {
        // Each call asks the cached owner for its store again rather than keeping the store
        // itself.
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }
}
