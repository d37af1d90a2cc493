package com.zenrevo.ability.charge.fragment;

/**
 * Injector used to inject the dependencies of {@link HomeFragment}s.
 **/
public interface HomeFragmentEntryPoint
{
    /**
     * Called from HomeFragmentHiltBase.injectIfNecessary, at most once per fragment instance.
     */
    void injectHomeFragment(HomeFragment homeFragment);
}
