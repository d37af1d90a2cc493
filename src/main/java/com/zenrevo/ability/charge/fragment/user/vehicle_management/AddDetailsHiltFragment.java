/*
 * Provides the dependency-injection plumbing for VehicleManagerAddDetailsFragment: a lazily
 * created FragmentComponentManager, a context and layout inflater wrapped around this fragment, a
 * view-model factory routed through the component, and one-time member injection. Attachment
 * drives it. onAttach makes sure the context wrapper exists, then injectOnce casts the component
 * to AddDetailsInjector and injects this instance. The wrapper and the injected flag are never
 * cleared, so a later attach must come from the same Activity.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import app.charge.viewmodel.BaseErrorViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddDetailsHiltFragment<VB extends ViewBinding, VM extends BaseErrorViewModel>
        extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Captured once, together with the wrapper; when true, getContext keeps returning the wrapper
     * after the base context becomes null.
     */
    private boolean fallbackContextAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injection call, so a reattach never injects a second time.
     */
    private boolean injected = false;

    AddDetailsHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    // Creates the wrapped context the first time it is needed.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            fallbackContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone see the component-backed wrapper, and the base inflater
        // itself stays unchanged.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the component manager, creating it once. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the manager that supplies the fragment component. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Runs the member injection only once.
    protected void injectOnce() {
        if (!injected) {
            // If this instance is not a VehicleManagerAddDetailsFragment, the cast below throws;
            // the flag is already set, so no later attach retries.
            injected = true;
            ((AddDetailsInjector) generatedComponent()).inject((VehicleManagerAddDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach() can be called again with a different Activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Reached only after the check passes; on a first attach the wrapper is still null, so
        // this builds it.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        // The framework's onAttach(Context) can itself call the Activity overload; the two calls
        // below then find everything done and return at once.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Acts like a detached fragment: with no base context and no fallback allowed, the caller
        // gets null rather than a wrapper.
        if (super.getContext() == null && !fallbackContextAllowed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
