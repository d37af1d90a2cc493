/*
 * Activity base class that wires Hilt-style injection into an AppCompatActivity. A
 * context-available listener runs a one-time injection, which casts the lazily built component to
 * ActivityInjector and passes this activity in as a MainActivity. The component manager is created
 * on first use under a lock and is shared by injection, generatedComponent and the saved-state
 * holder lookup. onCreate fetches that holder only when the application itself manages a generated
 * component, and onDestroy clears it.
 */
package com.zenrevo.ability.charge;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    //region hilt extension

    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked null test in getComponent sees a fully built manager
     * from other threads.
     */
    private volatile ActivityComponentManager component;
    /**
     * Guards injectActivity so that repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    /**
     * Saved-state holder from the component manager. It stays null when the application is not a
     * GeneratedComponentManager, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder loadingComponent;

    /**
     * Package-private, so only classes in this package can extend it. The listener is registered
     * here so it is in place before the context becomes available.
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

    private void attachTracker() {
        if (getApplication() instanceof GeneratedComponentManager) {
            loadingComponent = getComponent().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that already
            // has extras keeps them.
            if (loadingComponent.isInvalid()) {
                loadingComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory helper, which wraps it for
        // view-model creation.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Created lazily with double-checked locking.
    public final ActivityComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, by which time the context-available listener has already
        // injected the activity.
        attachTracker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingComponent != null) {
            loadingComponent.clear();
        }
    }

    /**
     * Injects the Activity once.
     */
    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, so neither a re-entrant call nor a call after a
            // failed injection tries again.
            injected = true;
            ActivityInjector activityInjector =
                    (ActivityInjector) generatedComponent();
            // The explicit MainActivity cast throws ClassCastException for any other subclass,
            // because the injector's method accepts only that type.
            activityInjector.injectMainActivity(
                    (MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
