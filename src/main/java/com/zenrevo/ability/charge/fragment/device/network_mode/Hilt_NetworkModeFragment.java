/*
 * Connects a BaseFragment subclass to Dagger Hilt so that a NetworkModeFragment gets its injected
 * members when first attached. Each onAttach overload builds a context wrapper once and then calls
 * injectIfNeeded, which creates the component manager on first use and passes this fragment to
 * NetworkModeFragmentInjector. The stored wrapper is used by getContext and by the check that
 * rejects reattaching to another activity. Layout inflation and the default ViewModel factory both
 * go through Hilt's fragment-aware wrappers.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.charge.viewmodel.BaseErrorViewModel;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_NetworkModeFragment<VB extends ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManagerHolder{
  // Holds a reference to the component manager, guarded by componentManagerLock
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Built once by ensureContext and then reused; onAttach also uses it to learn which activity the
   * fragment was first attached to.
   */
  private ContextWrapper contextWrapper;
  /**
   * Read from the host context on the first ensureContext; while false, getContext returns null
   * once the fragment has no base context.
   */
  private boolean hiltContextFlag;
  /**
   * Set before injecting, so neither a later onAttach nor a failed inject call triggers a second
   * injection.
   */
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it; the function takes an
   * inflater, a parent and an attach flag and returns the binding.
   */
  Hilt_NetworkModeFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Later calls skip this block because the field is no longer null, so the first base context
      // seen is the one kept.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Each call wraps the parent inflater anew, so views inflated through the clone see a context
   * tied to this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Gets the internally managed component manager that manages this fragment's component lifetime.
   */
  public final FragmentComponentManager componentManager() {
    // The volatile read avoids locking once the manager exists; the second check under the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    // Subclasses may override this; because componentManager caches the result, it runs at most
    // once per fragment instance.
    return new FragmentComponentManager(this);
  }

  /**
   * ViewModels requested with the default factory go through Hilt's fragment factory, which is
   * given the superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment if it hasn't already been injected.
   */
  protected void injectIfNeeded() {
    // The component manager is built here on first use unless componentManager was already called.
    if (!injected) {
      injected = true;
      ((NetworkModeFragmentInjector)generatedComponent())
          .inject((NetworkModeFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The check above must come first: on the first attach the wrapper is still null, so any
    // activity passes; on a later attach the kept wrapper's activity must be the same one.
    ensureContext();
    injectIfNeeded();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload has no activity check and goes straight to preparing the context and
    // injecting.
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Before any attach, the flag is still false and the base context is null, so this returns
    // null; if the flag was read as true, the kept wrapper is returned even without a base
    // context.
    if (super.getContext() == null && !hiltContextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }
}
