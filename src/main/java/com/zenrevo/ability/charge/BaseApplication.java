package com.zenrevo.ability.charge;

import android.app.Application;

import I5.d_2;
import I5.e_2;
import J5.a_2;

public abstract class BaseApplication extends Application implements L5.b_2 {

    //region hilt extension
    private final d_2 component = new d_2(
            new e_2() {
                @Override
                public Object get() {
                    // Each call builds a new component bound to this application.
                    return ChargeAppComponent.builder()
                            .contextModule(new a_2(BaseApplication.this))
                            .build();
                }
            });
    private boolean injected = false;

    public final d_2 getComponentHolder() {
        return component;
    }

    @Override
    public final Object f() {
        return getComponentHolder().f();
    }

    //endregion

    @Override
    public void onCreate() {
        // Injects before calling super.onCreate, so injected fields are set before any later
        // onCreate work.
        injectApplication();
        super.onCreate();
    }

    /**
     * Injects the Application once.
     */
    protected void injectApplication() {
        // Runs at most once per instance. f() must return an ApplicationInjector, or the cast
        // throws ClassCastException.
        if (!injected) {
            injected = true;
            ApplicationInjector applicationInjector =
                    (ApplicationInjector) f();
            applicationInjector.injectMainApplication(
                    (MainApplication) L5.d_2.a(this));
        }
    }


}
