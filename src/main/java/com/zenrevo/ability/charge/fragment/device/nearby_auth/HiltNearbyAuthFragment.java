/*
 * Connects NearbyAuthFragment to Hilt, which injects its dependencies. The
 * FragmentComponentManager is created lazily, once per fragment, behind a lock. The fragment's
 * context and layout inflater are wrapped so lookups reach that component. Both onAttach overloads
 * first build the context wrapper and then call inject, which casts the component to
 * NearbyAuthFragmentEntryPoint and hands it this fragment. getContext returns that same wrapper
 * afterwards, and ViewModels come from a factory that Hilt wraps around the default one.
 */
package com.zenrevo.ability.charge.fragment.device.nearby_auth;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function3;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import app.charge.viewmodel.BaseErrorViewModel;

public abstract class HiltNearbyAuthFragment<
        VB extends ViewBinding,
        VM extends BaseErrorViewModel
        > extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Created the first time it is needed and kept; its activity is compared on each
     * onAttach(Activity) call.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured alongside the wrapper from FragmentGetContextFix; decides whether getContext may
     * return null once the host context is gone.
     */
    private boolean isHiltContext;
    /**
     * Volatile so a manager assigned inside the lock is seen fully built by threads that skip the
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against double injection, since both onAttach overloads call inject().
     */
    private boolean injected = false;

    /**
     * Package-private constructor; the binding inflater is passed unchanged to BaseFragment.
     */
    HiltNearbyAuthFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Both values come from super.getContext(), so this must run after the fragment has a
            // host context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned into a fragment-bound wrapper, letting views inflated here reach
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first test avoids the lock after creation, the second under
        // componentLock keeps a racing thread from making a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this; getComponentManager calls it no more than once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory, which stays the fallback for ViewModels Hilt does not
        // create.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast fails with ClassCastException unless the component implements
            // NearbyAuthFragmentEntryPoint and this is a NearbyAuthFragment, and injected is
            // already set by then.
            NearbyAuthFragmentEntryPoint entryPoint = (NearbyAuthFragmentEntryPoint) this.generatedComponent();
            NearbyAuthFragment fragment = (NearbyAuthFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.inject(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper from another activity fails this check with IllegalStateException,
        // which stops a kept fragment instance from being attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Returns null like a plain fragment when detached and the flag is false; otherwise it
        // lazily builds and returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
}
