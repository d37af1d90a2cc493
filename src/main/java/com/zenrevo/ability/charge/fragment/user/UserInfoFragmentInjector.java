/*
 * Contract of the Hilt component that UserInfoFragmentBase calls to inject a UserInfoFragment.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface UserInfoFragmentInjector {
    void injectUserInfo(UserInfoFragment userInfoFragment);
}
