package com.zenrevo.ability.charge;

import app.di.UserDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the job tests: the app from its start with the stand-ins running (Host), driven by the start runner's
 * steps (Screen, Host.perform).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp", shadows = ShadowRenderThreadAnimator.class)
public abstract class AppTest {
    protected Host host;
    protected ActivityController<MainActivity> app;
    protected Screen screen;

    @Before
    public void launch() throws Exception {
        clearPreferences();
        host = Host.start();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        screen = new Screen(app.get());
        screen.waitFor(1);
    }

    @After
    public void close() {
        host.stop();
    }

    /** As on a fresh install: the app's preferences (one store per process) keep nothing from an earlier test. */
    private static void clearPreferences() throws InterruptedException {
        androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> store =
                UserDataStore.getUserDataStore(org.robolectric.RuntimeEnvironment.getApplication());
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                androidx.datastore.preferences.core.PreferencesKt.edit(store, (prefs, c) -> {
                    prefs.clear();
                    return kotlin.Unit.INSTANCE;
                }, done));
    }

    /** Runs steps in the start runner's syntax, separated by ';'. */
    protected void steps(String script) {
        for (String step : script.split(";")) {
            if (!step.trim().isEmpty()) host.perform(screen, step.trim());
        }
    }

    /** The app again, its data kept. */
    protected void restart() {
        app.pause().stop().destroy();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        screen = new Screen(app.get());
        screen.waitFor(1);
    }

    /** A new account on the backend, signed in with its password from the first start, on the home screen. */
    protected void signIn(String phone, String password) {
        host.backend.createAccount(phone, password);
        steps("wait 3; tap Accept; tap Log in; tap Log in with password; type Phone number = " + phone
                + "; type Enter your password = " + password + "; tap #login_agree; tap LOG IN; wait 3; tap Accept");
    }
}
