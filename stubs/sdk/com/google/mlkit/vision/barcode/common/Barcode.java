// Stand-in for ML Kit's barcode result (com.google.mlkit:barcode-scanning is not served, and its decoder is
// native): the members the app calls. app.barcode's scanner fills it from zxing's result.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    /** Asks the scanner for every format it knows. */
    public static final int FORMAT_ALL_FORMATS = 0;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The text encoded in the code, as read. */
    public String getRawValue() {
        return rawValue;
    }
}
