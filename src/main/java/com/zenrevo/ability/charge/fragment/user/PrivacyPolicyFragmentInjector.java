/*
 * Contract of the Hilt component that PrivacyPolicyFragmentBase calls to inject a
 * PrivacyPolicyFragment.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface PrivacyPolicyFragmentInjector {
    void injectPrivacyPolicy(PrivacyPolicyFragment privacyPolicyFragment);
}
