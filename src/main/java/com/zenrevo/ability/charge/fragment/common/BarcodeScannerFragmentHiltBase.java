/*
 * Brings Hilt injection to BarcodeScannerFragment, extending a plain androidx Fragment that can
 * take a content layout id. On attach it wraps the host context and injects once through
 * BarcodeScannerFragmentEntryPoint, using a FragmentComponentManager built lazily under a lock.
 * That component also feeds getContext, the layout inflater and the default ViewModel factory.
 */
package com.zenrevo.ability.charge.fragment.common;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BarcodeScannerFragmentHiltBase extends Fragment implements GeneratedComponentManager<Object>
{
    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    private boolean injected = false;

    /**
     * Both constructors are package-private; the int one passes a layout resource for Fragment to
     * inflate as the content view.
     */
    BarcodeScannerFragmentHiltBase()
    {
    }

    BarcodeScannerFragmentHiltBase(final int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Initialize the {@link android.content.Context Context}.
     */
    private void initComponentContext()
    {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Becomes true when Hilt's getContext fix is disabled, which lets getContext return
            // the saved wrapper after detach.
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a {@link LayoutInflater} for this fragment, cloned into the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState)
    {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent()
    {
        // Goes through componentManager(), so the manager is created on the first call from any
        // method that needs the component.
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this fragment, creating it lazily.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Repeating the null check inside the lock stops two racing first callers from
                    // each creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Delegates to Hilt's fragment factory, which serves Hilt view models from the component
        // and passes all other requests to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNecessary()
    {
        if (!injected) {
            // The generated component must implement BarcodeScannerFragmentEntryPoint and the
            // instance must be a BarcodeScannerFragment, or a ClassCastException follows.
            injected = true;
            ((BarcodeScannerFragmentEntryPoint) generatedComponent()).injectBarcodeScannerFragment((BarcodeScannerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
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
