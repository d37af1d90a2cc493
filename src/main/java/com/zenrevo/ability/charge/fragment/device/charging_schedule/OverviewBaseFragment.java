package com.zenrevo.ability.charge.fragment.device.charging_schedule;

import L5.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import d6.q_2;

import app.charge.viewmodel.BaseErrorViewModel;

public abstract class OverviewBaseFragment<VB extends m1.a_2, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean hasHiltContext;

    private volatile I5.f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    OverviewBaseFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Uses super.getContext() rather than the getContext() override, which itself calls this
     * method.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = I5.f_2.b(super.getContext(), this);
            this.hasHiltContext = E5.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(I5.f_2.c(inflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Double-checked locking on a volatile field, so createComponentManager() runs at most once
     * per fragment even across threads.
     */
    public final I5.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance, from getComponentManager().
     */
    protected I5.f_2 createComponentManager() {
        return new I5.f_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return H5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a second onAttach never injects twice. The result
        // of L5.d_2.a(this) must be a DeviceChargingScheduleOverviewFragment or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((OverviewFragmentInjector) f()).injectOverviewFragment((DeviceChargingScheduleOverviewFragment) L5.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // sameActivity turns false only when a wrapper already exists and was built for a
        // different activity than this one.
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (wrapper != null && activity != I5.f_2.d(wrapper)) {
            sameActivity = false;
        }
        L5.c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
