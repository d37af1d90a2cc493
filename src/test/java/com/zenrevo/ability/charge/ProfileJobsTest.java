/*
 * Drives the app end to end through the Me tab: profile display, nickname and avatar changes,
 * phone and password changes, account deletion, help links, the AI assistant and app-update
 * prompts. Most tests sign in and then script taps, typing and waits. They check the screen
 * through shows, and the server through host.backend.account, whose array holds name, avatar URL
 * and password at indexes 0, 1 and 2. Outside links are checked through started(), which reads the
 * intent the app asked Robolectric to start. The update tests use the release step to make the
 * backend offer a newer version at startup.
 */
package com.zenrevo.ability.charge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.zenrevo.ability.charge.activity.AiAssistantActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and the account jobs behind it, each from the app's start through its own screens.
 */
public class ProfileJobsTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Reads the screen text once and checks that each piece appears in it. On failure, the whole
     * screen is put in the message.
     */
    private void shows(String... texts) {
        String shown = screen.texts();
        for (String t : texts) assertTrue("not shown: " + t + "\n" + shown, shown.contains(t));
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue. A second call gives the
     * next intent, or null when there is none.
     */
    private Intent started() {
        return shadowOf(app.get()).getNextStartedActivity();
    }

    @Test
    public void meTabShowsProfileDefaultVehicleAndVersionAndOpensItsRows() {
        signIn(PHONE, "abc12345");
        // This vehicle is added on the backend after sign-in, so the restart is what brings it
        // into the Me tab.
        host.backend.addVehicle(PHONE, "AB12345", "Tesla", 75, true);
        restart();
        steps("wait 3.5; tap Me; wait 1");
        // The plate shows with a separator dot after its first two characters, and the capacity
        // shows as 75 kWh.
        shows("User0001", "Phone: " + PHONE, "Tesla", "75 kWh", "AB·12345", "Version 2.3.0");
        String rows = screen.texts();
        // These rows must not appear in the Me tab at all.
        assertFalse(rows, rows.contains("Payment") || rows.contains("Feedback") || rows.contains("Favorites"));
        steps("tap My charging history; wait 1");
        shows("My charging history");
        steps("back; tap My vehicles; wait 1");
        shows("B12345");
        steps("back; tap Profile; wait 1");
        shows("User name", "Account and security");
        steps("back; tap Settings; wait 1");
        shows("Account type", "Personal account");
    }

    @Test
    public void changeNicknameAndAvatarFromAPickedImage() throws Exception {
        // The picked image is a solid red 64x64 PNG written under target/, so its colour can be
        // recognised in the avatar view later.
        File red = new File("target/avatar-red.png");
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn(PHONE, "abc12345");
        steps("tap Me; tap Profile; wait 1; tap User name; wait 1; type #et_username = Alice; tap Save; wait 1.5");
        shows("Profile", "Alice");
        assertEquals("Alice", host.backend.account(PHONE)[0]);

        // The pick step hands that file to the album chooser. The 4 s wait covers the upload and
        // the reload of the avatar.
        steps("tap Avatar; tap Album; pick " + red.getAbsolutePath() + "; wait 4");
        String url = host.backend.account(PHONE)[1];
        assertTrue(url, url.startsWith(host.backend.baseUrl() + "/files/avatar/"));
        View avatar = screen.find("#avatar_image");
        // The avatar view is drawn into a bitmap and its centre pixel is sampled. Red above 200
        // with green and blue below 60 allows for scaling and compression.
        Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(shown));
        int centre = shown.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
        steps("back; wait 0.5");
        shows("Alice", "Phone: " + PHONE);
    }

    @Test
    public void aNicknameTheServerRefusesLeavesTheFormUsable() {
        signIn(PHONE, "abc12345");
        // The 26-letter name is refused. The form stays open, and the server keeps the old name.
        steps("tap Me; tap Profile; wait 1; tap User name; wait 1; type #et_username = ABCDEFGHIJKLMNOPQRSTUVWXYZ; tap Save; wait 1.5");
        shows("Change user name");
        assertEquals("User0001", host.backend.account(PHONE)[0]);
        steps("type #et_username = Alice; tap Save; wait 1.5");
        shows("Profile", "Alice");
    }

    @Test
    public void changePhoneNumber() {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap Settings; wait 1; tap " + PHONE + "; wait 1; tap Next; wait 1; tap Resend; wait 1");
        // The code step types the last SMS code the backend sent to that number into the given
        // field.
        steps("code " + PHONE + " = #et_sms_code; tap Next; wait 1.5");
        steps("type #et_new_phone_number = 13900000002; tap Resend; wait 1; code 13900000002 = #et_sms_code; tap Confirm; wait 4.5");
        shows("Account and security", "13900000002");
        // The account has moved to the new number: the old number has no account left.
        assertNull(host.backend.account(PHONE));
        assertNotNull(host.backend.account("13900000002"));
        steps("back; wait 0.5");
        shows("Phone: 13900000002");
    }

    @Test
    public void changePasswordWhileLoggedInAfterAWrongCode() {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap Settings; wait 1; tap Change password; wait 1; tap Resend; wait 1");
        // A code the backend never sent is rejected, and the flow stays on the same step.
        steps("type #et_sms_code = 000000; tap Next; wait 1");
        shows("The verification code is wrong.");
        steps("code " + PHONE + " = #et_sms_code; tap Next; wait 1.5");
        steps("type #et_password = xyz98765; type #et_password_confirmed = xyz98765; tap #title_bar; wait 4");
        shows("Account and security");
        // Index 2 is the stored password, now the new one.
        assertEquals("xyz98765", host.backend.account(PHONE)[2]);
    }

    @Test
    public void deleteAccountClosesItAndShowsLogin() {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap Settings; wait 1; tap Delete account; wait 1; tap #banner_include; wait 4.5");
        assertNull(host.backend.account(PHONE));
        // The session ends on the password login screen.
        shows("Log in with password", "LOG IN");
        // A restart after deletion opens the start screen with Log in and Register, so no session
        // survived.
        restart();
        steps("wait 3.5");
        shows("Log in", "Register");
    }

    @Test
    public void deleteAccountRefusedWhileItOwnsAChargerOffersSupport() {
        signIn(PHONE, "abc12345");
        // Owning a bound charger makes the server refuse the deletion.
        host.backend.bindCharger(PHONE, backend.BackendServer.FIRST_SERIAL);
        steps("tap Me; tap Settings; wait 1; tap Delete account; wait 1; tap #banner_include; wait 1.5");
        shows("The account cannot be deleted yet", "OK", "Contact support");
        assertNotNull(host.backend.account(PHONE));
        steps("tap Contact support; wait 1");
        shows("Help and support");
    }

    @Test
    public void helpHotlineOpensTheDialer() {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap #user_help; wait 1; tap Call service hotline");
        // The hotline row starts a dial intent, not a call, carrying the number as a tel: URI.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008200000", dial.getDataString());
    }

    @Test
    public void aiAssistantLoadsTheConversationTheServerStarts() throws Exception {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap AI assistant");
        Intent intent = started();
        assertEquals(AiAssistantActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the assistant is built from
        // the captured intent.
        ActivityController<AiAssistantActivity> chat = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        new Screen(chat.get()).waitFor(1.5);
        String url = shadowOf(find(chat.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://backoffice.service.example/evc-ai/chat?access_token="));
        // The same query string, access token included, is sent to the backend's chat path. The
        // page it serves must carry the greeting.
        HttpURLConnection page = (HttpURLConnection) new URL(host.backend.baseUrl() + "/evc-ai/chat?" + url.substring(url.indexOf('?') + 1)).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("how can I help you"));
        }
    }

    @Test
    public void appUpdateOnStartLaterCountsASkipAndEveryFifthSkipAsksAgain() {
        // The backend now offers 2.4.0 as a not-forced update, so the prompt appears at startup.
        steps("release 2.4.0; wait 3");
        shows("New version", "Later", "Update");
        steps("tap Accept; tap Later"); // the terms dialog lies over the update's
        // Restarts one to four after a skip stay silent; the fifth start asks again.
        for (int skip = 1; skip <= 4; skip++) {
            restart();
            steps("wait 3");
            assertFalse("asked again after skip " + skip, screen.shows("New version"));
        }
        restart();
        steps("wait 3");
        shows("New version");
        steps("tap Update");
        // Update opens the store page for the app's package.
        assertEquals("market://details?id=com.zenrevo.ability.charge", started().getDataString());
    }

    @Test
    public void forcedAppUpdateOffersOnlyTheUpdate() {
        steps("release 2.4.0 forced; wait 3");
        shows("New version", "Update");
        // A forced update offers no Later.
        assertFalse(screen.shows("Later"));
        // Back after the terms does not close the forced prompt.
        steps("tap Accept; back");
        shows("New version");
        steps("tap #tv_update");
        assertEquals("market://details?id=com.zenrevo.ability.charge", started().getDataString());
    }

    @Test
    public void meTabCheckForUpdatesAsksEvenAfterASkip() {
        signIn(PHONE, "abc12345");
        steps("tap Me; tap Check for updates; wait 1");
        // The toast uses a custom view, so its text is read from its tv_text child.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text);
        assertEquals("You have the latest version.", toast.getText().toString());
        host.backend.setNewestApp("2.4.0", false);
        // A Later chosen from the Me tab does not stop the next manual check from asking again.
        steps("tap Check for updates; wait 1; tap Later; wait 0.5; tap Check for updates; wait 1");
        shows("New version", "Later");
        steps("tap Update");
        assertEquals("market://details?id=com.zenrevo.ability.charge", started().getDataString());
    }

    /**
     * Walks the view tree depth-first and returns the first view of the type, in pre-order, or
     * null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
