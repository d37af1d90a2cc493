package com.zenrevo.ability.charge;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import I5.a_2;
import I5.g_2;

public abstract class BaseActivity extends AppCompatActivity implements L5.b_2 {

    //region hilt extension

    private final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked read in getComponent sees a fully constructed component.
     */
    private volatile a_2 component;
    private boolean injected = false;

    private g_2 loadingComponent;

    /**
     * Registering in the constructor makes injection run inside super.onCreate, before
     * attachTracker reads the component.
     */
    BaseActivity() {
        registerActivityCallback();
    }

    private void registerActivityCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Does nothing unless the application implements L5.b_2. loadingComponent then stays null,
     * which onDestroy checks.
     */
    private void attachTracker() {
        if (getApplication() instanceof L5.b_2) {
            loadingComponent = getComponent().b();
            if (loadingComponent.b()) {
                loadingComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object f() {
        return getComponent().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return H5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Created lazily with double-checked locking.
    public final a_2 getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected a_2 createComponent() {
        return new a_2(this);
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        attachTracker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when attachTracker skipped setup, so this check avoids a NullPointerException.
        if (loadingComponent != null) {
            loadingComponent.a();
        }
    }

    /**
     * Injects the Activity once.
     */
    protected void injectActivity() {
        // The flag makes repeat calls no-ops. f() must return an ActivityInjector, or the cast
        // throws ClassCastException.
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector =
                    (ActivityInjector) f();
            activityInjector.injectMainActivity(
                    (MainActivity) L5.d_2.a(this));
        }
    }
}
