/*
 * Activity base that lazily builds one ActivityComponentManager, runs inject() once when its
 * context becomes available, and plugs Hilt's view-model factory and saved-state holder into the
 * lifecycle. The context listener registered by both constructors calls inject(), which casts the
 * generated component to AiAssistantActivityInjector and hands it this activity. onCreate then
 * prepares the SavedStateHandleHolder, and onDestroy clears it.
 */
package com.zenrevo.ability.charge.activity;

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

public abstract class BaseInjectActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked read in getComponentHolder sees a fully built manager from any
     * thread.
     */
    private volatile ActivityComponentManager componentHolder;

    private final Object componentLock = new Object();

    /**
     * Makes repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    private SavedStateHandleHolder componentManager;

    BaseInjectActivity() {
        super();
        registerOnContextAvailableListener();
    }

    BaseInjectActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerOnContextAvailableListener();
    }

    /**
     * Both constructors call this, so every instance injects when its context becomes available,
     * which happens during super.onCreate and so before injectIfNeeded.
     */
    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // When the application is not a GeneratedComponentManager, componentManager stays null, which is why
        // onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager holder = getComponentHolder();
            componentManager = holder.getSavedStateHandleHolder();
            // The default creation extras are supplied only while the holder reports itself
            // invalid.
            if (componentManager.isInvalid()) componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is passed as the delegate to Hilt's activity-level factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                // The second null check, made under the lock, stops two racing threads from each
                // creating a manager.
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    /**
     * Called at most once per instance, under componentLock; an override must return a non-null
     * manager, because callers dereference it.
     */
    protected ActivityComponentManager createComponentHolder() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    /**
     * The flag is set before the call, so a failing injection is not retried. The runtime class
     * must be an AiAssistantActivity, or the explicit cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AiAssistantActivityInjector) generatedComponent()).inject((AiAssistantActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
