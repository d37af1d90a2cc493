package com.zenrevo.ability.charge;

/**
 * Abstract type joining ApplicationInjector with other interfaces; it adds no members.
 */
public abstract class ApplicationBase implements ApplicationInjector, E5.a_2.a_3, I5.b_2.b_3,
        L5.a_2 {
}
