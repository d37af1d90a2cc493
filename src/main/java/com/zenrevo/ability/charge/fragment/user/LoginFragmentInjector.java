/*
 * Contract of the Hilt component that LoginFragmentBase calls to inject a LoginFragment.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface LoginFragmentInjector {
    void injectLogin(LoginFragment loginFragment);
}
