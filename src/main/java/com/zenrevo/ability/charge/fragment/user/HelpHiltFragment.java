/*
 * Hilt base for HelpFragment, extending BaseFragment and injecting through HelpFragmentInjector.
 * The first attach wraps the host context once and then injects once, guarded by the injected
 * flag. The wrapper created on attach is what getContext returns, and every inflater is cloned
 * over a wrapped context. The overridden default view model factory is the Hilt factory that
 * HelpFragment's factory provider ends up using, with the superclass factory as its delegate.
 */
package com.zenrevo.ability.charge.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function3;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;
import app.charge.viewmodel.BaseErrorViewModel;

public abstract class HelpHiltFragment<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built lazily from the host context and kept for the fragment's whole life.
     */
    private ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is built; while false, a
     * detached fragment gets null from getContext.
     */
    private boolean needsHiltContext;
    /**
     * Volatile so threads skipping the lock still see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs only once.
     */
    private boolean injected = false;

    HelpHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() avoids recursing into the overridden getContext and wraps the
            // real host.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context, tying them to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Rechecked under the lock so racing first callers share one manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable; called at most once per instance by getComponentManager.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // HelpFragment's view model lazy ends up here, since its store owner is this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // injects the concrete fragment only once, on the first attach
    protected void injectFragmentIfNeeded() {
        if (this.injected) {
            return;
        }
        // Flag first, so a nested call during injection returns without injecting again.
        this.injected = true;
        ((HelpFragmentInjector) generatedComponent()).injectHelpFragment((HelpFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before the wrapper is built so the host context is available.
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach to a different activity throws, because the stored wrapper still leads to
        // the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragmentIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same steps as the Activity overload, minus the activity check.
        initContextWrapper();
        injectFragmentIfNeeded();
    }

    @Override
    public Context getContext() {
        // The flag is false before the first attach, so an unattached fragment returns null here.
        if (super.getContext() == null && !this.needsHiltContext) {
            return null;
        }
        // If the flag is set, a detached fragment keeps receiving its previous wrapper.
        initContextWrapper();
        return this.contextWrapper;
    }
}
