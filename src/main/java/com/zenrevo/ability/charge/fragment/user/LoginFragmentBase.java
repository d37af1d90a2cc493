/*
 * Base for LoginFragment that hooks the fragment into Hilt. It keeps a lazily built component
 * manager, wraps the host context and the layout inflater with that component, and routes view
 * model creation through Hilt's fragment factory. On attach, initContext builds the context
 * wrapper once, and injectIfNeeded then passes this instance, cast to LoginFragment, to the
 * component's injectLogin.
 */
package com.zenrevo.ability.charge.fragment.user;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.charge.viewmodel.BaseErrorViewModel;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class LoginFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created once by initContext and returned by getContext in place of the raw host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the get-context fix flag read from the host context. While it is false, getContext
     * reports null once the host context is gone.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Guards injection so that a re-attach, or both onAttach overloads running, injects only once.
     */
    private boolean injected = false;

    LoginFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Locks only on first use. The second null check stops two threads that both saw null from
        // building two managers, and the volatile field makes the finished manager visible to
        // them.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so if injection throws it is not retried on a later
            // attach.
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLogin((LoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet. On a re-attach it passes only if
        // the existing wrapper still resolves to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is gone and the flag is false. Otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
