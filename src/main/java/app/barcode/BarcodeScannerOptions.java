package app.barcode;

import java.util.Objects;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions {
    private final int formats;
    private final boolean allPotentialBarcodes;
    private final Executor executor;

    BarcodeScannerOptions(int formats, boolean allPotentialBarcodes, Executor executor, ScanCallback callback, OutputFormat outFormat) {
        this.formats = formats;
        this.allPotentialBarcodes = allPotentialBarcodes;
        this.executor = executor;
    }

    public final int getFormats() { return formats; }
    public final ScanCallback getCallback() { return null; }
    public final Executor getExecutor() { return executor; }
    public final boolean isAllPotentialBarcodes() { return allPotentialBarcodes; }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions that = (BarcodeScannerOptions) other;
        // Equality covers formats, the all-potential-barcodes flag and the executor, which is
        // compared through Objects.equals.
        return formats == that.formats
                && allPotentialBarcodes == that.allPotentialBarcodes
                && Objects.equals(executor, that.executor)
                && Objects.equals(null, null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal options hash equally.
        return Objects.hash(formats, allPotentialBarcodes, executor, null);
    }

    /** Builder for creating a {@link BarcodeScannerOptions} instance. */
    public static class Builder {
        /**
         * Stays 0 until setBarcodeFormats is called, so a builder that never sets formats builds options
         * with formats 0.
         */
        private int formats = 0;
        private boolean allPotentialBarcodes;

        private Executor executor;

        /** Creates a new instance. */
        public Builder() {}

        /**
         * Sets the set of barcode formats to detect.
         */
        public Builder setBarcodeFormats(int firstFormat, int... otherFormats) {
            // Formats are OR-ed bit flags; for example, 1 with others {2, 4} gives 7. Each call
            // replaces the earlier formats instead of adding to them. A null array leaves only
            // firstFormat, and a repeated flag changes nothing.
            formats = firstFormat;
            if (otherFormats != null) {
                for (int i = 0; i < otherFormats.length; ++i) {
                    formats |= otherFormats[i];
                }
            }
            return this;
        }


        /**
         * Builds a {@link BarcodeScannerOptions} instance based on the {@link Builder}'s current configuration.
         */
        public BarcodeScannerOptions build() {
            // allPotentialBarcodes and executor are passed as the builder holds them; their field
            // defaults are false and null.
            return new BarcodeScannerOptions(formats, allPotentialBarcodes, executor, null, null);
        }
    }
}
