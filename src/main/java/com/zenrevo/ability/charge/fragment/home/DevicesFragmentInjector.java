/*
 * Declares the single injection method for DevicesFragment.
 */
package com.zenrevo.ability.charge.fragment.home;

public interface DevicesFragmentInjector {
  void inject(DevicesFragment fragment);
}
