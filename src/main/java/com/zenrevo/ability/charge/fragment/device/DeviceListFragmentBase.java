package com.zenrevo.ability.charge.fragment.device;

import I5.f_2;

import L5.b_2;
import L5.d_2;

import T1.BaseErrorViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.g0_2;

import com.zenrevo.ability.charge.fragment.BaseFragment;

import d6.q_2;

/**
 * Builds the component manager lazily, wraps the context once and injects once per instance.
 */
public abstract class DeviceListFragmentBase<VB extends m1.a_2, VM extends BaseErrorViewModel> extends BaseFragment<VB, VM> implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  DeviceListFragmentBase(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  private void initContextWrapper() {
    // Runs only once; later attaches keep the first wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.x(), this);
      hasHiltContext = E5.a_2.a(super.x());
    }
  }

  @Override
  public LayoutInflater G0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.G0(savedInstanceState);
    // Views inflated here get the context from f_2.c, not the original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  public final f_2 getComponentManager() {
    // Double-checked locking on a volatile field, so createComponentManager runs at most once.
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public g0_2.c_2 l(
      ) {
    return H5.a_2.b(this, super.l()
      );
  }

  /**
   * Injects this fragment through the generated component, at most once.
   */
  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so repeated t0 or u0 calls inject only once.
      injected = true;
      ((DeviceListFragmentInjector) f()).inject((DeviceListFragment) d_2.a(this));
    }
  }

  @Override
  public void t0(Activity activity) {
    super.t0(activity);
    // Fails when a later attach brings a different activity than the one first wrapped.
    L5.c_2.c(
        contextWrapper == null
            || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void u0(Context context) {
    super.u0(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public Context x() {
    // Null only if the parent has no context and hasHiltContext was never set.
    if (super.x() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
