package com.zenrevo.ability.charge;

import com.zenrevo.ability.charge.activity.AiAssistantActivityInjector;

/**
 * Abstract type joining the listed interfaces; it declares no members itself.
 */
public abstract class ActivityBase implements ActivityInjector, AiAssistantActivityInjector, D5.a_2,
        H5.a_2.a_3, H5.e_2, I5.f_2.a_2,
        L5.a_2 {
}
