/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenrevo.ability.charge.fragment.home;

public final class HomeFragmentsHolder {
}
