/*
 * Connects HomeFragment to Hilt. On attach, the fragment wraps the host context in a
 * fragment-scoped ContextWrapper, lazily builds a single FragmentComponentManager, and injects the
 * concrete HomeFragment once through HomeFragmentEntryPoint. getContext, the layout inflater and
 * the default ViewModel factory all go through that same component, so views and view models
 * resolve bindings from it. Both onAttach overloads share the componentContext and injected state,
 * which are set once and never reset.
 */
package com.zenrevo.ability.charge.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

public abstract class HomeFragmentHiltBase<VB extends androidx.viewbinding.ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object>
{
    private final Object componentLock = new Object();

    /**
     * volatile so that a thread reading a non-null value outside the lock also sees the fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    /**
     * Set before injection runs, so every later call to injectIfNecessary does nothing, whichever
     * onAttach overload makes it.
     */
    private boolean injected = false;

    HomeFragmentHiltBase(final kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater)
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
                    // The null check is repeated under the lock, so concurrent first callers still
                    // create only one manager.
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
            // The component must implement HomeFragmentEntryPoint and this instance must really be
            // a HomeFragment, or these casts throw ClassCastException.
            injected = true;
            ((HomeFragmentEntryPoint) generatedComponent()).injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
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
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(final Context context)
    {
        // The androidx Fragment forwards onAttach(Context) to onAttach(Activity) when the host is
        // an activity. So the override above usually builds the wrapper and injects first, and
        // these two calls then find both already done.
        super.onAttach(context);
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public Context getContext()
    {
        // Before the first attach both checks hold and null is returned. Once attached, the
        // wrapper is returned. With the fix disabled it is still returned after detach, because
        // componentContext is never cleared.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
