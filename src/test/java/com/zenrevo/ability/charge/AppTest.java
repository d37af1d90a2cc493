package com.zenrevo.ability.charge;

import androidx.datastore.preferences.core.PreferencesKt;

import app.di.UserDataStore;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        host = Host.start();
        // UserDataStore's DataStore is one for the whole test run (a static delegate that outlives each test's
        // app): each test starts from an empty one, as after a fresh install.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> PreferencesKt.edit(
                UserDataStore.getUserDataStore(RuntimeEnvironment.getApplication()), (prefs, c) -> {
                    prefs.clear();
                    return Unit.INSTANCE;
                }, done));
        app = Robolectric.buildActivity(MainActivity.class).setup();
        screen = new Screen(app.get());
        screen.waitFor(1);
    }

    @After
    public void close() {
        host.stop();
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
        steps("wait 3; tap Accept; tap Log in; wait 1; tap Log in with password; type Phone number = " + phone
                + "; type Enter your password = " + password + "; tap #login_agree; tap LOG IN; wait 3; tap Accept");
    }
}
