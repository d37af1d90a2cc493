package com.zenrevo.ability.charge;

/**
 * Abstract type joining the listed interfaces; it adds no members itself.
 */
public abstract class ActivityCommon implements D5.d_2, H5.c_2.d_2,
        L5.a_2 {
}
