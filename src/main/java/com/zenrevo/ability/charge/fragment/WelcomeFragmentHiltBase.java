/*
 * Adds Hilt injection to WelcomeFragment on top of BaseFragment. The first onAttach creates a
 * component-aware ContextWrapper and injects the fragment through WelcomeFragmentEntryPoint. The
 * fragment component, created lazily and only once, also backs getContext, inflated views and the
 * default ViewModel factory. This setup state lives in instance fields that are filled once and
 * never reset.
 */
package com.zenrevo.ability.charge.fragment;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

public abstract class WelcomeFragmentHiltBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager
{
    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the binding inflater is
     * handed to BaseFragment unchanged.
     */
    WelcomeFragmentHiltBase(final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater)
    {
        super(bindingInflater);
    }

    /**
     * Initialize the {@link android.content.Context Context}.
     */
    private void initComponentContext()
    {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read right after the wrapper is made and never updated, so the flag reflects Hilt's
            // setting at the first attach.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a {@link LayoutInflater} for this fragment, cloned into the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState)
    {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Without the cloned inflater, views inflated by this fragment would see the plain host
        // context rather than one tied to the fragment component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this fragment, creating it lazily.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Subclasses can override createComponentManager to supply a different
                    // manager; it is still called only once per instance.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNecessary()
    {
        if (!injected) {
            // The flag flips before the call, so a later onAttach never injects again, even if
            // this injection threw.
            injected = true;
            ((WelcomeFragmentEntryPoint) generatedComponent()).injectWelcomeFragment((WelcomeFragment) UnsafeCasts.unsafeCast(this));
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
        // Comparing against findActivity of the saved wrapper catches a second attach to a new
        // Activity, because the wrapper itself is never rebuilt.
        Preconditions.checkState(
                this.componentContext == null ||
                        FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
        // Example: if onAttach has not run, super.getContext() is null and the flag is false, so
        // callers get null rather than a wrapper around nothing.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

}
