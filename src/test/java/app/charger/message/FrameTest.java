/*
 * Builds StartCharge request frames for protocol majors 3 and 1 and compares them byte for byte.
 * It then parses StartCharge answers to check validity, reassembly from two pieces, the mapping of
 * the header status and the token. In every frame shown, the XOR byte equals the XOR of all the
 * other bytes.
 */
package app.charger.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.protocol.ProtocolCode;
import app.protocol.ProtocolVersion;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frame layout of BaseRequest / BaseResponse: start codes, length, token, XOR, header status. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private static final byte[] TOKEN = {1, 2, 3, 4, 5, 6, 7, 8};

    private static BaseRequestOptions request(int major) {
        return new BaseRequestOptions(false, "EVC0000001", TOKEN, null, null, new ProtocolVersion(major, 0), null);
    }

    private static StartChargeResponseBody response(byte[] frame) {
        return new StartChargeResponseBody(frame,
                new BaseResponseOptions(false, "EVC0000001", null, new ProtocolVersion(3, 0), null));
    }

    private static byte[] startChargeAnswer(int status, int xor) {
        // Builds a 17-byte answer with start code 0x5B, the given status at index 2 and the given
        // XOR at index 7, followed by the token and a result byte of 0.
        return new byte[] {0x5B, (byte) 0xB4, (byte) status, 0, 1, 0, 8, (byte) xor, 1, 2, 3, 4, 5, 6, 7, 8, 0};
    }

    @Test
    public void requestsCarryStartCodeLengthTokenAndXor() {
        assertArrayEquals(new byte[] {0x5A, (byte) 0xB4, 0, 0, 2, 0, 8, (byte) 0xED, 1, 2, 3, 4, 5, 6, 7, 8, 0, 1},
                new StartChargeRequestBody(0, 1, request(3)).build());
        // A major-1 request starts with 0xAA and carries no token bytes; its XOR checks out as
        // 0xAA ^ 0xB4 ^ 0x02 ^ 0x01 = 0x1D.
        assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xB4, 0, 0, 2, 0, 0, 0x1D, 0, 1},
                new StartChargeRequestBody(0, 1, request(1)).build());
    }

    @Test
    public void responsesAreCheckedReassembledAndMapStatusToProtocolCode() {
        StartChargeResponseBody ok = response(startChargeAnswer(0, 0xEE));
        assertTrue(ok.isValid() && ok.isCompleted());
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.getCode(), ok.getStatusCode().getCode());
        assertEquals(Byte.valueOf((byte) 0), ok.getResult());
        assertArrayEquals(TOKEN, ok.getToken());

        byte[] frame = startChargeAnswer(0, 0xEE);
        StartChargeResponseBody split = response(Arrays.copyOf(frame, 10));
        assertFalse(split.isCompleted());
        split.appendData(Arrays.copyOfRange(frame, 10, frame.length));
        assertTrue(split.isValid() && split.isCompleted());

        // Status 5 keeps the checksum right by changing the XOR to 0xEE ^ 0x05 = 0xEB, so the
        // frame is valid and the status maps to the invalid-token code.
        StartChargeResponseBody stale = response(startChargeAnswer(5, 0xEB));
        assertTrue(stale.isValid());
        assertEquals(ProtocolCode.STATUS_CODE_INVALID_TOKEN.getCode(), stale.getStatusCode().getCode());

        // The same frame with an XOR one off from 0xEE fails validation.
        assertFalse(response(startChargeAnswer(0, 0xEF)).isValid());
    }
}
