/*
 * Stand-in for a charger over Bluetooth LE, the link side: one GATT connection of the app to the
 * SimulatedCharger, behind Robolectric's ShadowBluetoothGatt. It offers the charger's service
 * (BleBaseDevice's UUIDs: a write characteristic and a notify characteristic with its CCCD),
 * caps the MTU, sits between the gatt and the app's own BluetoothGattCallback to see the app's
 * writes, reassembles them into frames and answers through that same callback, as notifications
 * of at most MTU - 3 bytes sent from the charger's thread.
 *
 * Frames (app/charger/message/BaseRequest and BaseResponse):
 *   [start][command][status][sequence][length u16][flags][xor] [token 8 when flags = 0x08] body
 * xor is the XOR of every other byte of the frame. Flags 0xA5 mark an encrypted body:
 *   AES/GCM(token + body) [+ AAD 22, identity authentication only] + nonce 12 + tag 16
 *   [+ auth key 16, requests for identity authentication only]
 * with the AAD = device number NUL-padded to 20 bytes + the firmware as a short code (LE).
 */
package charger;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import app.protocol.StartCode;
import app.protocol.StatusCode;
import bledevice.BleBaseDevice;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadows.ShadowBluetoothGatt;

final class ChargerLink extends BluetoothGattCallback {
    static final int PLAIN = 0x08;
    static final int ENCRYPTED = 0xA5;

    /** One frame from the app, its body decrypted. */
    static final class Request {
        int start, command, status, sequence, flags;
        byte[] token = new byte[0];
        byte[] body;
        byte[] authKey;
        boolean checksumOk;

        boolean legacy() {
            return start == StartCode.REQUEST_V1.getCode() || (flags != PLAIN && flags != ENCRYPTED);
        }
    }

    private final SimulatedCharger charger;
    final BluetoothGatt gatt;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private volatile boolean open = true;
    private volatile boolean notifying;
    private volatile int mtu = 23;

    // Session: the token handed out by identity authentication, and the encrypted handshake.
    byte[] token;
    boolean encrypted;
    byte[] serverNonce;

