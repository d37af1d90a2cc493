/*
 * Declares the single injection method, taking a DeviceHomeItemFragment.
 */
package com.zenrevo.ability.charge.fragment.home;

public interface HomeFragmentInjector {
  void inject(DeviceHomeItemFragment fragment);
}
