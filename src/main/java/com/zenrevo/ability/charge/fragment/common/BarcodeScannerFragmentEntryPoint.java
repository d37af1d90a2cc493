package com.zenrevo.ability.charge.fragment.common;

/**
 * Injector used to inject the dependencies of {@link BarcodeScannerFragment}s.
 **/
public interface BarcodeScannerFragmentEntryPoint
{
    /**
     * Perform injection request
     *
     * @param fragment to be injected DI implementation
     */
    void injectBarcodeScannerFragment(BarcodeScannerFragment fragment);
}
