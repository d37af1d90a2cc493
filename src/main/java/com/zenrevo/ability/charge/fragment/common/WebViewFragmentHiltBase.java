/*
 * Provides Hilt injection for WebViewFragment over a plain androidx Fragment. On attach it wraps
 * the host context, then injects once through WebViewFragmentEntryPoint. It uses a
 * FragmentComponentManager that is created lazily and shared by getContext, the layout inflater
 * and the default ViewModel factory. The wrapper, the manager and the injected flag are each set
 * once per instance and never cleared.
 */
package com.zenrevo.ability.charge.fragment.common;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class WebViewFragmentHiltBase extends Fragment implements GeneratedComponentManager
{
    private final Object componentLock = new Object();

    /**
     * Read without the lock on the fast path; volatile makes a non-null value safe to use there.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;
    private boolean contextInitialized;

    private boolean injected = false;

    WebViewFragmentHiltBase()
    {
    }

    /**
     * WebViewFragment passes its layout resource id through this constructor to Fragment.
     */
    WebViewFragmentHiltBase(final int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Initialize the {@link android.content.Context Context}.
     */
    private void initComponentContext()
    {
        if (componentContext == null) {
            // super.getContext() is the raw host context; the wrapper built from it is what this
            // class's getContext returns from then on.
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
        // Cloning with a wrapped context gives inflated views a route to the fragment component.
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
                    // componentManager() calls createComponentManager at most once per instance,
                    // so an override that supplies another manager runs only once.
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
            // This cast requires the instance to be a WebViewFragment and the component to
            // implement WebViewFragmentEntryPoint.
            injected = true;
            ((WebViewFragmentEntryPoint) generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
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
        // Attaching to a second Activity while the first wrapper exists fails here with
        // IllegalStateException.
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
        // Returns null before any attach. It also returns null after detach unless Hilt's
        // getContext fix is disabled, in which case the saved wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
