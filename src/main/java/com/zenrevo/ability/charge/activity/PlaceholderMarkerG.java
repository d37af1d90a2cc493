package com.zenrevo.ability.charge.activity;

/**
 * Declares an empty final class with no fields, methods or constructors.
 */
public final class PlaceholderMarkerG {}
