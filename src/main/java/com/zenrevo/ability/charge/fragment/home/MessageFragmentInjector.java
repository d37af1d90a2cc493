/*
 * Declares the single injection method for MessageFragment.
 */
package com.zenrevo.ability.charge.fragment.home;

public interface MessageFragmentInjector {
  void inject(MessageFragment fragment);
}
