/*
 * Declares the single injection method for NetworkModeFragment.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode;

public interface NetworkModeFragmentInjector {
  void inject(NetworkModeFragment fragment);
}
