package com.zenrevo.ability.charge.fragment.user.family_management;

/**
 * The base fragment casts generatedComponent()'s result to this and calls inject once.
 */
public interface FamilyManagementFragmentInjector {
    public void inject(FamilyManagementFragment fragment);
}
