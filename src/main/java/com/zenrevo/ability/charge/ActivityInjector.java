/*
 * Declares the callback that injects dependencies into a MainActivity instance.
 */
package com.zenrevo.ability.charge;

public interface ActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
