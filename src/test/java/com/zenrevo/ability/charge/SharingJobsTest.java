/*
 * Drives the app through whole sharing, messaging, vehicle and push scenarios, each test seeding
 * the fake backend through host.backend, signing in, running a step script against the Screen,
 * then checking both what the screen shows and what the backend recorded. Backend state is set
 * before sign-in when the first screen depends on it, and after sign-in when the test checks that
 * the app picks up a later change. Two QR helpers form a round trip: photoOf encodes a link into a
 * 300×300 black-and-white PNG for the photo picker, and read decodes the photo the app saved to
 * the gallery.
 */
package com.zenrevo.ability.charge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.PushManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family sharing (members, sharing as a QR code, accepting a share by scanning it, answering an invitation), messages, vehicles, push. */
public class SharingJobsTest extends AppTest {
    /**
     * Two phone numbers used as account names throughout; OWNER always signs in with the same
     * password each test creates or uses.
     */
    private static final String OWNER = "13800000001", MEMBER = "13800000002";

    /**
     * Opens the family members page from the Me tab; every family test calls it after signIn.
     */
    private void openFamily() {
        steps("tap Me; wait 1; tap Family members; wait 1");
    }

    @Test
    public void familyMembersAreInvitedByPhoneListedAndRemoved() throws Exception {
        host.backend.createAccount(MEMBER, "abc12345");
        signIn(OWNER, "abc12345");
        openFamily();
        // Asserts pass screen.texts() as the message, so a failure prints every window's texts.
        assertTrue(screen.texts(), screen.shows("No family members yet"));

        steps("tap #imageView; tap Confirm");
        // Keeps the button's current background drawable while the field is empty, so that the
        // identity check below can tell that the drawable switched once a phone number was typed.
        android.graphics.drawable.Drawable saveOff = screen.find("#confirmButton").getBackground().getCurrent();
        steps("type #inputField = " + MEMBER);
        assertNotSame("Save looks enabled once a phone is typed", saveOff, screen.find("#confirmButton").getBackground().getCurrent());
        steps("tap Save; wait 1");
        // The backend lists the member's messages as text with a state tag; exactly one unread
        // invitation is expected.
        assertEquals(List.of("User0001 (" + OWNER + ") invites you to use their chargers. [unread]"), host.backend.messages(MEMBER));

        // Joins the member directly on the backend, so the app only shows them after the Refresh
        // tap reloads the list.
        host.backend.join(OWNER, MEMBER);
        steps("tap Refresh; wait 1");
        assertTrue(screen.texts(), screen.shows(MEMBER) && screen.shows("User0002"));

        steps("tap Remove; wait 1");
        assertTrue(screen.texts(), screen.shows("No family members yet"));
        assertEquals(List.of(), host.backend.familyMembers(OWNER));
    }

    @Test
    public void chargersAreSharedAsAQrCodeSavedToPhotos() throws Exception {
        host.backend.createAccount(MEMBER, "abc12345");
        signIn(OWNER, "abc12345");
        openFamily();
        // Chooses the QR code way of sharing instead of the phone number form used above.
        steps("tap #imageView; tap By QR code; tap Confirm; wait 1; tap Save to photos; wait 1");

        List<File> photos = host.gallery.images();
        assertEquals(1, photos.size());
        String link = read(BitmapFactory.decodeFile(photos.get(0).getPath()));
        // The decoded link must carry a share token and end with the owner's phone number.
        assertTrue(link, link.contains("/ability-app-h5/family/share?token=") && link.endsWith("&phone=" + OWNER));
        // Once saved, the dialog holding the Save to photos button is expected to be gone.
        assertFalse(screen.texts(), screen.shows("Save to photos"));
    }

    @Test
    public void aShareIsAcceptedByScanningItsQrCode() throws Exception {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        // The QR photo is made from the backend's share link before sign-in, so it is ready when
        // the picker is answered.
        File code = photoOf(host.backend.shareLink(OWNER));
        signIn(MEMBER, "abc12345");
        assertTrue(screen.texts(), screen.shows("No charger yet. Add one:"));

        // After the image tap, the pick step answers the pending picker with the QR photo file.
        steps("tap SCAN QR CODE; wait 1; tap #image5; pick " + code + "; wait 1");
        assertTrue(screen.texts(), screen.shows(OWNER + " wants to share a charger with you. Accept?"));
        steps("tap Accept; wait 2");

        // Accepting makes the scanning user a family member of the owner, whose charger then
        // appears on their home page.
        assertEquals(List.of(MEMBER), host.backend.familyMembers(OWNER));
        assertTrue(screen.texts(), screen.shows("EVC0000001") && screen.shows("My chargers"));
    }

