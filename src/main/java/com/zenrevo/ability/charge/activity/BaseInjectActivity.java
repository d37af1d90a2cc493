package com.zenrevo.ability.charge.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects its AiAssistantActivity dependencies once a context is available.
 */
public abstract class BaseInjectActivity extends AppCompatActivity implements L5.b_2 {

    /**
     * Volatile so the unlocked read in getComponentHolder sees a fully built holder.
     */
    private volatile I5.a_2 componentHolder;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so inject never runs twice for the same instance.
     */
    private boolean injected = false;

    private I5.g_2 componentManager;

    BaseInjectActivity() {
        super();
        registerOnContextAvailableListener();
    }

    BaseInjectActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerOnContextAvailableListener();
    }

    /**
     * Both constructors call this, so injection is hooked up whichever one is used.
     */
    private void registerOnContextAvailableListener() {
        F(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // When the application is not an L5.b_2, componentManager stays null, which is why
        // onDestroy checks it.
        if (getApplication() instanceof L5.b_2) {
            I5.a_2 holder = getComponentHolder();
            componentManager = holder.b();
            if (componentManager.b()) componentManager.c(m());
        }
    }

    @Override
    public final Object f() {
        return getComponentHolder().f();
    }

    @Override
    public ViewModelProvider.Factory l() {
        return H5.a_2.a(this, super.l());
    }

    public final I5.a_2 getComponentHolder() {
        // Double-checked locking: the first check skips the lock once the holder exists, and the
        // second stops two threads from each creating one.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    protected I5.a_2 createComponentHolder() {
        return new I5.a_2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped its setup.
        if (componentManager != null) {
            componentManager.a();
        }
    }

    protected void inject() {
        // The flag is set before the call, so a reentrant call returns early.
        if (!injected) {
            injected = true;
            ((AiAssistantActivityInjector) f()).inject((AiAssistantActivity) L5.d_2.a(this));
        }
    }
}
