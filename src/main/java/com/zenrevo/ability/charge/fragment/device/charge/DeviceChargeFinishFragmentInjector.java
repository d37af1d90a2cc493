package com.zenrevo.ability.charge.fragment.device.charge;

/**
 * The component returned by generatedComponent() is cast to this type so it can inject the
 * fragment; FragmentHost declares it among the fragments of its host.
 */
public interface DeviceChargeFinishFragmentInjector {
    void injectDeviceChargeFinishFragment(DeviceChargeFinishFragment fragment);
}
