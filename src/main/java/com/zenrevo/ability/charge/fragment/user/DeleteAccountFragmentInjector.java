/*
 * Declares one void method that receives a DeleteAccountFragment for injection.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface DeleteAccountFragmentInjector {
    void injectDeleteAccount(DeleteAccountFragment deleteAccountFragment);
}
