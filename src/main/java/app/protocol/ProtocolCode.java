/*
 * Catalogue of protocol codes with their readable messages, grouped by range: 0 and 1001–1016 for
 * general status, 1116–1119 for connection, 2000–2014 for command results, 3000–3090 plus
 * 3011–3013 for charging status and 3100–3260 for charging faults. Codes in the result range
 * repeat across entries, so a number names one constant only together with the command it answers.
 */
package app.protocol;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProtocolCode {
    /**
     * Zero is the only success value in the general group; each failure there lies between 1001
     * and 1016.
     */
    STATUS_CODE_SUCCESS(0, "Success"),
    STATUS_CODE_PARSE_ERROR(1001, "Parse error."),
    STATUS_CODE_NO_PERMISSION(1002, "No permission."),
    STATUS_CODE_VERIFICATION_FAILED(1003, "Identify verification failed."),
    STATUS_CODE_CMD_NOT_SUPPORT(1004, "Command not supported."),
    STATUS_CODE_INVALID_TOKEN(1005, "Token is invalid or outdated."),
    STATUS_CODE_REJECT(1006, "Device rejected execution."),
    STATUS_CODE_INVALID_CHECKSUM(1007, "Checksum validation failed."),
    STATUS_CODE_DECODE_ERROR(1008, "Bad data decoding."),
    STATUS_CODE_INVALID_SECRET_KEY(1009, "Secret key validation failed."),
    STATUS_CODE_UNKNOWN(1010, "Unknown error."),
    STATUS_CODE_CMD_EXECUTE_ERROR(1011, "Command execute error."),
    STATUS_CODE_CMD_TIMEOUT(1012, "Command timeout."),
    STATUS_CODE_NO_DEVICE_CONNECTED(1013, "No device connected."),
    STATUS_CODE_NO_CHARACTERISTIC_READ(1014, "No characteristic read."),
    STATUS_CODE_NO_CHARACTERISTIC_WRITTEN(1015, "No characteristic written."),
    STATUS_CODE_PARAMETER_ERROR(1016, "Parameter error."),
    /**
     * Connection errors start at 1116, leaving a gap after 1016.
     */
    CONNECT_ALREADY_CONNECTED(1116, "Already connected."),
    CONNECT_BLUETOOTH_NOT_SUPPORTED_ON_HARDWARE(1117, "Bluetooth not supported on hardware."),
    CONNECT_INVALID_DEVICE(1118, "Invalid device."),
    CONNECT_BLUETOOTH_DISABLED(1119, "Bluetooth disabled."),
    /**
     * Result codes repeat across operations: 2000 belongs to auth, start charge and time sync
     * alike, and 2010 to both auth and time sync failure, so the command being answered decides
     * which entry applies.
     */
    RESULT_CODE_AUTH_SUCCESS(2000, "Auth success."),
    RESULT_CODE_AUTH_FAILED(2010, "Auth failed."),
    RESULT_CODE_START_CHARGE_SUCCESS(2000, "Start charge success."),
    RESULT_CODE_START_CHARGE_FAILED(2001, "Start charge failed."),
    RESULT_CODE_TIME_SYNC_SUCCESS(2000, "Time sync success."),
    RESULT_CODE_TIME_SYNC_FAILED(2010, "Time sync failed."),
    /**
     * 2001 means success here but failure for start charge above, so the same number can flip
     * meaning between commands.
     */
    RESULT_CODE_START_REMOTE_UPGRADE_SUCCESS(2001, "Start remote upgrade success."),
    RESULT_CODE_START_REMOTE_UPGRADE_UPDATING(2002, "Updating remote upgrade."),
    RESULT_CODE_START_REMOTE_UPGRADE_FAILED(2011, "Start remote upgrade failed."),
    RESULT_CODE_CONFIGURE_DEVICE_SUCCESS(2001, "Configure device success."),
    RESULT_CODE_CONFIGURE_DEVICE_FAILED(2011, "Configure device failed."),
    RESULT_CODE_CONFIGURE_WIFI_SUCCESS(2002, "Configure wifi success."),
    RESULT_CODE_CONFIGURE_WIFI_FAILED(2012, "Configure wifi failed."),
    RESULT_CODE_CONFIGURE_APN_SUCCESS(2003, "Configure apn success."),
    RESULT_CODE_CONFIGURE_APN_FAILED(2013, "Configure apn failed."),
    RESULT_CODE_CONFIGURE_DIP_SWITCH_SUCCESS(2004, "Configure dip switch success."),
    RESULT_CODE_CONFIGURE_DIP_SWITCH_FAILED(2014, "Configure dip switch failed."),
    /**
     * Charging statuses step by tens from 3000 with 3060 not defined, and the suspend sub-statuses
     * 3011–3013 sit numerically under 3010.
     */
    CHARGING_STATUS_IDLE(3000, "When a Connector becomes available for a new user."),
    CHARGING_STATUS_PLUG_IN_WITH_NOT_CHARGED(3010, "When a Connector becomes no longer available for a new user but there is no ongoing Transaction (yet). Typically a Connector is in preparing state when a user presents a tag, inserts a cable or a vehicle occupies the parking bay."),
    CHARGING_STATUS_WAIT_FOR_CHARGE(3020, "When the EV is connected to the EVSE but the EVSE is not offering energy to the EV, e.g. due to a smart charging restriction, local supply power constraints, or as the result of StartTransaction.conf indicating that charging is not allowed, etc."),
    CHARGING_STATUS_BOOKING(3030, "When a Connector becomes reserved as a result of a Reserve Now command."),
    CHARGING_STATUS_CHARGING(3040, "When the contactor of a Connector closes, allowing the vehicle to charge."),
    CHARGING_STATUS_CHARGED_WITHOUT_REMOVE(3050, "When a Transaction has stopped at a Connector, but the Connector is not yet available for a new user, e.g. the cable has not been removed or the vehicle has not left the parking bay."),
    CHARGING_STATUS_UNAVAILABLE(3070, "When a Connector becomes unavailable as the result of a Change Availability command or an event upon which the Charge Point transitions to unavailable at its discretion. Upon receipt of a Change Availability command, the status MAY change immediately or the change MAY be scheduled. When scheduled, the Status Notification shall be sent when the availability change becomes effective."),
    CHARGING_STATUS_FAILURE(3080, "When a Charge Point or connector has reported an error and is not available for energy delivery."),
    CHARGING_STATUS_SUSPEND_EV_OTHER(3090, "Suspend EV. Other reason."),
    /**
     * Declared after 3090 though numerically lower, so ordinal() and compareTo do not follow code
     * values.
     */
    CHARGING_STATUS_SUSPEND_EV_CONFIG_IO(3011, "Suspend EV. Suspend by config IO."),
    CHARGING_STATUS_SUSPEND_EV_RANDOM_DELAY(3012, "Suspend EV. Suspend by random delay."),
    CHARGING_STATUS_SUSPEND_EV_PEAK_HOUR_SCHEDULE_SMALL_CURRENT_LIMIT(3013, "Suspend EV. Suspend by peak hour schedule small current limit."),
    CHARGING_FAULT_EMERGENCY_STOP(3110, "Emergency stop."),
    CHARGING_FAULT_LEAKAGE(3120, "Leakage."),
    CHARGING_FAULT_NOT_GROUNDED(3130, "Not grounded."),
    CHARGING_FAULT_OVERVOLTAGE(3140, "Overvoltage."),
    CHARGING_FAULT_UNDERVOLTAGE(3150, "Undervoltage."),
    CHARGING_FAULT_OVERCURRENT(3160, "Overcurrent."),
    CHARGING_FAULT_SERIOUS_OVERCURRENT(3170, "Serious overcurrent."),
    CHARGING_FAULT_TEMPERATURE_ALARM(3180, "Temperature alarm."),
    CHARGING_FAULT_TEMPERATURE_TOO_HIGH(3190, "Temperature too high."),
    CHARGING_FAULT_FAULT_BETWEEN_AMMETER_METER(3210, "Fault between ammeter meter."),
    CHARGING_FAULT_RELAY_FAULT(3220, "Relay fault."),
    CHARGING_FAULT_FAULT_BETWEEN_C_P(3230, "Fault between C board and P board."),
    CHARGING_FAULT_ELECTRONIC_LOCK_FAULT(3240, "Electronic lock fault."),
    CHARGING_FAULT_PHASE_SEQUENCE_FAULT(3250, "Phase sequence fault."),
    CHARGING_FAULT_MODBUS_LOST_CONNECTION(3260, "Modbus lost connection."),
    /**
     * 3100 is the lowest fault code yet declared last; faults step by tens from 3110 with 3200 not
     * defined.
     */
    CHARGING_FAULT_UNKNOWN(3100, "Unknown.");

    /**
     * Holds every constant as a list in declaration order; it is not keyed by code, so a lookup by
     * code must scan it, and for repeated result codes more than one entry matches.
     */
    private static final EnumEntries<ProtocolCode> valuesByCode = EnumEntriesKt.enumEntries(values());
    /**
     * Number sent or received on the wire; not unique across constants.
     */
    private final int code;
    /**
     * Readable text for the code, fixed per constant.
     */
    private final String message;

    ProtocolCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
