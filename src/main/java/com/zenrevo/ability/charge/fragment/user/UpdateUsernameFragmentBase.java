/*
 * Base for UpdateUsernameFragment that plugs the fragment into Hilt. It keeps a lazily created
 * component manager, wraps the host context and the layout inflater with the component, and passes
 * view model creation through Hilt's fragment factory. On attach the wrapper is built first, then
 * injectIfNeeded casts the component to UpdateUsernameFragmentInjector and calls
 * injectUpdateUsername with this instance.
 */
package com.zenrevo.ability.charge.fragment.user;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.charge.viewmodel.BaseErrorViewModel;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class UpdateUsernameFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built once by initContext and returned from getContext in place of the host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Value of the get-context fix flag from the host context. While false, getContext returns
     * null if the host context is missing.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Keeps injection from running twice when onAttach repeats or both overloads fire.
     */
    private boolean injected = false;

    UpdateUsernameFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both calls read the current host context, so the fragment must be attached when this
            // first runs.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the inflater's own, so inflated views reach the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Only the first callers synchronize; the second null check means a racing thread
            // reuses the manager already made.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried.
            injected = true;
            ((UpdateUsernameFragmentInjector) generatedComponent()).injectUpdateUsername((UpdateUsernameFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes because no wrapper exists. A re-attach passes only if the wrapper
        // resolves to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Null only when the host context is null and the flag is false; otherwise the wrapper is
        // returned, built on demand.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