    ChargerLink(SimulatedCharger charger, BluetoothGatt gatt) {
        this.charger = charger;
        this.gatt = gatt;
        this.shadow = shadowOf(gatt);
        this.app = shadow.getGattCallback();
        BluetoothGattService service =
                new BluetoothGattService(BleBaseDevice.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleBaseDevice.SEND_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BleBaseDevice.RECEIVE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleBaseDevice.CLIENT_CHARACTERISTIC_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(this);
    }

    boolean isOpen() {
        return open;
    }

    int mtu() {
        return mtu;
    }

    void accept() {
        shadow.notifyConnection(charger.address);
    }

    /** The charger drops the link (reboot, power off). */
    void drop() {
        if (open) shadow.notifyDisconnection(charger.address);
    }

    // ---- the app's callback, seen on the way --------------------------------------------------

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            open = false;
            charger.onLinkClosed(this);
        }
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int requested, int status) {
        mtu = Math.min(requested, SimulatedCharger.MAX_MTU);
        app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        if (d.getUuid().equals(BleBaseDevice.CLIENT_CHARACTERISTIC_CONFIG_UUID)) {
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] bytes = c.getValue() == null ? null : c.getValue().clone();
        app.onCharacteristicWrite(g, c, status);
        if (status == BluetoothGatt.GATT_SUCCESS && bytes != null
                && c.getUuid().equals(BleBaseDevice.SEND_CHARACTERISTIC_UUID)) {
            charger.post(() -> received(bytes));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        app.onCharacteristicChanged(g, c);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        app.onCharacteristicChanged(g, c, value);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    // ---- frames in --------------------------------------------------------------------------

    private void received(byte[] bytes) {
        incoming.write(bytes, 0, bytes.length);
        byte[] all = incoming.toByteArray();
        if (StartCode.fromValue(all[0] & 0xff) == null) {
            incoming.reset();
            return;
        }
        if (all.length < 8) return;
        int flags = all[6] & 0xff;
        int total = 8 + (flags == PLAIN ? 8 : 0) + ((all[4] & 0xff) | (all[5] & 0xff) << 8);
        if (all.length < total) return;
        incoming.reset();
        incoming.write(all, total, all.length - total);
        charger.onRequest(this, parse(Arrays.copyOf(all, total)));
    }

    private Request parse(byte[] frame) {
        Request r = new Request();
        r.start = frame[0] & 0xff;
        r.command = frame[1] & 0xff;
        r.status = frame[2] & 0xff;
        r.sequence = frame[3] & 0xff;
        r.flags = frame[6] & 0xff;
        r.checksumOk = xor(frame) == frame[7];
        int offset = 8;
        if (r.flags == PLAIN) {
            r.token = Arrays.copyOfRange(frame, 8, 16);
            offset = 16;
        }
        byte[] body = Arrays.copyOfRange(frame, offset, frame.length);
        if (r.flags == ENCRYPTED) {
            boolean auth = r.command == SimulatedCharger.IDENTITY_AUTHENTICATION;
            int tail = 12 + 16 + (auth ? 22 + 16 : 0);
            if (body.length < tail + 8) {
                r.body = null;
                return r;
            }
            int cipherEnd = body.length - tail;
            int nonceAt = cipherEnd + (auth ? 22 : 0);
            if (auth) r.authKey = Arrays.copyOfRange(body, body.length - 16, body.length);
            byte[] cipherAndTag = concat(Arrays.copyOfRange(body, 0, cipherEnd),
                    Arrays.copyOfRange(body, nonceAt + 12, nonceAt + 28));
            byte[] plain = aes(Cipher.DECRYPT_MODE, cipherAndTag, Arrays.copyOfRange(body, nonceAt, nonceAt + 12));
            if (plain == null || plain.length < 8) {
                r.body = null;
                return r;
            }
            r.token = Arrays.copyOfRange(plain, 0, 8);
            body = Arrays.copyOfRange(plain, 8, plain.length);
        }
        r.body = body;
        return r;
    }

    // ---- frames out -------------------------------------------------------------------------

    /** Answers a request: start RESPONSE, the request's command and sequence. */
    void answer(Request to, StatusCode status, byte[] body) {
        send(StartCode.RESPONSE.getCode(), to.command, status, to.sequence, to.legacy(), body);
    }

    /** A frame the charger starts itself (it asks the app for the next firmware block). */
    void request(int command, boolean legacy, byte[] body) {
        send(legacy ? StartCode.REQUEST_V1.getCode() : StartCode.REQUEST.getCode(), command, StatusCode.SUCCESS, 0,
                legacy, body);
    }

    private void send(int start, int command, StatusCode status, int sequence, boolean legacy, byte[] body) {
        byte[] sessionToken = token == null ? new byte[8] : token;
        boolean seal = !legacy && encrypted && status == StatusCode.SUCCESS;
        int flags = legacy ? 0 : seal ? ENCRYPTED : PLAIN;
        byte[] payload = body;
        if (seal) {
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            byte[] sealed = aes(Cipher.ENCRYPT_MODE, concat(sessionToken, body), nonce);
            int cipherLength = sealed.length - 16;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(sealed, 0, cipherLength);
            if (command == SimulatedCharger.IDENTITY_AUTHENTICATION) out.write(aad(), 0, 22);
            out.write(nonce, 0, 12);
            out.write(sealed, cipherLength, 16);
            payload = out.toByteArray();
        }
        ByteBuffer frame = ByteBuffer.allocate(8 + (flags == PLAIN ? 8 : 0) + payload.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) start).put((byte) command).put((byte) status.getValue()).put((byte) sequence)
                .putShort((short) payload.length).put((byte) flags).put((byte) 0);
        if (flags == PLAIN) frame.put(sessionToken);
        frame.put(payload);
        byte[] bytes = frame.array();
        bytes[7] = xor(bytes);
        notifyApp(bytes);
    }

    private void notifyApp(byte[] frame) {
        if (!open || !notifying) return;
        int size = mtu - 3;
        for (int at = 0; at < frame.length; at += size) {
            byte[] part = Arrays.copyOfRange(frame, at, Math.min(frame.length, at + size));
            notify.setValue(part);
            // Unlike Android, where the Bluetooth stack delivers notifications to the callback on
            // its own thread, each chunk here goes straight to the app's callback on the charger's
            // thread, and the notify characteristic's value is overwritten with every chunk.
            app.onCharacteristicChanged(gatt, notify, part);
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    static byte xor(byte[] frame) {
        byte x = 0;
        for (int i = 0; i < frame.length; i++) {
            if (i != 7) x ^= frame[i];
        }
        return x;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    byte[] aad() {
        ByteBuffer aad = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        aad.put(Arrays.copyOf(charger.serial.getBytes(), 20));
        aad.putShort(charger.firmwareShortCode());
        return aad.array();
    }

    private byte[] aes(int mode, byte[] data, byte[] nonce) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(charger.encryptionKey(), "AES"), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(aad());
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
