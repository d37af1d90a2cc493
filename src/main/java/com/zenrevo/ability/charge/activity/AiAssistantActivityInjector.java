/*
 * BaseInjectActivity casts its generated component to this and passes itself to inject.
 */
package com.zenrevo.ability.charge.activity;

public interface AiAssistantActivityInjector {
    void inject(AiAssistantActivity injectedInstance);
}
