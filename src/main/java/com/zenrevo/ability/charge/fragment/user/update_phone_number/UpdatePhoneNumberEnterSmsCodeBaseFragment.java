/*
 * Equips a view-binding fragment with Hilt field injection and a Hilt-aware context. Each onAttach
 * overload runs the base attach, builds one context wrapper through initContext, then calls
 * injectIfNeeded. That method pulls the component from a lazily created FragmentComponentManager,
 * casts it to UpdatePhoneNumberEnterSmsCodeFragmentInjector and injects this object as an
 * UpdatePhoneNumberEnterSmsCodeFragment. getContext, the layout inflater and the default ViewModel
 * factory supply wrappers tied to this fragment.
 */
package com.zenrevo.ability.charge.fragment.user.update_phone_number;

import app.charge.viewmodel.BaseErrorViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function3;

/**
 * Abstract, with a package-private constructor that confines subclasses to this package; inflate
 * is forwarded as-is to BaseFragment.
 */
public abstract class UpdatePhoneNumberEnterSmsCodeBaseFragment<VB extends ViewBinding, VM extends BaseErrorViewModel> extends
        com.zenrevo.ability.charge.fragment.BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built once by initContext and never replaced, so getContext() keeps returning the first wrapper.
     */
    private ContextWrapper componentContext;

    private boolean useFallbackContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Limits injection to one pass when both onAttach overloads fire or the fragment is attached
     * again.
     */
    private boolean injected = false;

    UpdatePhoneNumberEnterSmsCodeBaseFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate
    ) {
        super(inflate);
    }

    /**
     * Only the first call does anything, so useFallbackContext is fixed from the base context at
     * that call.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context wrapped around this fragment, not the
        // original inflater's context.
        return localInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking over a volatile field: the unlocked check skips synchronization
        // after creation, and the locked check stops two racing threads from each building a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // By wrapping the base factory, ViewModels requested without an explicit factory are
        // created by Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set ahead of inject, so a re-entrant call exits immediately; if inject throws, the
            // flag stays true and there is no retry.
            injected = true;
            ((UpdatePhoneNumberEnterSmsCodeFragmentInjector) generatedComponent()).inject((UpdatePhoneNumberEnterSmsCodeFragment)
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A repeat call passes only when FragmentComponentManager.findActivity of the kept wrapper is this same activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Follows the Activity overload's steps but leaves out the same-activity check.
        initContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Null while super.getContext() is null, unless an earlier initContext set useFallbackContext; then
        // the kept wrapper is returned.
        if (super.getContext() == null && !useFallbackContext) {
            return null;
        }
        initContext();
        return componentContext;
    }
}