    @Test
    public void anInvitationMessageIsAnswered() throws Exception {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        signIn(MEMBER, "abc12345");
        // The invitation is sent after sign-in, so the Messages page has to load it from the
        // backend.
        host.backend.invite(OWNER, MEMBER);
        steps("tap Messages; wait 1");
        assertTrue(screen.texts(), screen.shows("User0001 (" + OWNER + ") invites you to use their chargers."));

        steps("tap ACCEPT; wait 1");
        assertTrue(screen.texts(), screen.shows("Accepted") && !screen.shows("ACCEPT"));
        assertEquals(List.of(MEMBER), host.backend.familyMembers(OWNER));
        // Answering marks the message read and records the answer, tagged answer 1.
        assertEquals("User0001 (" + OWNER + ") invites you to use their chargers. [read] [answer 1]", host.backend.messages(MEMBER).get(0));
        steps("tap #tab_home_devices; wait 1");
        assertTrue(screen.texts(), screen.shows("EVC0000001") && screen.shows("My chargers"));
    }

    @Test
    public void messagesPageInCountUnreadMarkReadAndOpenAChargesSummary() {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        // Seeds 21 notes and one finished charge, so the badge starts at 22 unread (21 + 1).
        for (int i = 1; i <= 21; i++) host.backend.message(OWNER, "Note " + i);
        String order = host.backend.chargeAndStop("EVC0000001", 1, OWNER, 3600, 7000);
        signIn(OWNER, "abc12345");
        assertEquals("22", unread());

        steps("tap Messages; wait 1");
        // Only the newest messages load at first: Note 21 is shown while Note 1 is not yet loaded.
        assertTrue(screen.texts(), screen.shows(CHARGED) && screen.shows("Note 21") && !screen.shows("Note 1") && !screen.shows("Retry"));
        for (String id : new String[] {"#header", "#footer"}) { // the refresh and load-more spinners have an image to turn
            assertTrue(id, ((android.widget.ImageView) ((android.view.ViewGroup) screen.find(id)).getChildAt(0)).getDrawable() != null);
        }
        steps("tap Note 21; wait 1");
        // Opening one note marks it read on the backend, dropping the badge from 22 to 21.
        assertEquals("21", unread());
        assertTrue(host.backend.messages(OWNER).contains("Note 21 [read]"));
        // Switching tabs and back makes the list reload, so reading Note 20 is counted again: 21
        // becomes 20.
        steps("tap #tab_home_devices; tap #tab_home_message; wait 1; tap Note 20; wait 1"); // the list reloads
        assertEquals("20", unread());

        // Two scrolls to the end each let the paged list load more, until the oldest note, Note 1,
        // is there.
        steps("scroll #list; wait 1; scroll #list; wait 1");
        assertTrue(screen.texts(), screen.shows("Note 1"));

        ((RecyclerView) screen.find("#list")).scrollToPosition(0);
        // The list is scrolled back to the top first, so that the charge message is on screen
        // again before it is tapped.
        steps("wait 0.5; tap " + CHARGED + "; wait 2");
        // The summary shows the order number and the 7000 passed to chargeAndStop as 7.000 kWh,
        // with 3600 s shown as 1h0min.
        assertTrue(screen.texts(), screen.shows(order) && screen.shows("7.000 kWh") && screen.shows("1h0min"));
    }

    @Test
    public void vehiclesAreAddedWithABrandFromTheServerDeletedAndLimitedToTwo() {
        signIn(OWNER, "abc12345");
        host.backend.addVehicle(OWNER, "AB12345", "Tesla", 75, true);
        // The brand list comes from the server; the battery field takes whole numbers only, so
        // typing 6.0 is expected to store 60.
        steps("tap Me; wait 1; tap My vehicles; wait 1; tap Add vehicle; wait 1; tap Choose a brand; wait 1; tap BYD; wait 1;"
                + " type License plate = CD67890; type Battery capacity (kWh) = 6.0; tap Choose a vehicle type; wait 1; tap Truck;" // whole numbers only
                + " tap Set as default vehicle; tap Save; wait 1");
        // Each vehicle is listed by the backend as plate, brand, capacity and two more numbers;
        // the new one follows the seeded one.
        assertEquals(List.of("AB12345 Tesla 75 0 0", "CD67890 BYD 60 3 1"), host.backend.vehicles(OWNER));
        assertTrue(screen.texts(), screen.shows("BYD") && screen.shows("D67890") && screen.shows("Tesla"));

        steps("tap Add vehicle; wait 0.5");
        // With two vehicles stored, the third Add vehicle tap only shows a toast and stays on the
        // list.
        assertEquals("You can add at most two vehicles.", toast());
        assertTrue(screen.texts(), screen.shows("My vehicles"));

        steps("tap Delete; tap Confirm; wait 1");
        assertEquals(List.of("AB12345 Tesla 75 0 0"), host.backend.vehicles(OWNER));
        assertTrue(screen.texts(), !screen.shows("BYD") && screen.shows("Tesla"));
    }

