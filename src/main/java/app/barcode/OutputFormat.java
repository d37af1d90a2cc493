package app.barcode;

/**
 * Output-format slot of {@link BarcodeScannerOptions}' constructor; the builder passes none, so it
 * declares nothing.
 */
public interface OutputFormat {
}
