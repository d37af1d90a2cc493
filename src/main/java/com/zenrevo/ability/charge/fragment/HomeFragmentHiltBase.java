package com.zenrevo.ability.charge.fragment;

import L5.b_2;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base of HomeFragment: injection runs on first attach, and getContext and layout inflation use
 * the component context.
 */
public abstract class HomeFragmentHiltBase<VB extends m1.a_2, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements b_2
{
    private final Object componentLock = new Object();

    private volatile I5.f_2 componentManager;

    private ContextWrapper componentContext;
    /**
     * Once true, getContext keeps returning the cached wrapper even when super.getContext() is
     * null, as after detach.
     */
    private boolean contextInitialized;

    /**
     * Never reset, so each HomeFragment instance is injected at most once.
     */
    private boolean injected = false;

    HomeFragmentHiltBase(final d6.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater)
    {
        super(bindingInflater);
    }

    /**
     * Initialize the {@link android.content.Context Context}.
     */
    private void initComponentContext()
    {
        if (componentContext == null) {
            componentContext = I5.f_2.b(super.getContext(), this);
            contextInitialized = E5.a_2.a(super.getContext());
        }
    }

    /**
     * Returns a {@link LayoutInflater} for this fragment, cloned into the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState)
    {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(I5.f_2.c(baseInflater, this));
    }

    @Override
    public final Object f()
    {
        return componentManager().f();
    }

    /**
     * Returns the component manager for this fragment, creating it lazily.
     */
    public final I5.f_2 componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the inner check stops two threads from each creating one.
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
     * Creates the component manager.
     */
    protected I5.f_2 createComponentManager()
    {
        return new I5.f_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return H5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNecessary()
    {
        if (!injected) {
            // The flag is set before the injection call, so if injection throws it is not retried
            // on a later attach.
            injected = true;
            ((HomeFragmentEntryPoint) f()).injectHomeFragment((HomeFragment) L5.d_2.a(this));
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>If a {@link ContextWrapper} has already been created for this fragment, validate
     * that the Activity wrapped by that ContextWrapper is the same Activity that is passed in here.
     */
    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // Holds on first attach and on reattach to the same Activity; a fragment moved to another
        // Activity would still hold a wrapper of the old one.
        L5.c_2.c(
                componentContext == null || I5.f_2.d(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public Context getContext()
    {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