    @Test
    public void aPushedMessageIsNotifiedAndCountedForTheBoundUser() {
        signIn(OWNER, "abc12345");
        // On sign-in the push alias is set to the user's backend id written as a decimal string.
        assertEquals(String.valueOf(host.backend.userId(OWNER)), PushManager.getInstance().getAlias());

        host.backend.message(OWNER, "Charger EVC0000001 went offline."); // the server pushes it to the user's alias
        steps("wait 1");
        // Exactly one notification is expected, with the pushed text as its body.
        List<Notification> posted = shadowOf((NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Charger EVC0000001 went offline.", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("1", unread());
        steps("tap Messages; wait 1");
        assertTrue(screen.texts(), screen.shows("Charger EVC0000001 went offline."));
    }

    @Test
    public void anInviteTheServerRefusesShowsWhyAndTheNextOneIsSent() throws Exception {
        host.backend.createAccount(MEMBER, "abc12345");
        signIn(OWNER, "abc12345");
        openFamily();
        // 13800000009 has no account, so the server refuses the invite.
        steps("tap #imageView; tap Confirm; type #inputField = 13800000009; tap Save; wait 1");
        assertEquals("no account uses this phone number", shown("no account uses this phone number"));

        steps("tap Clear"); // the dialog stays open with the refused number
        // Clear empties the field without closing the dialog, and the next number is typed into
        // the same field.
        assertEquals("", ((TextView) screen.find("#inputField")).getText().toString());
        steps("type #inputField = " + MEMBER + "; tap Save; wait 1");
        // Only the second, accepted invite reaches the member's messages.
        assertEquals(1, host.backend.messages(MEMBER).size());
    }

    @Test
    public void aShareFromASecondFamilyIsRefused() throws Exception {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        host.backend.createAccount("13800000003", "abc12345");
        host.backend.createAccount(MEMBER, "abc12345");
        // The member already belongs to the family of the third account before scanning the
        // owner's code.
        host.backend.join("13800000003", MEMBER);
        File code = photoOf(host.backend.shareLink(OWNER));
        signIn(MEMBER, "abc12345");

        steps("tap SCAN QR CODE; wait 1; tap #image5; pick " + code + "; wait 1; tap Accept; wait 1");
        assertEquals("This charger cannot be shared.", shown("This charger cannot be shared."));
        assertEquals(List.of(), host.backend.familyMembers(OWNER));
    }

    /** The text when the screen or the last toast shows it, else what they show. */
    private String shown(String text) {
        // Returns the text itself when the screen shows it, so assertEquals passes; otherwise
        // returns what was shown instead, giving the failure a useful message.
        if (screen.shows(text)) return text;
        return ShadowToast.getLatestToast() == null ? screen.texts() : toast();
    }

    /**
     * The charge message the backend sends for chargeAndStop with 3600 s and 7000, as the list
     * shows it.
     */
    private static final String CHARGED = "Charging on EVC0000001 has finished: 7.00 kWh in 1 h 00 min.";

    /** The unread count on the messages tab, or "" when none shows. */
    private String unread() {
        // The badge sits in the activity's layout, so it is read from the activity and not through
        // Screen.
        TextView badge = app.get().findViewById(R.id.tv_unread_count);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static String toast() {
        // The app's toasts use a custom view, whose text sits in the tv_text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
    }

    /** A photo of a QR code of the text, as another phone shows it. */
    private static File photoOf(String text) throws Exception {
        // Each matrix module maps to one pixel of a 300×300 bitmap: black where set, white where
        // not.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The photo goes to a temporary file, so the picker can be answered with its Uri.
        File file = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the decoder the image holds only the code with no surroundings, which
        // suits a saved photo of the code alone.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText(); // the saved photo is the code alone
    }
}
