package app.protocol;

/**
 * Second byte of the encryption announcement in the scan record.
 */
public enum EncryptionMode {
    INSECURE_ONLY((byte) 0);

    private final byte value;

    EncryptionMode(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }

    /** Returns null for a byte not listed. */
    public static EncryptionMode fromByte(byte value) {
        for (EncryptionMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
