package com.zenrevo.ability.charge.fragment.user.modify_password;

import I5.f_2;

import L5.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.g0_2;

import d6.q_2;

public abstract class ModifyPasswordEnterNewPasswordBaseFragment<VB extends m1.a_2, VM extends T1.j_2> extends
        com.zenrevo.ability.charge.fragment.BaseFragment<VB, VM> implements L5.b_2 {
    /**
     * Built once by initContext and never replaced, so x() keeps returning the first wrapper.
     */
    private ContextWrapper componentContext;

    private boolean useFallbackContext;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before inject runs, so repeat attach calls, or a retry after inject throws, never inject
     * twice.
     */
    private boolean injected = false;

    ModifyPasswordEnterNewPasswordBaseFragment(
            q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate
    ) {
        super(inflate);
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.x(), this);
            useFallbackContext = E5.a_2.a(super.x());
        }
    }

    @Override
    public LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.G0(savedInstanceState);
        return localInflater
                .cloneInContext(f_2.c(localInflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Volatile read skips the lock once set; the recheck under componentLock makes
     * createComponentManager run at most once.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public g0_2.c_2 l() {
        return H5.a_2.b(this, super.l());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ModifyPasswordEnterNewPasswordFragmentInjector) f()).inject((ModifyPasswordEnterNewPasswordFragment)
                    d_2.a(this));
        }
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper wrappedContext = componentContext;
        // A repeat call passes only when f_2.d of the kept wrapper is this same activity.
        L5.c_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void u0(Context context) {
        super.u0(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public Context x() {
        // Null while super.x() is null, unless an earlier initContext set useFallbackContext; then
        // the kept wrapper is returned.
        if (super.x() == null && !useFallbackContext) {
            return null;
        }
        initContext();
        return componentContext;
    }
}
