package app.protocol;

/**
 * Maps a fault bit of a charge-status answer (0xB5) to its ProtocolCode. Bit i arrives as the
 * value 2^i; bits 0 to 14 are the faults 3110 to 3260 in code order, any other is CHARGING_FAULT_UNKNOWN.
 */
public final class ProtocolCodeMapper {
    private static final ProtocolCode[] FAULTS = {
        ProtocolCode.CHARGING_FAULT_EMERGENCY_STOP,
        ProtocolCode.CHARGING_FAULT_LEAKAGE,
        ProtocolCode.CHARGING_FAULT_NOT_GROUNDED,
        ProtocolCode.CHARGING_FAULT_OVERVOLTAGE,
        ProtocolCode.CHARGING_FAULT_UNDERVOLTAGE,
        ProtocolCode.CHARGING_FAULT_OVERCURRENT,
        ProtocolCode.CHARGING_FAULT_SERIOUS_OVERCURRENT,
        ProtocolCode.CHARGING_FAULT_TEMPERATURE_ALARM,
        ProtocolCode.CHARGING_FAULT_TEMPERATURE_TOO_HIGH,
        ProtocolCode.CHARGING_FAULT_FAULT_BETWEEN_AMMETER_METER,
        ProtocolCode.CHARGING_FAULT_RELAY_FAULT,
        ProtocolCode.CHARGING_FAULT_FAULT_BETWEEN_C_P,
        ProtocolCode.CHARGING_FAULT_ELECTRONIC_LOCK_FAULT,
        ProtocolCode.CHARGING_FAULT_PHASE_SEQUENCE_FAULT,
        ProtocolCode.CHARGING_FAULT_MODBUS_LOST_CONNECTION
    };

    private ProtocolCodeMapper() {
    }

    public static ProtocolCode fromByte(int faultBit) {
        for (int i = 0; i < FAULTS.length; i++) {
            if (faultBit == 1 << i) {
                return FAULTS[i];
            }
        }
        return ProtocolCode.CHARGING_FAULT_UNKNOWN;
    }
}
