package com.zenrevo.ability.charge;

/**
 * Declares no overrides; all behaviour comes from its superclass.
 */
public final class MyAppGlideModule extends q2.a_2 {}
