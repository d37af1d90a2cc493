/*
 * Application base that owns the root dependency component and injects the application into it
 * once. The component manager is given a supplier that builds a ChargeAppComponent from an
 * application-context module bound to this instance, and generatedComponent delegates to that
 * manager. onCreate injects before calling super.onCreate.
 */
package com.zenrevo.ability.charge;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    //region hilt extension
    private final ApplicationComponentManager component = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // The manager calls this supplier to build the component when it is first
                    // requested.
                    return ChargeAppComponent.builder()
                            .appModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });
    /**
     * Stops a second onCreate, or a direct call, from injecting again.
     */
    private boolean injected = false;

    public final ApplicationComponentManager getComponentHolder() {
        return component;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    //endregion

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so that injected fields are filled before anything
        // else in onCreate runs.
        injectApplication();
        super.onCreate();
    }

    /**
     * Injects the Application once.
     */
    protected void injectApplication() {
        if (!injected) {
            injected = true;
            ApplicationInjector applicationInjector =
                    (ApplicationInjector) generatedComponent();
            // Throws ClassCastException for any subclass other than MainApplication.
            applicationInjector.injectMainApplication(
                    (MainApplication) UnsafeCasts.unsafeCast(this));
        }
    }


}
