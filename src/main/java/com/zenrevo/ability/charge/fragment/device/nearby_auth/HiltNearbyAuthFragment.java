package com.zenrevo.ability.charge.fragment.device.nearby_auth;

import I5.f_2;

import L5.b_2;
import L5.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import d6.q_2;

import L5.c_2;

import app.charge.viewmodel.BaseErrorViewModel;

/**
 * Base for NearbyAuthFragment that wraps its context and injects its dependencies with Hilt during
 * attach.
 */
public abstract class HiltNearbyAuthFragment<
        VB extends m1.a_2,
        VM extends BaseErrorViewModel
        > extends BaseFragment<VB, VM> implements b_2 {

    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against double injection, since both t0 and u0 call inject().
     */
    private boolean injected = false;

    HiltNearbyAuthFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Runs once; later calls keep the wrapper made from the first attached context.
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
        // Clones the inflater so inflated views use the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Double-checked locking: the volatile field plus the lock ensure a single manager is built
     * and safely published.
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
            NearbyAuthFragmentEntryPoint entryPoint = (NearbyAuthFragmentEntryPoint) this.f();
            // The cast fails unless the concrete fragment is a NearbyAuthFragment.
            NearbyAuthFragment fragment = (NearbyAuthFragment) d_2.a(this);
            entryPoint.inject(fragment);
        }
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to another activity fails here, since the stored wrapper is never reset.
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
        // Gives null only when no context exists and the context is not a Hilt one.
        if (super.x() == null && !this.isHiltContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
}
