package com.zenrevo.ability.charge;

import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start (notes/jobs.md rows 1-7, 9, 10): session restore, consent, the legal
 * documents, register, sign in, first password, password reset, sign out and forced sign-out.
 */
public class AccountJobsTest extends AppTest {
    private static final String HOME = "My chargers";
    private static final String TERMS = "Please read and accept our terms before you use the app.";

    /** A stored session takes the next start past welcome and login straight to home. */
    @Test
    public void startWithSessionGoesHome() {
        signIn("13800000101", "abc12345");
        restart();
        steps("wait 4");
        assertTrue(screen.texts(), screen.shows(HOME));
        assertFalse(screen.shows("Log in"));
    }

    /** The terms dialog blocks the first start; once accepted it is not asked again. */
    @Test
    public void acceptedTermsAreNotAskedAgain() {
        steps("wait 3");
        assertTrue(screen.shows(TERMS));
        steps("tap Accept");
        restart();
        steps("wait 4");
        assertTrue(screen.texts(), screen.shows("Register"));
        assertFalse(screen.shows(TERMS));
    }

    /** Declining the terms ends the app (its process). */
    @Test
    public void decliningTheTermsEndsTheApp() {
        AtomicInteger exit = new AtomicInteger(-1);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit.compareAndSet(-1, status);
                throw new SecurityException("exit " + status);
            }
        });
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler crashReporter = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, stopped) -> { }); // the process would end there
        try {
            steps("wait 3; tap Decline");
        } finally {
            System.setSecurityManager(null);
            main.setUncaughtExceptionHandler(crashReporter);
        }
        assertEquals(0, exit.get());
    }

    /** Every legal link (welcome dialog, login, privacy screen, register) opens its server page in the web view. */
    @Test
    public void legalDocumentsOpenAtTheServersUrls() {
        steps("wait 3");
        assertDocument("Terms of Use", "Terms of Use", "usage");
        assertDocument("Privacy Policy", "Privacy Policy", "privacy");
        steps("tap Accept; tap Log in; wait 1");
        assertDocument("User Agreement", "User Agreement", "usage");
        assertDocument("Privacy Policy", "Privacy Policy", "privacy");
        steps("tap Privacy");
        assertDocument("Privacy summary", "Privacy summary", "privacy");
        assertDocument("Terms of Use", "Terms of Use", "usage");
        assertDocument("Privacy Policy", "Privacy Policy", "privacy-policy");
        assertDocument("Personal information we collect", "Personal information we collect", "person-gather");
        assertDocument("Personal information we share", "Personal information we share", "person-share");
        steps("back; back; tap Register; wait 2");
        assertDocument("Terms of Service", "Terms of Service", "usage");
        assertDocument("Privacy Policy", "Privacy Policy", "privacy");
    }

    /** Registering with an SMS code lands on home and the session survives a restart. */
    @Test
    public void registerWithSmsCodeLandsHome() {
        steps("wait 3; tap Accept; tap Register; wait 2; type #et_username = 13800000104; tap Get code; wait 1;"
                + "code 13800000104 = #et_sms_code; type #et_password = abc12345; type #et_password_confirmed = abc12345;"
                + "tap #check_box; tap #button; wait 4");
        assertTrue(screen.texts(), screen.shows(HOME));
        restart();
        steps("wait 4");
        assertTrue(screen.texts(), screen.shows(HOME));
    }

    /** A wrong password shows its error; each mode shows only its own field; the SMS code signs in, and Back from home leaves the app. */
    @Test
    public void signInShowsWrongPasswordThenSignsInByCode() {
        host.backend.createAccount("13800000105", "abc12345");
        steps("wait 3; tap Accept; tap Log in; wait 1");
        assertNull("code mode shows no password field", screen.find("#login_password"));
        steps("tap Log in with password");
        assertNull("password mode shows no code field", screen.find("#login_sms_code"));
        steps("type Phone number = 13800000105; type Enter your password = abc99999; tap #login_agree; tap LOG IN; wait 1");
        assertEquals("Wrong phone number or password.", toast());
        steps("tap Log in with code; tap Get code; wait 1; code 13800000105 = #login_sms_code; tap LOG IN; wait 1");
        assertTrue(screen.texts(), screen.shows(HOME));
        steps("back");
        assertTrue("Back from home returns to the login form", app.get().isFinishing());
    }

    /** The first SMS login of an account without a password leads to setting one, which then signs in. */
    @Test
    public void firstSmsLoginSetsAPassword() {
        steps("wait 3; tap Accept; tap Log in; wait 1; type Phone number = 13800000106; tap #login_agree; tap Get code;"
                + "wait 1; code 13800000106 = #login_sms_code; tap LOG IN; wait 1");
        assertTrue(screen.texts(), screen.shows("Your account has no password yet. Set one now to log in with it."));
        steps("tap OK; wait 1; type #et_password = abc12345; type #et_password_confirmed = abc12345; tap #toolbar_include;"
                + "wait 4; tap Log in with password; type Phone number = 13800000106; type Enter your password = abc12345;"
                + "tap #login_agree; tap LOG IN; wait 1");
        assertTrue(screen.texts(), screen.shows(HOME));
    }

    /** Number and code, then the new password; the new password signs in. */
    @Test
    public void forgottenPasswordIsResetInTwoSteps() {
        host.backend.createAccount("13800000107", "abc12345");
        steps("wait 3; tap Accept; tap Log in; wait 1; tap Log in with password; tap Forgot password?; wait 1;"
                + "type #et_username = 13800000107; tap #btn_send_code; wait 1; code 13800000107 = #et_sms_code; tap #btn_next;"
                + "wait 1; type #et_password = new12345; type #et_password_confirmed = new12345; tap #btn_confirm; wait 4;"
                + "tap Log in with password; type Phone number = 13800000107; type Enter your password = new12345;"
                + "tap #login_agree; tap LOG IN; wait 1");
        assertTrue(screen.texts(), screen.shows(HOME));
    }

    /** Signing out shows login, Back from which leaves the app, and the next start asks to log in again. */
    @Test
    public void signOutEndsTheSession() {
        signIn("13800000109", "abc12345");
        steps("tap Me; tap Profile; wait 1; tap LOG OUT; tap Log out; wait 1");
        assertTrue(screen.texts(), screen.shows("LOG IN"));
        steps("back");
        assertTrue("Back from login returns to the old user's screens", app.get().isFinishing());
        restart();
        steps("wait 4");
        assertTrue(screen.texts(), screen.shows("Register"));
        assertFalse(screen.shows(HOME));
    }

    /** A login elsewhere (402) shows its dialog, an ended session (401) its message; both return to login. */
    @Test
    public void forcedSignOutReturnsToLogin() {
        signIn("13800000110", "abc12345");
        steps("elsewhere 13800000110; tap Me; tap Profile; wait 1");
        assertTrue(screen.texts(), screen.shows("Your account was logged in on another device."));
        steps("tap OK; wait 1");
        assertTrue(screen.texts(), screen.shows("LOG IN"));
        steps("tap Log in with password; type Phone number = 13800000110; type Enter your password = abc12345;"
                + "tap #login_agree; tap LOG IN; wait 1");
        host.backend.endSessions("13800000110");
        steps("tap Me; tap Profile; wait 1");
        assertEquals("You have been logged out.", toast());
        assertTrue(screen.texts(), screen.shows("LOG IN"));
    }

    /** Reset: a wrong code shows its error and leaves the step usable, so the right code still moves on. */
    @Test
    public void resetStepTakesTheRightCodeAfterAWrongOne() {
        host.backend.createAccount("13800000111", "abc12345");
        steps("wait 3; tap Accept; tap Log in; wait 1; tap Log in with password; tap Forgot password?; wait 1;"
                + "type #et_username = 13800000111; tap #btn_send_code; wait 1; type #et_sms_code = 000000; tap #btn_next; wait 1");
        assertEquals("The verification code is wrong.", toast());
        steps("code 13800000111 = #et_sms_code; tap #btn_next; wait 1");
        assertTrue(screen.texts(), screen.shows("CONFIRM"));
    }

    /** Reset: once the 60 s countdown has run out, the code can be sent again. */
    @Test
    public void resetCodeCanBeSentAgainAfterTheCountdown() {
        host.backend.createAccount("13800000112", "abc12345");
        steps("wait 3; tap Accept; tap Log in; wait 1; tap Log in with password; tap Forgot password?; wait 1;"
                + "type #et_username = 13800000112; tap #btn_send_code; wait 1");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        steps("tap SEND CODE");
        assertTrue(screen.texts(), screen.shows("RESEND (60 S)"));
    }

    /** Taps a legal link and checks the web view shows the server's page under its title, alone on screen. */
    private void assertDocument(String link, String title, String page) {
        screen.tap(link);
        WebView web = (WebView) screen.find("#webView");
        assertTrue(link + "\n" + screen.texts(), web != null && screen.shows(title));
        assertEquals(host.backend.baseUrl() + "/agreement/" + page + ".html", shadowOf(web).getLastLoadedUrl());
        assertFalse("a dialog covers the document", screen.shows("Accept"));
        screen.back();
    }

    /** The text of the last toast (the app's toasts are custom views with tv_text). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.tv_text)).getText());
    }
}
