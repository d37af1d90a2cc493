/*
 * Feeds fault bytes through FaultResponse.parse, maps each returned code with
 * ProtocolCodeMapper.fromByte, and wraps the result as an AbbDeviceFault. The tests then check the
 * fault names and the stop-charge flag.
 */
package app.charge.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.charger.message.QueryChargeStatusResponseBody;
import app.protocol.ProtocolCode;
import app.protocol.ProtocolCodeMapper;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.data.model.AbbDeviceFault;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The fault bits of a charge-status answer (0xB5), as the app names them and decides whether the session ends. */
public class ChargerFaultsTest {
    private static List<AbbDeviceFault> faults(byte... bits) {
        List<AbbDeviceFault> faults = new ArrayList<>();
        // The list keeps the order in which parse returns the codes.
        for (int code : QueryChargeStatusResponseBody.FaultResponse.Companion.parse(bits).getFaultCodes()) {
            faults.add(AbbDeviceFault.Companion.of(ProtocolCodeMapper.fromByte(code)));
        }
        return faults;
    }

    @Test
    public void eachBitIsOneFaultInCodeOrderAndBitsPastTheListAreUnknown() {
        // Four set bits across three bytes, two in 0x05 and one each in 0x40 and 0x01, yield four
        // faults. The bit in the last byte lies past the named codes and comes out as unknown.
        List<AbbDeviceFault> f = faults((byte) 0x05, (byte) 0x40, (byte) 0x01);
        assertEquals(4, f.size());
        assertEquals(R.string.fault_emergency_stop, f.get(0).getNameResId());
        assertEquals(R.string.fault_not_grounded, f.get(1).getNameResId());
        assertEquals(R.string.fault_modbus_lost, f.get(2).getNameResId());
        assertEquals(R.string.fault_unknown, f.get(3).getNameResId());
        assertEquals(ProtocolCode.CHARGING_FAULT_UNKNOWN, ProtocolCodeMapper.fromByte(3));
        // No bytes at all gives an empty fault list.
        assertTrue(faults().isEmpty());
    }

    @Test
    public void onlyTheTemperatureAlarmLetsTheSessionGoOn() {
        // The alarm from 0x80 comes first and does not stop charging, while the fault from 0x01
        // does.
        List<AbbDeviceFault> f = faults((byte) 0x80, (byte) 0x01);
        assertEquals(R.string.fault_temperature_alarm, f.get(0).getNameResId());
        assertFalse(f.get(0).isStopChargeFault());
        assertEquals(R.string.fault_temperature_too_high, f.get(1).getNameResId());
        assertTrue(f.get(1).isStopChargeFault());
    }
}
