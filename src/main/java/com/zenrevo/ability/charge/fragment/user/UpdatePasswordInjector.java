/*
 * Interface with a single method that accepts an UpdatePasswordFragment instance.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface UpdatePasswordInjector {
    void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment);
}
