/*
 * Base fragment that connects DeviceChargingScheduleAddFragment to Hilt dependency injection. On
 * attach it checks that the fragment is not being attached to a different activity, builds a Hilt
 * context wrapper once, and injects once through the component cast to AddFragmentInjector. The
 * component manager is created lazily and is shared by inject() and generatedComponent().
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt, so views
 * and view models created here can resolve Hilt bindings.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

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

public abstract class AddScheduleBaseFragment<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Hilt-wrapped context, built on the first attach or the first getContext call and reused
     * after that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; while it is true, getContext
     * keeps returning the wrapper after the fragment has lost its host context.
     */
    private boolean hasHiltContext;

    /**
     * Created lazily while holding componentManagerLock; volatile, so the unlocked first null
     * check sees a fully published instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it; bindingInflater is passed
     * to BaseFragment unchanged.
     */
    AddScheduleBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Runs its body at most once per instance: later calls find a non-null wrapper and return, so
     * hasHiltContext keeps the value read on first use.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment can
        // reach its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory hook; getComponentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's factory, so view models requested through this
        // fragment can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a second onAttach never injects twice. The result
        // of UnsafeCasts.unsafeCast(this) must be a DeviceChargingScheduleAddFragment or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((AddFragmentInjector) generatedComponent()).injectAddFragment((DeviceChargingScheduleAddFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must wrap the activity being attached now; otherwise
        // checkState throws IllegalStateException with the message below.
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (wrapper != null && activity != FragmentComponentManager.findActivity(wrapper)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so injection may already have happened here and the inject() below then does
        // nothing.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before any host context exists, the wrapper has not been built and hasHiltContext is
        // still false, so this returns null; after detach it returns null unless the flag was read
        // as true.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        // The first call can build the wrapper itself, so getContext does not depend on onAttach
        // having run ensureContextWrapper first.
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
