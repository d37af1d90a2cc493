package com.zenrevo.ability.charge.fragment.device.history;

import I5.f_2;

import L5.b_2;
import L5.c_2;
import L5.d_2;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import app.charge.viewmodel.BaseErrorViewModel;

import d6.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for DeviceChargeHistoryFragment that wraps its context and injects its dependencies with
 * Hilt when the fragment attaches.
 */
public abstract class HiltDeviceChargeHistoryFragment<
    VB extends m1.a_2,
    VM extends BaseErrorViewModel
> extends BaseFragment<VB, VM> implements b_2 {

    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Both attach callbacks call inject(); this flag limits injection to once per instance.
     */
    private boolean injected = false;

    HiltDeviceChargeHistoryFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * The wrapper is built from the first context seen and is never replaced afterwards.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.x(), this);
            this.isHiltContext = E5.a_2.a(super.x());
        }
    }

    @Override
    public LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G0(savedInstanceState);
        // Views inflated through this inflater see the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Double-checked locking on a volatile field, so the manager is created at most once and seen
     * fully built by every thread.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public ViewModelProvider.Factory l() {
        return H5.a_2.b(this, super.l());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            DeviceChargeHistoryFragmentEntryPoint entryPoint = (DeviceChargeHistoryFragmentEntryPoint) this.f();
            // The cast requires the concrete fragment to be a DeviceChargeHistoryFragment.
            DeviceChargeHistoryFragment fragment = (DeviceChargeHistoryFragment) d_2.a(this);
            entryPoint.inject(fragment);
        }
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails this check, because the wrapper still belongs
        // to the first one.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void u0(Context context) {
        super.u0(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public Context x() {
        // Returns null only before any context exists and when the context is not a Hilt one;
        // otherwise it returns the wrapper.
        if (super.x() == null && !this.isHiltContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
}
