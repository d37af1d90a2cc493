/*
 * Inflates FragmentHelpBinding; HelpFragment hands its single instance to the base constructor for
 * building the view binding.
 */
package com.zenrevo.ability.charge.fragment.user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FragmentHelpBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class HelpFragmentBindingInflater extends Lambda<FragmentHelpBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentHelpBinding> {
    public static final HelpFragmentBindingInflater INSTANCE = new HelpFragmentBindingInflater();

    HelpFragmentBindingInflater() {
        // The arity of 3: the function takes the inflater, the parent and the attach flag.
        super(3);
    }

    @Override
    public FragmentHelpBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Unboxes the attach flag, so a null Boolean would throw here before inflation.
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final FragmentHelpBinding invoke(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Rejects a null inflater with an exception naming the parameter p0.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return FragmentHelpBinding.inflate(inflater, viewGroup, attachToParent);
    }
}
