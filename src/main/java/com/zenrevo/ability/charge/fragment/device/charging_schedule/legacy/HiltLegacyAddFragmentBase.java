package com.zenrevo.ability.charge.fragment.device.charging_schedule.legacy;

import I5.FragmentComponentManager;

import L5.Preconditions;
import L5.UnsafeCasts;
import L5.b_2;

import E5.FragmentGetContextFix;

import H5.DefaultViewModelFactories;

import m1.ViewBinding;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.g0_2;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import d6.Function3;

/**
 * Attach-time injection base for DeviceChargingScheduleLegacyAddFragment, which must be the
 * concrete type or the cast during injection fails.
 */
public abstract class HiltLegacyAddFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;

    // Lazily initialized and should be accessed using getComponentManager.
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltLegacyAddFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflate) {
        super(bindingInflate);
    }

    /**
     * The wrapper and hasParentContext are set together, once. A later attach to another context
     * never replaces them.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.b(super.x(), this);
            hasParentContext = FragmentGetContextFix.a(super.x());
        }
    }

    @Override
    public LayoutInflater G0(Bundle savedInstanceState) {
        // Returns a clone bound to a new context, so the inflater from super is left as it was.
        final LayoutInflater superLayoutInflater = super.G0(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.c(superLayoutInflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Double-checked locking. The volatile field makes a manager built by one thread visible to
     * others, and the lock stops two threads from each building one.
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
     * Runs at most once per instance, under componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public g0_2.c_2 l() {
        return DefaultViewModelFactories.b(this, super.l());
    }

    protected void injectIfNeeded() {
        // The flag is set before the injection call, so a re-entrant or second attach call does
        // not inject twice.
        if (!injected) {
            injected = true;
            ((LegacyAddFragmentEntryPoint) f()).injectLegacyAddFragment(
                    (DeviceChargingScheduleLegacyAddFragment) UnsafeCasts.a(this));
        }
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper wrappedContext = contextWrapper;
        boolean sameActivity;
        // On the first attach there is no wrapper yet, so the check passes. A later attach must
        // match the activity taken from the existing wrapper.
        if (wrappedContext == null || FragmentComponentManager.d(wrappedContext) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        Preconditions.c(sameActivity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The check must run before this call, because the wrapper it inspects is the one created
        // on the first attach.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void u0(Context context) {
        super.u0(context);
        ensureContextWrapper();
        injectIfNeeded();
    }


    @Override
    public Context x() {
        // Don't create a ContextWrapper if there isn't a base context.
        if (super.x() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
