/*
 * Stand-in for a charger over Bluetooth LE, the native side: replaces libcdble, the library behind
 * com.soldevel.cdblesdk.internal.jni.CDBleCore, as a Robolectric shadow (registered in
 * robolectric.properties; com.soldevel.cdblesdk is instrumented, so System.loadLibrary("cdble") is
 * a no-op). Its decoders turn the body of a system-info answer (0xB1) into the JSON that
 * B1SystemInfoResponseJsonAdapter reads (through app.parser.SystemInfoParser).
 *
 * Body layout (all integers little-endian; SimulatedCharger writes it, this reads it):
 *   device_num 20 (ASCII, NUL-padded) | device_type 1 | manufacturer 1 | magic_num 4 |
 *   protocol_version 2 | fw_version 3 | fw_model 20 (ASCII, NUL-padded) | extra_info 5 |
 *   charge_mode 1 | charge_time 4 (start h, start m, end h, end m) | volume 1 | device_time u32 |
 *   gun count 1, then per gun: num 1, status 1 (app.protocol.ChargeStatus value).
 * Protocol 3/4 bodies give the versions low part first ([minor, major], [patch, minor, major]);
 * protocol 1 bodies (the legacy decoder) high part first, which the app reverses for protocol 1.
 * Keys ending in _u8/_u32 carry numbers (arrays of numbers for multi-byte fields), _h hex strings.
 */
package charger;

import com.soldevel.cdblesdk.internal.jni.CDBleCore;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import okio.Buffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CDBleCore.class)
public class ShadowCDBleCore {
    static final int NAME_SIZE = 20;

    @Implementation
    protected String packetB1SystemInfoResponse(byte[] data) {
        return toJson(data);
    }

    @Implementation
    protected String packetB1SystemInfoLegacyResponse(byte[] data) {
        // Same fields; only the order of the version bytes differs, and the app handles that.
        return toJson(data);
    }

    @Implementation
    protected void setLogLevel(boolean enabled) {
    }

    /** Null when the body is too short for the layout, as the library gives no JSON then. */
    static String toJson(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        Buffer out = new Buffer();
        try (JsonWriter json = JsonWriter.of(out)) {
            json.beginObject();
            json.name("device_num").value(text(in));
            json.name("device_type_u8").value(in.get() & 0xff);
            json.name("manufacturer_u8").value(in.get() & 0xff);
            json.name("magic_num_h").value(hex(in, 4));
            json.name("protocol_version_u8");
            numbers(json, in, 2);
            json.name("fw_version_u8");
            numbers(json, in, 3);
            json.name("fw_model").value(text(in));
            json.name("extra_info_h").value(hex(in, 5));
            json.name("charge_mode_u8").value(in.get() & 0xff);
            json.name("charge_time_u8");
            numbers(json, in, 4);
            json.name("volume_u8").value(in.get() & 0xff);
            json.name("device_time_u32").value(in.getInt() & 0xffffffffL);
            json.name("gun_info").beginArray();
            int guns = in.get() & 0xff;
            for (int i = 0; i < guns; i++) {
                json.beginObject();
                json.name("num_u8").value(in.get() & 0xff);
                json.name("status_u8").value(in.get() & 0xff);
                json.endObject();
            }
            json.endArray();
            json.endObject();
        } catch (BufferUnderflowException | IOException e) {
            return null;
        }
        return out.readUtf8();
    }

    private static String text(ByteBuffer in) {
        byte[] b = new byte[NAME_SIZE];
        in.get(b);
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.US_ASCII);
    }

    private static String hex(ByteBuffer in, int size) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size; i++) s.append(String.format("%02x", in.get()));
        return s.toString();
    }

    private static void numbers(JsonWriter json, ByteBuffer in, int size) throws IOException {
        json.beginArray();
        for (int i = 0; i < size; i++) json.value(in.get() & 0xff);
        json.endArray();
    }
}
