package com.zenrevo.ability.charge.fragment;

/**
 * Injector used to inject the dependencies of {@link SplashFragment}s.
 **/
public interface SplashFragmentEntryPoint
{
    /**
     * Called from SplashFragmentHiltBase.injectIfNecessary, at most once per fragment instance.
     */
    void injectSplashFragment(SplashFragment splashFragment);
}
