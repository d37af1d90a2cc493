/*
 * Empty final class with no members.
 */
package com.zenrevo.ability.charge;

public final class GlideConfig {}
