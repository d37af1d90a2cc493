/*
 * Callback type that ForgetPasswordEnterPasswordHiltFragment casts its generated component to
 * before injecting.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface ForgetPasswordEnterPasswordInjector {
    void injectForgetPasswordEnterPasswordFragment(ForgetPasswordEnterPasswordFragment forgetPasswordEnterPasswordFragment);
}
