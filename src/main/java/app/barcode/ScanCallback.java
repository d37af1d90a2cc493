package app.barcode;

/**
 * Callback slot of {@link BarcodeScannerOptions}; the options hold none (getCallback() gives null),
 * so it declares nothing.
 */
public interface ScanCallback {
}
