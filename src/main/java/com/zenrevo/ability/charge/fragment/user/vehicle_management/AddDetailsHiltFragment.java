package com.zenrevo.ability.charge.fragment.user.vehicle_management;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import componentmanager.FragmentComponentHolder;

import contextchecks.ContextInjectionChecks;

import functions.TriFunction;

import injection.ComponentManagerOwner;
import injection.FragmentUnwrapper;
import injection.InjectionPreconditions;

import app.charge.viewmodel.BaseErrorViewModel;

import viewmodelfactories.InjectingViewModelFactories;

/**
 * Base of VehicleManagerAddDetailsFragment only. injectOnce casts the unwrapped fragment to that
 * type and the component to AddDetailsInjector, so any other subclass fails with
 * ClassCastException on attach.
 */
public abstract class AddDetailsHiltFragment<VB extends LayoutBinding, VM extends BaseErrorViewModel>
        extends BaseFragment<VB, VM> implements ComponentManagerOwner {
    private ContextWrapper contextWrapper;
    private boolean fallbackContextAllowed;
    /**
     * volatile lets the double-checked lock in getComponentManager publish a fully built manager
     * to threads that skip the lock.
     */
    private volatile FragmentComponentHolder componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    AddDetailsHiltFragment(TriFunction<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    // Creates the wrapped context the first time it is needed.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentHolder.createContextWrapper(super.getContext(), /* fragment= */ this);
            // Computed only once, together with the wrapper. getContext still relies on it after
            // the fragment detaches.
            fallbackContextAllowed = ContextInjectionChecks.isFallbackAllowed(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the context from createInflaterContext, not the
        // host's plain one.
        return baseLayoutInflater.cloneInContext(FragmentComponentHolder.createInflaterContext(baseLayoutInflater, this));
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    /** Returns the component manager, creating it once. */
    public final FragmentComponentHolder getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the manager that supplies the fragment component. */
    protected FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return InjectingViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Runs the member injection only once.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is not retried on a
            // later attach.
            injected = true;
            ((AddDetailsInjector) getComponent()).inject((VehicleManagerAddDetailsFragment) FragmentUnwrapper.unwrap(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach() can be called again with a different Activity.
        InjectionPreconditions.checkState(
                contextWrapper == null || FragmentComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) may itself call onAttach(Activity), so both steps can run
        // twice per attach. Both are no-ops after the first run.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Before attach and after detach super.getContext() is null. Null is returned then, unless
        // the fallback was allowed when the wrapper was made.
        if (super.getContext() == null && !fallbackContextAllowed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
