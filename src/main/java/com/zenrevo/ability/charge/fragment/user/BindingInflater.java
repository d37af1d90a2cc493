/*
 * Singleton three-argument function that inflates FragmentPrivacyPolicyBinding from an inflater,
 * an optional parent and an attach flag. PrivacyPolicyFragment hands INSTANCE to its base class,
 * which uses it to build the binding.
 */
package com.zenrevo.ability.charge.fragment.user;

import databinding.FragmentPrivacyPolicyBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends Lambda<FragmentPrivacyPolicyBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentPrivacyPolicyBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3);
    }

    @Override
    public FragmentPrivacyPolicyBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Boxed bridge for the Function3 contract: it unboxes the flag and delegates, so a null
        // Boolean here throws NullPointerException.
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final FragmentPrivacyPolicyBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only the inflater is checked; the parent group may be null.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return FragmentPrivacyPolicyBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }
}
