/*
 * Callback type that ForgetPasswordEnterUsernameHiltFragment casts its generated component to
 * before injecting.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface ForgetPasswordEnterUsernameInjector {
    void injectForgetPasswordEnterUsernameFragment(ForgetPasswordEnterUsernameFragment forgetPasswordEnterUsernameFragment);
}
