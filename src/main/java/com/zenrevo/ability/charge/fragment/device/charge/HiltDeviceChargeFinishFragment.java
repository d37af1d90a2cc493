/*
 * Gives DeviceChargeFinishFragment its Hilt wiring, driven by attachment. Either onAttach overload
 * builds the wrapped context once and then injects once. inject takes the component from a lazily
 * built manager and casts it to DeviceChargeFinishFragmentInjector. getContext and
 * onGetLayoutInflater hand out contexts that wrap this fragment, and view models come from a
 * factory routed through Hilt.
 */
package com.zenrevo.ability.charge.fragment.device.charge;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import app.charge.viewmodel.BaseErrorViewModel;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for DeviceChargeFinishFragment that wraps its context and injects its dependencies with
 * Hilt when the fragment attaches.
 */
public abstract class HiltDeviceChargeFinishFragment<
    VB extends androidx.viewbinding.ViewBinding,
    VM extends BaseErrorViewModel
> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Built on the first attach and then reused, so getContext keeps returning the same wrapper.
     */
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    /**
     * Volatile so that a thread that sees it non-null also sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, because attaching to an activity runs both onAttach overloads.
     */
    private boolean injected = false;

    HiltDeviceChargeFinishFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked read skips the lock once the manager exists. The second check inside the
        // lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Creates the fragment's Hilt view models and falls back to the superclass factory for all
        // others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            DeviceChargeFinishFragmentInjector injector = (DeviceChargeFinishFragmentInjector) this.generatedComponent();
            // The cast requires the concrete fragment to be a DeviceChargeFinishFragment.
            DeviceChargeFinishFragment fragment = (DeviceChargeFinishFragment) UnsafeCasts.unsafeCast(this);
            injector.injectDeviceChargeFinishFragment(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise this
        // fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With an activity host, super.onAttach has already run onAttach(Activity), so these two
        // calls find their work done.
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public Context getContext() {
        // While isHiltContext is false, a detached fragment returns null, as a plain fragment
        // does, instead of the wrapper kept from its last attach.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
}
