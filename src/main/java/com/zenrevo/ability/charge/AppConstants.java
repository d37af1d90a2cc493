/*
 * Empty final class that declares no constants or other members.
 */
package com.zenrevo.ability.charge;

public final class AppConstants {}
