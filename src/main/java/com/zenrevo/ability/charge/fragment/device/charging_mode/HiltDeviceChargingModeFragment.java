/*
 * Gives DeviceChargingModeFragment its Hilt wiring, driven by attachment. Either onAttach overload
 * builds componentContext once and then injects once. inject takes the component from a lazily
 * built manager and casts it to DeviceChargingModeFragmentInjector. getContext and
 * onGetLayoutInflater hand out contexts that wrap this fragment, and view models come from a
 * factory routed through Hilt.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode;

import androidx.viewbinding.ViewBinding;

import app.charge.viewmodel.BaseErrorViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function3;

/**
 * Base for DeviceChargingModeFragment that supplies Hilt wiring: wrapped contexts, a component manager
 * and one-time field injection.
 */
public abstract class HiltDeviceChargingModeFragment<VB extends ViewBinding, VM extends BaseErrorViewModel>
        extends BaseFragment<VB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and then reused, so getContext keeps returning the same wrapper.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that a thread that sees it non-null also sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, because attaching to an activity runs both onAttach overloads.
     */
    private boolean injected = false;

    HiltDeviceChargingModeFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that wraps this fragment, so they can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager needs the fragment attached to build the component, which is why inject runs
        // from onAttach.
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists. The second check inside the
        // lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Creates the fragment's Hilt view models and falls back to the superclass factory for all
        // others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeviceChargingModeFragmentInjector) generatedComponent())
                    .injectDeviceChargingModeFragment((DeviceChargingModeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A componentContext left from an earlier attach must belong to this same activity;
        // otherwise this fails with the message below.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With an activity host, super.onAttach has already run onAttach(Activity), so these two
        // calls find their work done.
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Unless disableGetContextFix is set, a detached fragment returns null, as a plain
        // fragment does, instead of the context kept from its last attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
