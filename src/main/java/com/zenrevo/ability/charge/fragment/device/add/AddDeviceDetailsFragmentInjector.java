/*
 * Interface the component is cast to when injecting AddDeviceDetailsFragment.
 */
package com.zenrevo.ability.charge.fragment.device.add;

public interface AddDeviceDetailsFragmentInjector {
  void inject(AddDeviceDetailsFragment addDeviceDetailsFragment);
}
