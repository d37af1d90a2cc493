/*
 * Supplies the view model factory: the store owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class HelpFragmentFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;
    final Lazy $viewModelStoreOwner$delegate;

    public HelpFragmentFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.$this_activityViewModels = fragment;
        this.$viewModelStoreOwner$delegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$viewModelStoreOwner$delegate.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // HelpFragment's owner is the fragment, whose default factory is the Hilt factory from
        // HelpHiltFragment, so either branch yields that factory.
        return factory == null ? this.$this_activityViewModels.getDefaultViewModelProviderFactory() : factory;
    }
}
