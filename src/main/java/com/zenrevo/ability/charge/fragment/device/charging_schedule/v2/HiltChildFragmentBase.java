/*
 * Wires the overview child fragment into Hilt. The fragment's context and layout inflater are
 * wrapped by FragmentComponentManager, so lookups through them reach the fragment's component. The
 * component manager is built lazily under a lock, and the default ViewModel factory goes through
 * Hilt. On attach the code checks the host, creates the context wrapper, then injects once through
 * ChildFragmentEntryPoint. From then on getContext returns that wrapper.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function3;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenrevo.ability.charge.fragment.BaseFragment;

public abstract class HiltChildFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and then kept; getContext returns it in place of the base context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured when the wrapper is built. When true, getContext still returns the wrapper after
     * the base context has become null.
     */
    private boolean hasParentContext;

    // Lazily initialized and should be accessed using getComponentManager.
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock object so that only one thread creates componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Set before the injection call, so running both onAttach overloads injects only once.
     */
    private boolean injected = false;

    /**
     * Package-private: only subclasses in this package can extend it. The binding inflater is
     * handed to BaseFragment unchanged.
     */
    HiltChildFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflate) {
        super(bindingInflate);
    }

    /**
     * Wraps whatever base context exists on the first call only. Later calls reuse that wrapper
     * even if the base context has changed.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Returns a clone of the inflater bound to a Hilt-wrapped context, so inflated views reach
        // the fragment's component through their context.
        final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, which creates the manager on first use.
        return getComponentManager().generatedComponent();
    }

    /**
     * The volatile read avoids locking once the manager exists. Re-checking inside the lock keeps
     * two racing threads from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt as the delegate, so the returned factory can build
        // injected ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * generatedComponent creates the component if needed. It must implement
     * ChildFragmentEntryPoint, and a subclass that is not a
     * DeviceChargingScheduleV2OverviewChildFragment fails the cast at runtime.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ChildFragmentEntryPoint) generatedComponent()).injectOverviewChildFragment(
                    (DeviceChargingScheduleV2OverviewChildFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        boolean sameActivity;
        // No wrapper yet means a first attach, which passes. Otherwise the wrapper's activity must
        // be the one passed in, or checkState fails.
        if (wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper exists before injection, so getContext returns it while injection runs.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Same wrapper-then-inject order as the Activity overload, without checking the host.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Don't create a ContextWrapper if there isn't a base context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
