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
 * Base of WelcomeFragment: injects on first attach and serves getContext and inflation from the
 * component context.
 */
public abstract class WelcomeFragmentHiltBase<VB extends m1.a_2, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements b_2
{
    private final Object componentLock = new Object();

    private volatile I5.f_2 componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    /**
     * Ensures the WelcomeFragment instance is injected at most once; never cleared.
     */
    private boolean injected = false;

    WelcomeFragmentHiltBase(final d6.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater)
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
        // Double-checked locking on a volatile field: only the first callers take the lock, and
        // only one of them creates the manager.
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
            // Set ahead of the call, so an exception during injection is not followed by a second
            // attempt.
            injected = true;
            ((WelcomeFragmentEntryPoint) f()).injectWelcomeFragment((WelcomeFragment) L5.d_2.a(this));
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
        // Checks that a reattach uses the Activity already wrapped; a new Activity would leave
        // componentContext pointing at the old one.
        L5.c_2.c(
                this.componentContext == null ||
                        I5.f_2.d(this.componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectIfNecessary();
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
        // Null only while nothing has been attached and the flag is unset; otherwise the cached
        // wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

}
