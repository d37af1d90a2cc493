/*
 * Connects SplashFragment to Hilt. A lazily created FragmentComponentManager supplies the
 * component. Both onAttach overloads wrap the host context and inject SplashFragment through
 * SplashFragmentEntryPoint at most once. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then hand that component on to views and view models.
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

public abstract class SplashFragmentHiltBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager
{
    /**
     * Lock object used only for the first creation of componentManager.
     */
    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Built once from the first host context; later attaches reuse it, which is why
     * onAttach(Activity) checks that the activity matches.
     */
    private ContextWrapper componentContext;
    private boolean contextInitialized;

    private boolean injected = false;

    SplashFragmentHiltBase(final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater)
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
            // Records whether Hilt's getContext fix is disabled. When true, getContext keeps
            // handing out this wrapper even after super.getContext() turns null on detach.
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
        // A fresh wrapper around the base inflater's context is made on each call, so every view
        // inflated here can reach the fragment component for its own injection.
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
        // Hilt-annotated view models are created through the fragment component; any other view
        // model falls through to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNecessary()
    {
        if (!injected) {
            injected = true;
            ((SplashFragmentEntryPoint) generatedComponent()).injectSplashFragment((SplashFragment) UnsafeCasts.unsafeCast(this));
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
        // Throws IllegalStateException when the existing wrapper belongs to another Activity, for
        // example when the fragment is reattached after its activity was recreated.
        Preconditions.checkState(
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
        // Null is returned only while there is no host context and the wrapper-keeping flag is
        // false; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

}
