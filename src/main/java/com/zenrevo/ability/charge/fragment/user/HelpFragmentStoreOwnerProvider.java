/*
 * Adapts a producer into a ViewModelStoreOwner supplier by invoking and casting it; HelpFragment
 * wraps it in an unsynchronized lazy so the owner is resolved once and shared.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HelpFragmentStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 $ownerProducer;

    public HelpFragmentStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
