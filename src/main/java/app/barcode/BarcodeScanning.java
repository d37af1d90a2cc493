package app.barcode;

import androidx.core.util.Preconditions;

/**
 * Entry point for creating barcode scanners.
 */
public class BarcodeScanning {
    /**
     * Gets an instance of {@link BarcodeScanner} with the given {@code options}.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // Fails fast on null options before the scanner is made. ML Kit's own decoder is native
        // and runs on devices only, so the scanner here hands the images on to zxing.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        return new ZxingBarcodeScanner(options);
    }
}
