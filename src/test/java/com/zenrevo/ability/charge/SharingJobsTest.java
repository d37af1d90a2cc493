package com.zenrevo.ability.charge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.navigation.Navigation;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family sharing: members, sharing as a QR code, accepting a share by scanning it, answering an invitation. */
public class SharingJobsTest extends AppTest {
    private static final String OWNER = "13800000001", MEMBER = "13800000002";

    /** Nothing in the app leads to the family screen yet: it is opened where the navigation graph holds it. */
    private void openFamily() {
        Navigation.findNavController(app.get(), R.id.nav_host_fragment).navigate(R.id.familyManagementFragment);
        steps("wait 1");
    }

    @Test
    public void familyMembersAreInvitedByPhoneListedAndRemoved() throws Exception {
        host.backend.createAccount(MEMBER, "abc12345");
        signIn(OWNER, "abc12345");
        openFamily();
        assertTrue(screen.texts(), screen.shows("No family members yet"));

        steps("tap #imageView; tap Confirm; type #inputField = " + MEMBER + "; tap Save; wait 1");
        assertEquals(List.of("User0001 (" + OWNER + ") invites you to use their chargers. [unread]"), host.backend.messages(MEMBER));

        host.backend.join(OWNER, MEMBER);
        steps("tap Retry; wait 1");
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
        steps("tap #imageView; tap By QR code; tap Confirm; wait 1; tap Save to photos; wait 1");

        List<File> photos = host.gallery.images();
        assertEquals(1, photos.size());
        String link = read(BitmapFactory.decodeFile(photos.get(0).getPath()));
        assertTrue(link, link.contains("/ability-app-h5/family/share?token=") && link.endsWith("&phone=" + OWNER));
        assertFalse(screen.texts(), screen.shows("Save to photos"));
    }

    @Test
    public void aShareIsAcceptedByScanningItsQrCode() throws Exception {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        File code = photoOf(host.backend.shareLink(OWNER));
        signIn(MEMBER, "abc12345");
        assertTrue(screen.texts(), screen.shows("No charger yet. Add one:"));

        steps("tap SCAN QR CODE; wait 1; tap #image5; pick " + code + "; wait 1");
        assertTrue(screen.texts(), screen.shows(OWNER + " wants to share a charger with you. Accept?"));
        steps("tap Accept; wait 2");

        assertEquals(List.of(MEMBER), host.backend.familyMembers(OWNER));
        assertTrue(screen.texts(), screen.shows("EVC0000001") && screen.shows("My chargers"));
    }

    @Test
    public void anInvitationMessageIsAnswered() throws Exception {
        host.backend.createAccount(OWNER, "abc12345");
        host.backend.bindCharger(OWNER, "EVC0000001");
        signIn(MEMBER, "abc12345");
        host.backend.invite(OWNER, MEMBER);
        steps("tap Messages; wait 1");
        assertTrue(screen.texts(), screen.shows("User0001 (" + OWNER + ") invites you to use their chargers."));

        steps("tap ACCEPT; wait 1");
        assertTrue(screen.texts(), screen.shows("Accepted") && !screen.shows("ACCEPT"));
        assertEquals(List.of(MEMBER), host.backend.familyMembers(OWNER));
        assertEquals("User0001 (" + OWNER + ") invites you to use their chargers. [read] [answer 1]", host.backend.messages(MEMBER).get(0));
    }

    /** A photo of a QR code of the text, as another phone shows it. */
    private static File photoOf(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
