/*
 * Zero-argument function that returns the fragment it was built with. PrivacyPolicyFragment uses
 * it to name itself the owner of its view model store.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
