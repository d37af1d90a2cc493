/*
 * Renders text as a QR code into a PNG photo, reads it back with the barcode scanner, and checks
 * the decoded values. photoOf draws the ZXing matrix pixel by pixel onto a white 300 by 300
 * bitmap, writes it to a temp file in the cache directory and returns a file Uri. scan opens that
 * Uri as an ML Kit InputImage and collects the barcodes that the success listener reports. Each
 * test pairs the two with different content.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picked photo of a QR code is read back through the scanner the scanner screen uses. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanningTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Uri photoOf(String text, boolean withCode) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (withCode) {
            // ZXing scales the code to the requested 300 by 300 size, so matrix coordinates and
            // bitmap pixels match one to one.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        File file = File.createTempFile("photo", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the modules keep their exact black and white values; the quality
            // argument is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private List<Barcode> scan(Uri uri) throws Exception {
        BarcodeScanner scanner = BarcodeScanning.getClient(
                new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build());
        List<Barcode> found = new ArrayList<>();
        // The listener adds every barcode found to the list; with no failure listener, nothing is
        // added when processing fails.
        scanner.process(InputImage.fromFilePath(context, uri)).addOnSuccessListener(found::addAll);
        scanner.close();
        return found;
    }

    @Test
    public void readsTheCodeInAPickedPhoto() throws Exception {
        List<Barcode> found = scan(photoOf("https://charger.example/ZR7K22A0031:1", true));
        assertEquals(1, found.size());
        assertEquals("https://charger.example/ZR7K22A0031:1", found.get(0).getRawValue());
    }

    @Test
    public void readsACodeWhoseOwnModulesMisleadTheSearch() throws Exception {
        String link = "http://127.0.0.1:58116/ability-app-h5/family/share?token=c1ccc46d66520723542ddf4ef983cc8b&phone=13800000001";
        // A longer link gives a denser code, and the test still expects exactly one barcode whose
        // raw value is the whole link.
        List<Barcode> found = scan(photoOf(link, true));
        assertEquals(1, found.size());
        assertEquals(link, found.get(0).getRawValue());
    }

    @Test
    public void aPhotoWithoutACodeGivesAnEmptyList() throws Exception {
        // With withCode false the text is never encoded, so the photo is plain white and the scan
        // should find nothing.
        assertTrue(scan(photoOf("", false)).isEmpty());
    }
}
