/*
 * Declares one void method that receives an AccountAndSecurityFragment for injection.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface AccountAndSecurityFragmentInjector {
    void injectAccountAndSecurity(AccountAndSecurityFragment accountAndSecurityFragment);
}
