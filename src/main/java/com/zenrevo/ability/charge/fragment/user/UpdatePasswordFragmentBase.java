/*
 * Base for UpdatePasswordFragment that links the fragment to Hilt. It lazily creates a component
 * manager, wraps the host context and the layout inflater with that component, and wraps the
 * default view model factory with Hilt's fragment factory. Attach builds the context wrapper and
 * then injects once, via UpdatePasswordInjector.injectUpdatePasswordFragment, with this instance
 * cast to UpdatePasswordFragment.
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

public abstract class UpdatePasswordFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created a single time by initContext and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Carries the get-context fix flag from the host context. If it is false and the host context
     * is null, getContext gives null.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Ensures injection runs once per instance, however many times attach occurs.
     */
    private boolean injected = false;

    UpdatePasswordFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContext() {
        // Skipped once a wrapper exists, so re-attaching keeps the original wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives views a context that exposes the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while the manager is still null. The inner check keeps
            // exactly one manager, and the volatile field publishes it.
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
            // Raised before the injector call, so a thrown injection is not repeated on a later
            // attach.
            injected = true;
            ((UpdatePasswordInjector) generatedComponent()).injectUpdatePasswordFragment((UpdatePasswordFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach always passes. Later attaches must resolve the stored wrapper to this
        // same activity, or the check fails.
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
        // Gives null only when there is no host context and the flag is false.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
