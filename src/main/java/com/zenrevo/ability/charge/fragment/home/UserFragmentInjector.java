/*
 * Declares the single injection method for UserFragment.
 */
package com.zenrevo.ability.charge.fragment.home;

public interface UserFragmentInjector {
  void inject(UserFragment fragment);
}
