package app.protocol;

/**
 * Status byte of a frame header (byte 2). A wire value n stands for the ProtocolCode status code
 * 1000 + n, and 0 for STATUS_CODE_SUCCESS, so {@link #getCode()} can be compared with ProtocolCode.
 */
public enum StatusCode {
    SUCCESS(0, ProtocolCode.STATUS_CODE_SUCCESS),
    PARSE_ERROR(1, ProtocolCode.STATUS_CODE_PARSE_ERROR),
    NO_PERMISSION(2, ProtocolCode.STATUS_CODE_NO_PERMISSION),
    VERIFICATION_FAILED(3, ProtocolCode.STATUS_CODE_VERIFICATION_FAILED),
    CMD_NOT_SUPPORT(4, ProtocolCode.STATUS_CODE_CMD_NOT_SUPPORT),
    INVALID_TOKEN(5, ProtocolCode.STATUS_CODE_INVALID_TOKEN),
    REJECT(6, ProtocolCode.STATUS_CODE_REJECT),
    INVALID_CHECKSUM(7, ProtocolCode.STATUS_CODE_INVALID_CHECKSUM),
    DECODE_ERROR(8, ProtocolCode.STATUS_CODE_DECODE_ERROR),
    INVALID_SECRET_KEY(9, ProtocolCode.STATUS_CODE_INVALID_SECRET_KEY),
    UNKNOWN(10, ProtocolCode.STATUS_CODE_UNKNOWN),
    CMD_EXECUTE_ERROR(11, ProtocolCode.STATUS_CODE_CMD_EXECUTE_ERROR);

    private final int value;
    private final ProtocolCode protocolCode;

    StatusCode(int value, ProtocolCode protocolCode) {
        this.value = value;
        this.protocolCode = protocolCode;
    }

    /** The byte sent in the frame header. */
    public final int getValue() {
        return this.value;
    }

    public final int getCode() {
        return this.protocolCode.getCode();
    }

    public final String getMessage() {
        return this.protocolCode.getMessage();
    }

    /** Returns null for a value not listed. */
    public static StatusCode fromValue(int value) {
        for (StatusCode statusCode : values()) {
            if (statusCode.value == value) {
                return statusCode;
            }
        }
        return null;
    }
}
