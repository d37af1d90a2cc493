/*
 * Base for PrivacyPolicyFragment that connects it to Hilt. It lazily creates one component
 * manager, wraps the host context and the layout inflater so they expose that component, and wraps
 * the default view model factory with Hilt's fragment factory. Attaching runs initContext and then
 * injectIfNeeded, which hands this instance, cast to PrivacyPolicyFragment, to injectPrivacyPolicy
 * on the component.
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

public abstract class PrivacyPolicyFragmentBase<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {

    /**
     * Built once on attach, or on the first getContext call, and returned from getContext
     * afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stores the get-context fix flag from the host context. When it is false and the host context
     * is null, getContext returns null.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Keeps injection to one run per instance, even if onAttach fires again.
     */
    private boolean injected = false;

    PrivacyPolicyFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Runs only while no wrapper exists, so a later attach keeps the wrapper made the
            // first time.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapping context lets views inflated for this fragment see the same
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first callers take the lock, and the inner null
            // check keeps one manager per fragment.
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
            // The flag is raised before injecting, so a failed injection is not attempted again.
            injected = true;
            ((PrivacyPolicyFragmentInjector) generatedComponent()).injectPrivacyPolicy((PrivacyPolicyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach always passes. A repeat attach passes only when the stored wrapper
        // resolves to the same activity; any other activity fails the check.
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
        // Null is returned only when the fragment has no host context and the flag is false.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
