/*
 * Returns the fragment it was built with; HelpFragment uses it as the owner producer, so the view
 * model store owner is that fragment itself.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HelpFragmentActivityProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_activityViewModels;

    @Override
    public final Fragment invoke() {
        return this.$this_activityViewModels;
    }

    public HelpFragmentActivityProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
