package app.protocol;

/**
 * First byte of a frame. Version 1 requests start with REQUEST_V1 (or REQUEST_V1_SPECIAL from
 * the device), later versions with REQUEST, and answers with RESPONSE.
 */
public enum StartCode {
    REQUEST_V1(0xAA),
    REQUEST_V1_SPECIAL(0xAB),
    REQUEST(0x5A),
    RESPONSE(0x5B);

    private final int code;

    StartCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /** Returns null for a byte that starts no frame. */
    public static StartCode fromValue(int value) {
        for (StartCode startCode : values()) {
            if (startCode.code == value) {
                return startCode;
            }
        }
        return null;
    }
}
