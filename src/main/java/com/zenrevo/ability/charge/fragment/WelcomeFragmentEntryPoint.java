package com.zenrevo.ability.charge.fragment;

/**
 * Injector used to inject the dependencies of {@link WelcomeFragment}s.
 **/
public interface WelcomeFragmentEntryPoint
{
    /**
     * Called from WelcomeFragmentHiltBase.injectIfNecessary, at most once per fragment instance.
     */
    void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
