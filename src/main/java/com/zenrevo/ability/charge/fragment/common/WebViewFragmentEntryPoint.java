package com.zenrevo.ability.charge.fragment.common;

/**
 * Injector used to inject the dependencies of {@link WebViewFragment}s.
 **/
public interface WebViewFragmentEntryPoint
{
    /**
     * Perform injection request
     *
     * @param wvFragment to be injected DI implementation
     */
    void injectWebViewFragment(WebViewFragment wvFragment);
}
