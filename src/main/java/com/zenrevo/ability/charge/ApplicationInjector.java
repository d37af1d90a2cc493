/*
 * Declares the callback that injects dependencies into the MainApplication instance.
 */
package com.zenrevo.ability.charge;

public interface ApplicationInjector {
    void injectMainApplication(MainApplication mainApplication);
}
