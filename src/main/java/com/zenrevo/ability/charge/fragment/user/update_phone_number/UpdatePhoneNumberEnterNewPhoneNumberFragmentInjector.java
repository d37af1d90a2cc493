package com.zenrevo.ability.charge.fragment.user.update_phone_number;

/**
 * The base fragment casts generatedComponent()'s result to this and calls inject once.
 */
public interface UpdatePhoneNumberEnterNewPhoneNumberFragmentInjector {
    public void inject(UpdatePhoneNumberEnterNewPhoneNumberFragment fragment);
}
