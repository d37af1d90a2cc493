package com.zenrevo.ability.charge;

/**
 * Abstract type joining the listed interfaces; it declares no members itself.
 */
public abstract class FragmentBase implements D5.b_2, I5.a_2.a_3, I5.b_2.d_2,
        L5.a_2 {
}
