package app.protocol;

/**
 * The port status bytes of a charge-status answer (0xB5) that carry a payload: CHARGING is
 * followed by the charging data, FAILURE by the fault bits. Values as in ChargeStatus.
 */
public enum ResponseStatus {
    CHARGING(ChargeStatus.CHARGING.getValue()),
    FAILURE(ChargeStatus.FAILURE.getValue());

    private final int code;

    ResponseStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /** Returns null for a status without payload. */
    public static ResponseStatus fromCode(int code) {
        for (ResponseStatus responseStatus : values()) {
            if (responseStatus.code == code) {
                return responseStatus;
            }
        }
        return null;
    }
}
