package com.zenrevo.ability.charge.fragment.user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FragmentHelpBinding;
import functions.Function3;
import internal.FunctionReferenceImpl;
import internal.Intrinsics;

/**
 * Singleton adapter that exposes FragmentHelpBinding.inflate as a three-argument function for the
 * base fragment.
 */
final class HelpFragmentBindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentHelpBinding> {
    public static final HelpFragmentBindingInflater INSTANCE = new HelpFragmentBindingInflater();

    HelpFragmentBindingInflater() {
        // The arity of 3 and the descriptor name the referenced inflate method.
        super(3, FragmentHelpBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zenrevo/ability/charge/databinding/FragmentHelpBinding;", 0);
    }

    @Override
    public FragmentHelpBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Unboxes the flag, so a null Boolean throws NullPointerException here.
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final FragmentHelpBinding invoke(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        Intrinsics.f(inflater, "p0");
        return FragmentHelpBinding.inflate(inflater, viewGroup, attachToParent);
    }
}
