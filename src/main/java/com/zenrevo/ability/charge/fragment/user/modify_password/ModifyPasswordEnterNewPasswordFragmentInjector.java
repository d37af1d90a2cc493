package com.zenrevo.ability.charge.fragment.user.modify_password;

/**
 * The base fragment casts generatedComponent()'s result to this and calls inject once.
 */
public interface ModifyPasswordEnterNewPasswordFragmentInjector {
    public void inject(ModifyPasswordEnterNewPasswordFragment fragment);
}
