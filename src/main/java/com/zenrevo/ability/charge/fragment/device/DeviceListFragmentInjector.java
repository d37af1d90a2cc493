/*
 * Interface the component is cast to when injecting DeviceListFragment.
 */
package com.zenrevo.ability.charge.fragment.device;

public interface DeviceListFragmentInjector {
  void inject(DeviceListFragment deviceListFragment);
}
