/*
 * Interface with a single method that accepts a RegisterFragment instance.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface RegisterInjector {
    void injectRegisterFragment(RegisterFragment registerFragment);
}
