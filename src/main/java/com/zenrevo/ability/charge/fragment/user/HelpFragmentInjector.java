/*
 * Callback that HelpHiltFragment invokes on its component to inject HelpFragment.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface HelpFragmentInjector {
    void injectHelpFragment(HelpFragment helpFragment);
}
