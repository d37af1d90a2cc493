/*
 * Contract of the Hilt component that UpdateUsernameFragmentBase calls to inject an
 * UpdateUsernameFragment.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface UpdateUsernameFragmentInjector {
    void injectUpdateUsername(UpdateUsernameFragment updateUsernameFragment);
}
