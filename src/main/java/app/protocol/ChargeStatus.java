package app.protocol;

/**
 * Port status byte of a charge-status answer (0xB5). A wire value n stands for the ProtocolCode
 * charging status 3000 + 10 * n; the suspend reasons 11 to 13 stand for 3011 to 3013.
 */
public enum ChargeStatus {
    IDLE(0, ProtocolCode.CHARGING_STATUS_IDLE),
    PLUG_IN_WITH_NOT_CHARGED(1, ProtocolCode.CHARGING_STATUS_PLUG_IN_WITH_NOT_CHARGED),
    WAIT_FOR_CHARGE(2, ProtocolCode.CHARGING_STATUS_WAIT_FOR_CHARGE),
    BOOKING(3, ProtocolCode.CHARGING_STATUS_BOOKING),
    CHARGING(4, ProtocolCode.CHARGING_STATUS_CHARGING),
    CHARGED_WITHOUT_REMOVE(5, ProtocolCode.CHARGING_STATUS_CHARGED_WITHOUT_REMOVE),
    UNAVAILABLE(7, ProtocolCode.CHARGING_STATUS_UNAVAILABLE),
    FAILURE(8, ProtocolCode.CHARGING_STATUS_FAILURE),
    SUSPEND_EV_OTHER(9, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_OTHER),
    SUSPEND_EV_CONFIG_IO(11, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_CONFIG_IO),
    SUSPEND_EV_RANDOM_DELAY(12, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_RANDOM_DELAY),
    SUSPEND_EV_PEAK_HOUR_SCHEDULE_SMALL_CURRENT_LIMIT(13, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_PEAK_HOUR_SCHEDULE_SMALL_CURRENT_LIMIT);

    private final int value;
    private final ProtocolCode protocolCode;

    ChargeStatus(int value, ProtocolCode protocolCode) {
        this.value = value;
        this.protocolCode = protocolCode;
    }

    public final int getValue() {
        return this.value;
    }

    /** The ProtocolCode charging status code, e.g. 3040 for CHARGING. */
    public final int getCode() {
        return this.protocolCode.getCode();
    }

    /** Returns null for a status byte not listed. */
    public static ChargeStatus fromCode(int value) {
        for (ChargeStatus chargeStatus : values()) {
            if (chargeStatus.value == value) {
                return chargeStatus;
            }
        }
        return null;
    }
}
