package app.barcode;

import common.Preconditions;

import components.ComponentContext;

import scanner.ScannerFactory;

/**
 * Entry point for creating barcode scanners.
 */
public class BarcodeScanning {
    /**
     * Gets an instance of {@link BarcodeScanner} with the given {@code options}.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // Fails fast on null options before the factory is looked up from the shared component
        // context.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        return ComponentContext.getInstance().get(ScannerFactory.class).create(options);
    }
}
