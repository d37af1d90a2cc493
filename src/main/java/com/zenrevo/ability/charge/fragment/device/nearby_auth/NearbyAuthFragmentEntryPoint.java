package com.zenrevo.ability.charge.fragment.device.nearby_auth;

/**
 * Injection hook that HiltNearbyAuthFragment calls on its generated component.
 */
public interface NearbyAuthFragmentEntryPoint {
    void inject(NearbyAuthFragment fragment);
}
