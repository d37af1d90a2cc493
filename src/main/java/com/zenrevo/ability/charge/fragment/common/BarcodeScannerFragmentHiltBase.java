package com.zenrevo.ability.charge.fragment.common;

import L5.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of BarcodeScannerFragment: injects on first attach and serves getContext and inflation from
 * the component context.
 */
public abstract class BarcodeScannerFragmentHiltBase extends Fragment implements b_2
{
    private final Object componentLock = new Object();

    private volatile I5.f_2 componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    private boolean injected = false;

    BarcodeScannerFragmentHiltBase()
    {
    }

    /**
     * Fragment inflates contentLayoutId by default when no onCreateView override replaces it.
     */
    BarcodeScannerFragmentHiltBase(final int contentLayoutId) {
        super(contentLayoutId);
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
        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // allows only one manager to be created.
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
            // Set before injecting, so a failing injection is not retried on a later attach.
            injected = true;
            ((BarcodeScannerFragmentEntryPoint) f()).injectBarcodeScannerFragment((BarcodeScannerFragment) L5.d_2.a(this));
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
        // Passes on first attach or reattach to the same Activity; another Activity would
        // otherwise keep the old wrapper.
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
        // Returns null before any attach; once the flag is set, the cached wrapper is returned
        // even after detach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
