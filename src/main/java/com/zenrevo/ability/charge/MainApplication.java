/*
 * Concrete application whose onCreate only defers to BaseApplication, which performs the one-time
 * injection.
 */
package com.zenrevo.ability.charge;

public final class MainApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
