/*
 * Abstract base that ties ForgetDevicePinCodeFragment to an injection component taken from a
 * FragmentComponentManager created on first use. Each onAttach wraps the host context and then
 * injects the fragment at most once through ForgetDevicePinCodeFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory is routed
 * through DefaultViewModelFactories.
 */
package com.zenrevo.ability.charge.fragment.device.add;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.charge.viewmodel.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import kotlin.jvm.functions.Function3;

public abstract class ForgetDevicePinCodeFragmentBase<VB extends androidx.viewbinding.ViewBinding, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Null until initContextWrapper first runs; after that the same wrapper is kept and returned by
   * every later call.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; when true,
   * getContext skips the early null return and goes on to wrap.
   */
  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ForgetDevicePinCodeFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  /**
   * Wraps what super.getContext() returns at the first call, and derives the flag from that same
   * context.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from createContextWrapper, not the original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
   * check stops two threads that both saw null from creating two managers.
   */
  public final FragmentComponentManager getComponentManager() {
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
   * Creates a new component manager instance. Override to customize the component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()
      );
  }

  /**
   * Injects this fragment through the generated component, at most once.
   */
  protected void injectFragment() {
    // The cast needs the component to implement ForgetDevicePinCodeFragmentInjector; otherwise
    // ClassCastException is thrown with injected already set to true.
    if (!injected) {
      // Set before injecting, so repeated onAttach calls inject only once.
      injected = true;
      ((ForgetDevicePinCodeFragmentInjector) generatedComponent()).inject((ForgetDevicePinCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes since contextWrapper is null; a later attach to an activity other than
    // the wrapper's fails with this message.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    // When attach is repeated through either overload, the null check in initContextWrapper and
    // the injected flag keep wrapping and injection from running twice.
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Example: before attach super.getContext() is null; with the flag false this returns null,
    // and with it true execution continues into initContextWrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
