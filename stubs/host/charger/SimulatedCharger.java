/*
 * Stand-in for a charger over Bluetooth LE: a simulated OBSIDIAN basic (model 9002, sub code 4 in
 * AbbDeviceModel) behind Robolectric's Bluetooth shadows. install() puts it in range: the adapter
 * is on, the charger advertises under its serial (ShadowLeScanner), or shows as bonded after
 * setBonded(true), and a connectGatt to it opens a ChargerLink. It keeps its own state and answers
 * the app's frames as app/charger/message/* and bledevice/CdBleDevice define them:
 *   0xFE identity authentication: plain (token handed out in the header), or the 3-step encrypted
 *        handshake when keys are set (setKeys); a frame with a stale token is answered INVALID_TOKEN
 *   0xB0 time sync, 0xB1 system info (layout in ShadowCDBleCore), 0xB3 legacy charging mode
 *   0xB4 start, 0xB5 status, 0xB6 stop charging on a port the test plugged in (plugIn / unplug)
 *   0xFD schedules v1 (per port), 0xAC schedules v2, 0xDC / 0xDD DIP switch (bit 2 free vending:
 *        plugging in starts charging)
 *   0xCE device configuration (then the charger reboots: it drops the link), 0xD2 Wi-Fi,
 *        0xD3 network status: the configured mode, online a moment after the Wi-Fi (or LAN, 4G) is set
 *   0xF0 / 0xA7 nearby auth ids, 0xB9 / 0xBA / 0xBB firmware upload: it asks for the blocks, checks
 *        each block's sum and the image's CRC32, then runs the new version after a reboot
 * setLegacy(true) makes it a protocol 1 charger (0xAA frames, no identity authentication).
 * It is a charger of the backend stand-in's catalogue (stubs/host/backend): install(serial) gives
 * its serial, and the host sets its model and firmware from the catalogue (setModel, setFirmware).
 */
package charger;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;
import app.protocol.ChargeStatus;
import app.protocol.ProtocolVersion;
import app.protocol.StatusCode;
import ble.CommandType;
import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

public final class SimulatedCharger {
    public static final String DEFAULT_SERIAL = "EVC0000001";
    public static final int MODEL = 9002;
    public static final int SUB_CODE = 4;
    /** At or above AbbDevice.MIN_VERSION_SUPPORT_CHARGING_MODE_V2_OBSIDIAN. */
    public static final String FIRMWARE = "2.0.0";
    public static final String HARDWARE = "HW1.0";
    public static final int MAX_MTU = 185;
    public static final int NEARBY_ID_SIZE = 40;
    public static final int NEARBY_ID_MAX = 5;
    static final int IDENTITY_AUTHENTICATION = CommandType.IDENTITY_AUTHENTICATION.getCode();

    private static final int VOLTS = 230;
    private static final int AMPS = 32;
    private static final long REBOOT_MS = 500;
    private static final long JOIN_MS = 1500;

    private static volatile SimulatedCharger current;

    final String serial;
    final String address;
    private final ScheduledExecutorService thread;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Map<ScanCallback, ScheduledFuture<?>> scans = new HashMap<>();
    private ChargerLink link;

    // settings of the simulation
    private boolean legacy;
    private byte[] encryptionKey;
    private byte[] authKey;
    private boolean inRange = true;

    // the charger's own state
    private int model = MODEL, subCode = SUB_CODE;
    private String firmware = FIRMWARE;
    private long clockOffsetSeconds;
    private int timeZoneHours;
    private int chargeMode;
    private final byte[] chargeTime = new byte[4];
    private final Port[] ports = {new Port(1)};
    private final Map<Integer, Map<Integer, byte[]>> schedules = new HashMap<>();
    private final Map<Integer, byte[]> schedulesV2 = new LinkedHashMap<>();
    private int dipSwitch = 0x01;
    private int deviceConfig = 0x06;
    private String wifiSsid;
    private String wifiPassword;
    private boolean online;
    private int networkMode;
    private final List<byte[]> nearbyIds = new ArrayList<>();
    private Upload upload;
    private float uploadProgress;
    private int reboots;

    /** One charging port. */
    private static final class Port {
        final int number;
        int status = ChargeStatus.IDLE.getValue();
        boolean plugged;
        int faults;
        int order;
        long startedAt;
        long stoppedAt;

        Port(int number) {
            this.number = number;
        }

        boolean charging() {
            return status == ChargeStatus.CHARGING.getValue();
        }

        /** Seconds of the running or last session. */
        int seconds() {
            if (startedAt == 0) return 0;
            return (int) (((charging() ? System.currentTimeMillis() : stoppedAt) - startedAt) / 1000);
        }

        /** Energy of the running or last session in watt hours. */
        double wattHours() {
            return VOLTS * AMPS * seconds() / 3600.0;
        }
    }

    /** A firmware image on its way in. */
    private static final class Upload {
        String version;
        int size, crc, block;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean legacy;
    }

    private SimulatedCharger(String serial) {
        this.serial = serial;
        this.address = "C0:DE:00:00:00:" + String.format("%02X", serial.hashCode() & 0xff);
        this.thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SimulatedCharger " + serial);
            t.setDaemon(true);
            return t;
        });
        Context context = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(serial);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(gatt -> {
            synchronized (this) {
                if (link != null) link.drop();
                link = new ChargerLink(this, gatt);
                ChargerLink opened = link;
                post(() -> {
                    if (inRange) opened.accept();
                });
            }
        });
    }

    // ---- API for tests and the start runner ---------------------------------------------------

    /** Puts the default charger (EVC0000001) in range of this Robolectric app. */
    public static SimulatedCharger install() {
        return install(DEFAULT_SERIAL);
    }

    public static synchronized SimulatedCharger install(String serial) {
        uninstall();
        current = new SimulatedCharger(serial);
        return current;
    }

    public static synchronized void uninstall() {
        if (current != null) {
            current.thread.shutdownNow();
            current = null;
        }
    }

    static SimulatedCharger current() {
        return current;
    }

    public String serial() {
        return serial;
    }

    public BluetoothDevice device() {
        return device;
    }

    /** Shows the charger among the adapter's bonded devices (the app then connects without a scan). */
    public synchronized SimulatedCharger setBonded(boolean bonded) {
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        shadowOf(adapter).setBondedDevices(bonded ? Collections.singleton(device) : Collections.emptySet());
        return this;
    }

    /** Out of range, the charger neither advertises nor accepts links; the current link drops. */
    public synchronized SimulatedCharger setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange && link != null) {
            ChargerLink l = link;
            post(l::drop);
        }
        return this;
    }

    /** A protocol 1 charger: frames without token, no identity authentication. */
    public synchronized SimulatedCharger setLegacy(boolean legacy) {
        this.legacy = legacy;
        return this;
    }

    /** 16-byte keys of the encrypted identity authentication; the advertisement announces it. */
    public synchronized SimulatedCharger setKeys(byte[] encryptionKey, byte[] authKey) {
        this.encryptionKey = encryptionKey;
        this.authKey = authKey;
        return this;
    }

    /** Makes it another model (e.g. 9001 / 2, an EVINN TA, the one the app configures the network of). */
    public synchronized SimulatedCharger setModel(int model, int subCode) {
        this.model = model;
        this.subCode = subCode;
        return this;
    }

    /** The firmware version it runs, "major.minor.patch". */
    public synchronized SimulatedCharger setFirmware(String firmware) {
        this.firmware = firmware;
        return this;
    }

    /** Loses its network, or joins it again through the medium its configuration gives (none: it stays offline). */
    public synchronized void setOnline(boolean online) {
        if (online) join(null);
        else goOffline();
    }

    public synchronized void plugIn(int port) {
        Port p = port(port);
        p.plugged = true;
        if (p.status == ChargeStatus.IDLE.getValue()) {
            p.status = ChargeStatus.PLUG_IN_WITH_NOT_CHARGED.getValue();
            if ((dipSwitch & 0x04) != 0) start(p);
        }
    }

    public synchronized void unplug(int port) {
        Port p = port(port);
        if (p.charging()) stop(p);
        p.plugged = false;
        p.status = ChargeStatus.IDLE.getValue();
    }

    /** Sets fault bits (bit i = fault 2^i of 0xB5) on a port; 0 clears them, back to what the cable says. */
    public synchronized void setFaults(int port, int faults) {
        Port p = port(port);
        if (faults != 0 && p.charging()) stop(p);
        p.faults = faults;
        p.status = faults != 0 ? ChargeStatus.FAILURE.getValue()
                : p.plugged ? ChargeStatus.PLUG_IN_WITH_NOT_CHARGED.getValue() : ChargeStatus.IDLE.getValue();
    }

    /** The charger forgets the session token, as after a restart of its BLE stack. */
    public synchronized void forgetToken() {
        if (link != null) link.token = new byte[8];
    }

    public synchronized boolean isConnected() {
        return link != null && link.isOpen();
    }

    public synchronized boolean isAuthenticated() {
        return link != null && link.isOpen() && link.token != null;
    }

    public synchronized boolean isCharging(int port) {
        return port(port).charging();
    }

    /** app.protocol.ChargeStatus value of the port. */
    public synchronized int portStatus(int port) {
        return port(port).status;
    }

    /** Energy of the running or last session, in kWh. */
    public synchronized double energyKwh(int port) {
        return port(port).wattHours() / 1000;
    }

    public synchronized String firmware() {
        return firmware;
    }

    /** Share of the firmware image received so far, 0 to 1. */
    public synchronized float firmwareProgress() {
        return uploadProgress;
    }

    /** Sets the charger's clock (seconds since the epoch), as a charger that lost its time. */
    public synchronized void setClock(long epochSeconds) {
        clockOffsetSeconds = epochSeconds - System.currentTimeMillis() / 1000;
    }

    /** Seconds since the epoch on the charger's clock (set by 0xB0). */
    public synchronized long deviceTime() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    public synchronized int timeZoneHours() {
        return timeZoneHours;
    }

    public synchronized int dipSwitch() {
        return dipSwitch;
    }

    public synchronized boolean freeVending() {
        return (dipSwitch & 0x04) != 0;
    }

    public synchronized int deviceConfiguration() {
        return deviceConfig;
    }

    public synchronized String wifiSsid() {
        return wifiSsid;
    }

    public synchronized String wifiPassword() {
        return wifiPassword;
    }

    public synchronized boolean isOnline() {
        return online;
    }

    public synchronized int reboots() {
        return reboots;
    }

    /** Legacy charging mode (0xB3): 0 now, 1 economy, 2 scheduled. */
    public synchronized int chargingMode() {
        return chargeMode;
    }

    /** Legacy charging period (0xB3) as "HH:mm-HH:mm". */
    public synchronized String chargingTime() {
        return String.format("%02d:%02d-%02d:%02d", chargeTime[0], chargeTime[1], chargeTime[2], chargeTime[3]);
    }

    public synchronized int scheduleCount(int port) {
        return schedules.getOrDefault(port, Collections.emptyMap()).size();
    }

    public synchronized int scheduleV2Count() {
        return schedulesV2.size();
    }

    /** V2 schedules in the enabled state (1). */
    public synchronized int enabledScheduleV2Count() {
        return (int) schedulesV2.values().stream().filter(record -> record[2] == 1).count();
    }

    /** Repeat modes (1 one-time, 2 repeating) of the V2 schedules, in the order they were added. */
    public synchronized List<Integer> scheduleV2RepeatModes() {
        List<Integer> modes = new ArrayList<>();
        schedulesV2.values().forEach(record -> modes.add((int) record[1]));
        return modes;
    }

    public synchronized List<byte[]> nearbyIds() {
        return new ArrayList<>(nearbyIds);
    }

    // ---- radio ------------------------------------------------------------------------------

    void post(Runnable r) {
        if (!thread.isShutdown()) thread.execute(r);
    }

    private void postDelayed(Runnable r, long ms) {
        if (!thread.isShutdown()) thread.schedule(r, ms, TimeUnit.MILLISECONDS);
    }

    /** Advertises to a running scan once a second while the charger is in range and unconnected. */
    synchronized void advertiseTo(ScanCallback callback, List<ScanFilter> filters) {
        if (thread.isShutdown()) return;
        scans.put(callback, thread.scheduleWithFixedDelay(() -> {
            ScanResult result;
            synchronized (this) {
                if (!inRange || isConnected()) return;
                result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -55,
                        SystemClock.elapsedRealtimeNanos());
            }
            if (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result))) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }, 30, 1000, TimeUnit.MILLISECONDS));
    }

    synchronized void stopAdvertisingTo(ScanCallback callback) {
        ScheduledFuture<?> f = scans.remove(callback);
        if (f != null) f.cancel(false);
    }

    /**
     * Flags, complete local name, the 16-bit service UUID, and with keys set the manufacturer data
     * CdBleDevice reads: [0xFE][encryption mode 0][protocol 30 = 3.0][firmware short code LE].
     */
    private byte[] advertisement() {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.writeBytes(new byte[] {2, 0x01, 0x06});
        byte[] name = serial.getBytes(StandardCharsets.US_ASCII);
        ad.write(name.length + 1);
        ad.write(0x09);
        ad.writeBytes(name);
        ad.writeBytes(new byte[] {3, 0x03, (byte) 0xF0, (byte) 0xFF});
        if (encryptionKey != null && !legacy) {
            short fw = firmwareShortCode();
            ad.writeBytes(new byte[] {6, (byte) 0xFF, (byte) 0xFE, 0, 30, (byte) fw, (byte) (fw >> 8)});
        }
        return ad.toByteArray();
    }

    synchronized byte[] encryptionKey() {
        return encryptionKey;
    }

    /** Firmware as CdBleDevice and FirmwareVersion.toShortCode write it: 2.0.0 gives 200. */
    synchronized short firmwareShortCode() {
        return Short.parseShort(firmware.replace(".", ""));
    }

    synchronized void onLinkClosed(ChargerLink closed) {
        if (link == closed) link = null;
    }

    private void reboot() {
        ChargerLink l;
        synchronized (this) {
            reboots++;
            l = link;
        }
        if (l != null) l.drop();
    }

    // ---- frames -----------------------------------------------------------------------------

    synchronized void onRequest(ChargerLink l, ChargerLink.Request r) {
        if (l != link || !l.isOpen()) return;
        if (r.legacy() != legacy) return; // a charger ignores frames of a protocol it does not speak
        if (!r.checksumOk) {
            l.answer(r, StatusCode.INVALID_CHECKSUM, new byte[0]);
            return;
        }
        if (r.body == null) {
            l.answer(r, StatusCode.DECODE_ERROR, new byte[0]);
            return;
        }
        CommandType type = CommandType.Companion.fromCode(r.command,
                legacy ? new ProtocolVersion(1, 0) : new ProtocolVersion(3, 0));
        if (type == null) {
            l.answer(r, StatusCode.CMD_NOT_SUPPORT, new byte[0]);
            return;
        }
        if (type == CommandType.IDENTITY_AUTHENTICATION) {
            authenticate(l, r);
            return;
        }
        if (!legacy && (l.token == null || !Arrays.equals(l.token, r.token))) {
            l.answer(r, StatusCode.INVALID_TOKEN, new byte[0]);
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(r.body).order(ByteOrder.LITTLE_ENDIAN);
        try {
            switch (type) {
                case TIME_SYNC:
                case LEGACY_TIME_SYNC:
                    timeSync(l, r, in);
                    break;
                case QUERY_SYSTEM_INFO:
                case LEGACY_QUERY_SYSTEM_INFO:
                    l.answer(r, StatusCode.SUCCESS, systemInfo());
                    break;
                case LEGACY_SET_CHARGING_MODE:
                    chargeMode = in.get();
                    in.get(chargeTime);
                    l.answer(r, StatusCode.SUCCESS, new byte[] {0});
                    break;
                case START_CHARGE:
                case LEGACY_START_CHARGE:
                    startCharge(l, r, in);
                    break;
                case QUERY_CHARGE_STATUS:
                case LEGACY_QUERY_CHARGE_STATUS:
                    l.answer(r, StatusCode.SUCCESS, chargeStatus(port(in.get())));
                    break;
                case STOP_CHARGE:
                case LEGACY_STOP_CHARGE:
                    stopCharge(l, r, in);
                    break;
                case CHARGING_SCHEDULE:
                    l.answer(r, StatusCode.SUCCESS, schedules(in));
                    break;
                case CHARGING_SCHEDULE_V2:
                    l.answer(r, StatusCode.SUCCESS, schedulesV2(in));
                    break;
                case CONFIGURE_DEVICE:
                    deviceConfig = in.get() & 0xff;
                    if (medium() != networkMode) {
                        goOffline();
                        join(null);
                    }
                    l.answer(r, StatusCode.SUCCESS, new byte[] {0});
                    postDelayed(this::reboot, REBOOT_MS); // restarts with the configuration
                    break;
                case CONFIGURE_DIP_SWITCH:
                    dipSwitch = in.get() & 0xff;
                    l.answer(r, StatusCode.SUCCESS, new byte[] {0});
                    break;
                case QUERY_DIP_SWITCH_CONFIGURATION:
                    l.answer(r, StatusCode.SUCCESS, new byte[] {(byte) dipSwitch, 0});
                    break;
                case CONFIGURE_WIFI:
                    configureWifi(l, r);
                    break;
                case QUERY_NETWORK_STATUS:
                    l.answer(r, StatusCode.SUCCESS, new byte[] {(byte) (online ? 0 : 1), (byte) (online ? networkMode : configured()), 0, 0});
                    break;
                case QUERY_CONFIGURATION:
                    l.answer(r, StatusCode.SUCCESS, queryConfiguration(in));
                    break;
                case CONFIGURE_CONFIGURATION:
                    l.answer(r, StatusCode.SUCCESS, configureConfiguration(in));
                    break;
                case START_REMOTE_UPGRADE:
                case LEGACY_START_REMOTE_UPGRADE:
                    startUpgrade(l, r, in);
                    break;
                case UPLOAD_UPGRADE_PACKAGE:
                case LEGACY_UPLOAD_UPGRADE_PACKAGE:
                    uploadBlock(l, in);
                    break;
                default:
                    l.answer(r, StatusCode.CMD_NOT_SUPPORT, new byte[0]);
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            l.answer(r, StatusCode.PARSE_ERROR, new byte[0]);
        }
    }

    // ---- identity authentication ------------------------------------------------------------

    private void authenticate(ChargerLink l, ChargerLink.Request r) {
        int mode = r.body.length > 0 ? r.body[0] : -1;
        if (r.flags != ChargerLink.ENCRYPTED) {
            // Plain: [type] in, [result 0] out, the new token in the header.
            l.encrypted = false;
            l.token = token();
            l.answer(r, StatusCode.SUCCESS, new byte[] {0});
            return;
        }
        l.encrypted = true;
        boolean keyOk = authKey != null && Arrays.equals(authKey, r.authKey);
        ByteBuffer in = ByteBuffer.wrap(r.body, 1, r.body.length - 1);
        if (mode == 1 && keyOk && in.remaining() >= 16) {
            // Handshake 1: [1][clientNonce 16] in, [1][0][clientNonce][serverNonce] out.
            byte[] clientNonce = new byte[16];
            in.get(clientNonce);
            l.serverNonce = token16();
            l.answer(r, StatusCode.SUCCESS, ChargerLink.concat(ChargerLink.concat(new byte[] {1, 0}, clientNonce),
                    l.serverNonce));
        } else if (mode == 2 && keyOk && l.serverNonce != null
                && Arrays.equals(l.serverNonce, Arrays.copyOfRange(r.body, 1, r.body.length))) {
            // Handshake 2: [2][serverNonce] in, [2][0] out under the new token.
            l.token = token();
            l.answer(r, StatusCode.SUCCESS, new byte[] {2, 0});
        } else if (mode == 3 && keyOk && l.token != null
                && new String(Arrays.copyOfRange(r.body, 1, 21), StandardCharsets.US_ASCII).trim()
                        .replace("\0", "").equals(serial.replace("-", ""))) {
            // Handshake 3: [3][device id 20][2][key type][cloud token 15][0 x11] in, [3][0] out.
            l.answer(r, StatusCode.SUCCESS, new byte[] {3, 0});
        } else {
            l.token = null;
            l.answer(r, StatusCode.VERIFICATION_FAILED, new byte[] {(byte) mode, 1});
        }
    }

    private static byte[] token() {
        byte[] t = new byte[8];
        do {
            new SecureRandom().nextBytes(t);
        } while (Arrays.equals(t, new byte[8]));
        return t;
    }

    private static byte[] token16() {
        return ChargerLink.concat(token(), token());
    }

    // ---- time and system info ---------------------------------------------------------------

    private void timeSync(ChargerLink l, ChargerLink.Request r, ByteBuffer in) {
        long now = System.currentTimeMillis() / 1000;
        int seconds = in.getInt();
        if (in.hasRemaining()) timeZoneHours = in.get() - 12;
        clockOffsetSeconds = (seconds & 0xffffffffL) - now;
        l.answer(r, StatusCode.SUCCESS, le(4).putInt((int) deviceTime()).array());
    }

    /** The 0xB1 body in the layout ShadowCDBleCore decodes. */
    private byte[] systemInfo() {
        String[] v = firmware.split("\\.");
        byte major = Byte.parseByte(v[0]), minor = Byte.parseByte(v[1]), patch = Byte.parseByte(v[2]);
        ByteBuffer b = le(2 * ShadowCDBleCore.NAME_SIZE + 28 + 2 * ports.length);
        b.put(Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), ShadowCDBleCore.NAME_SIZE));
        b.put((byte) subCode).put((byte) 1).putInt(model);
        if (legacy) {
            b.put((byte) 1).put((byte) 0).put(major).put(minor).put(patch);
        } else {
            b.put((byte) 0).put((byte) 3).put(patch).put(minor).put(major);
        }
        b.put(Arrays.copyOf(HARDWARE.getBytes(StandardCharsets.US_ASCII), ShadowCDBleCore.NAME_SIZE));
        b.put(new byte[5]);
        b.put((byte) chargeMode).put(chargeTime).put((byte) 5).putInt((int) deviceTime());
        b.put((byte) ports.length);
        for (Port p : ports) b.put((byte) p.number).put((byte) p.status);
        return b.array();
    }

    // ---- charging ---------------------------------------------------------------------------

    private Port port(int number) {
        for (Port p : ports) {
            if (p.number == number) return p;
        }
        throw new IllegalArgumentException("no port " + number);
    }

    private void start(Port p) {
        p.status = ChargeStatus.CHARGING.getValue();
        p.order++;
        p.startedAt = System.currentTimeMillis();
        p.stoppedAt = 0;
    }

    private void stop(Port p) {
        p.stoppedAt = System.currentTimeMillis();
        p.status = ChargeStatus.CHARGED_WITHOUT_REMOVE.getValue();
    }

    /** [license][port] in; [0] when a car is plugged in and waiting, else [1]. */
    private void startCharge(ChargerLink l, ChargerLink.Request r, ByteBuffer in) {
        in.get();
        Port p = port(in.get());
        boolean allowed = p.status != ChargeStatus.IDLE.getValue() && p.status != ChargeStatus.FAILURE.getValue()
                && !p.charging();
        if (allowed) start(p);
        l.answer(r, StatusCode.SUCCESS, new byte[] {(byte) (allowed ? 0 : 1)});
    }

    /** [port] in; [stop time u32] out, or REJECT when the port is not charging. */
    private void stopCharge(ChargerLink l, ChargerLink.Request r, ByteBuffer in) {
        Port p = port(in.get());
        if (!p.charging()) {
            l.answer(r, StatusCode.REJECT, new byte[0]);
            return;
        }
        stop(p);
        l.answer(r, StatusCode.SUCCESS, le(4).putInt((int) deviceTime()).array());
    }

    /**
     * [status] + (charging: protocol 3 [phase 0][order u32][kWh x100 i16][V x100 i32][A x100 i16]
     * [seconds i32][rated A], protocol 1 the same without phase and rated current; failure:
     * [fault bits u16]) + [port].
     */
    private byte[] chargeStatus(Port p) {
        ByteBuffer b = le(24).put((byte) p.status);
        if (p.charging()) {
            if (!legacy) b.put((byte) 0);
            b.putInt(p.order).putShort((short) Math.round(p.wattHours() / 10)).putInt(VOLTS * 100)
                    .putShort((short) (AMPS * 100)).putInt(p.seconds());
            if (!legacy) b.put((byte) AMPS);
        } else if (p.status == ChargeStatus.FAILURE.getValue()) {
            b.putShort((short) p.faults);
        }
        b.put((byte) p.number);
        return Arrays.copyOf(b.array(), b.position());
    }

    // ---- schedules --------------------------------------------------------------------------

    /**
     * v1 (0xFD): [op 1 add/2 query/3 remove/4 update][count] x ([id] (+[state] add/update; id 0 updates all) (+ add:
     * [repeat][days, absent for a repeat without days][n] x [sH][sM][eH][eM][restrict][max i32]))
     * [port]. Answer [op][1 ok / 2 failed] (+ query: [count] x the stored records, days always
     * present, then [port]).
     */
    private byte[] schedules(ByteBuffer in) {
        int op = in.get();
        int count = in.get() & 0xff;
        int port = r1(in, in.limit() - 1);
        Map<Integer, byte[]> stored = schedules.computeIfAbsent(port, k -> new LinkedHashMap<>());
        boolean ok = true;
        for (int i = 0; i < count; i++) {
            int id = in.get() & 0xff;
            if (op == 1) {
                int state = in.get();
                int repeat = in.get();
                boolean last = i == count - 1;
                int days = repeat == 2 && last && (in.remaining() - 1) % 9 == 0 ? 0 : in.get();
                int n = in.get() & 0xff;
                byte[] routines = new byte[9 * n];
                in.get(routines);
                ByteBuffer record = le(5 + routines.length);
                record.put((byte) id).put((byte) state).put((byte) repeat).put((byte) days).put((byte) n).put(routines);
                stored.put(id, record.array());
            } else if (op == 4) {
                int state = in.get();
                if (id == 0) { // every schedule of the port
                    stored.values().forEach(record -> record[1] = (byte) state);
                    continue;
                }
                byte[] record = stored.get(id);
                if (record == null) ok = false;
                else record[1] = (byte) state;
            } else if (op == 3) {
                ok &= stored.remove(id) != null;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(op);
        out.write(ok ? 1 : 2);
        if (op == 2) {
            out.write(stored.size());
            stored.values().forEach(out::writeBytes);
            out.write(port);
        }
        return out.toByteArray();
    }

    /**
     * v2 (0xAC): [op] x ([id][repeat] (+[state] add/update; id 0 updates every schedule) (+ add: [days][start i32][end i32]
     * [sH][sM][eH][eM][restrict][max i32][port])). Answer [op][1 ok / 2 failed] (+ query: [count]
     * x 22-byte records in the add order).
     */
    private byte[] schedulesV2(ByteBuffer in) {
        int op = in.get();
        boolean ok = true;
        while (in.hasRemaining()) {
            int at = in.position();
            int id = in.get() & 0xff;
            int key = in.get() << 8 | id; // ids count per repeat mode: a one-time and a repeating schedule may share one
            if (op == 1) {
                byte[] record = new byte[22];
                in.position(at);
                in.get(record);
                schedulesV2.put(key, record);
            } else if (op == 4) {
                byte state = in.get();
                if (id == 0) { // every schedule
                    schedulesV2.values().forEach(record -> record[2] = state);
                    continue;
                }
                byte[] record = schedulesV2.get(key);
                if (record == null) ok = false;
                else record[2] = state;
            } else if (op == 3) {
                ok &= schedulesV2.remove(key) != null;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(op);
        out.write(ok ? 1 : 2);
        if (op == 2) {
            out.write(schedulesV2.size());
            schedulesV2.values().forEach(out::writeBytes);
        }
        return out.toByteArray();
    }

    // ---- network ----------------------------------------------------------------------------

    /** 0x02 ssid 0x0A password 0x03 in; [result 0][detail u16] out once it joined the network. */
    private void configureWifi(ChargerLink l, ChargerLink.Request r) {
        String text = new String(r.body, StandardCharsets.UTF_8);
        int split = text.indexOf('\n');
        if (r.body.length < 3 || r.body[0] != 0x02 || r.body[r.body.length - 1] != 0x03 || split < 0) {
            l.answer(r, StatusCode.SUCCESS, new byte[] {1, 1, 0});
            return;
        }
        if ((deviceConfig & 0x02) == 0) {
            l.answer(r, StatusCode.SUCCESS, new byte[] {1, 5, 0}); // Wi-Fi hardware not enabled
            return;
        }
        wifiSsid = text.substring(1, split);
        wifiPassword = text.substring(split + 1, text.length() - 1);
        goOffline();
        if (wifiSsid.isEmpty()) {
            l.answer(r, StatusCode.SUCCESS, new byte[] {1, 6, 0}); // SSID unavailable
            return;
        }
        join(() -> {
            if (l == link) l.answer(r, StatusCode.SUCCESS, new byte[] {0, 0, 0});
        });
    }

    /** Network mode of 0xD3 the configuration gives: Wi-Fi with an SSID set, else LAN, else 4G. */
    private int medium() {
        if ((deviceConfig & 0x02) != 0 && wifiSsid != null && !wifiSsid.isEmpty()) return 1;
        if ((deviceConfig & 0x08) != 0) return 2;
        return (deviceConfig & 0x01) != 0 ? 4 : 0;
    }

    /** Network mode of 0xD3 before the charger is online: the one the configuration chose (Wi-Fi even with no SSID yet). */
    private int configured() {
        return (deviceConfig & 0x02) != 0 ? 1 : medium();
    }

    /** A moment later the charger is online through its medium, then runs joined. */
    private void join(Runnable joined) {
        postDelayed(() -> {
            synchronized (this) {
                if (medium() == 0) return;
                online = true;
                networkMode = medium();
                if (joined != null) joined.run();
            }
        }, JOIN_MS);
    }

    private void goOffline() {
        online = false;
        networkMode = 0;
    }

    // ---- nearby auth ------------------------------------------------------------------------

    /** [type u16] in; nearby: [type][0][len u16][max][count][current][bonded] + ids, else [type][2]. */
    private byte[] queryConfiguration(ByteBuffer in) {
        short type = in.getShort();
        if (type != 0x0011) return le(3).putShort(type).put((byte) 2).array();
        ByteBuffer b = le(7 + 4 + NEARBY_ID_SIZE * nearbyIds.size());
        b.putShort(type).put((byte) 0).putShort((short) (4 + NEARBY_ID_SIZE * nearbyIds.size()));
        b.put((byte) NEARBY_ID_MAX).put((byte) nearbyIds.size()).put((byte) 0).put((byte) 1);
        nearbyIds.forEach(b::put);
        return b.array();
    }

    /** [type u16][action 1 add/2 delete/3 delete all/4 change][id 40][new id 40] in; [type][result]. */
    private byte[] configureConfiguration(ByteBuffer in) {
        short type = in.getShort();
        if (type != 0x0011) return le(3).putShort(type).put((byte) 1).array();
        int action = in.get();
        byte[] id = action == 3 ? null : read(in, NEARBY_ID_SIZE);
        int index = id == null ? -1 : indexOfId(id);
        boolean ok;
        switch (action) {
            case 1:
                ok = index < 0 && nearbyIds.size() < NEARBY_ID_MAX && nearbyIds.add(id);
                break;
            case 2:
                ok = index >= 0 && nearbyIds.remove(index) != null;
                break;
            case 3:
                nearbyIds.clear();
                ok = true;
                break;
            case 4:
                ok = index >= 0;
                if (ok) nearbyIds.set(index, read(in, NEARBY_ID_SIZE));
                break;
            default:
                ok = false;
        }
        return le(3).putShort(type).put((byte) (ok ? 0 : 1)).array();
    }

    private int indexOfId(byte[] id) {
        for (int i = 0; i < nearbyIds.size(); i++) {
            if (Arrays.equals(nearbyIds.get(i), id)) return i;
        }
        return -1;
    }

    // ---- firmware upload --------------------------------------------------------------------

    /** [type][patch][minor][major][size i32][CRC32 i32][block i32][bus] in; [0] out, then 0xBA asks. */
    private void startUpgrade(ChargerLink l, ChargerLink.Request r, ByteBuffer in) {
        in.get();
        byte patch = in.get(), minor = in.get(), major = in.get();
        upload = new Upload();
        upload.version = major + "." + minor + "." + patch;
        upload.size = in.getInt();
        upload.crc = in.getInt();
        upload.block = in.getInt();
        upload.legacy = r.legacy();
        uploadProgress = 0;
        l.answer(r, StatusCode.SUCCESS, new byte[] {0});
        askNextBlock(l);
    }

    /** 0xBA from the charger: [start i32][end i32], 1-based and inclusive. */
    private void askNextBlock(ChargerLink l) {
        int from = upload.data.size();
        int to = Math.min(upload.size, from + upload.block);
        Upload u = upload;
        postDelayed(() -> {
            synchronized (this) {
                if (u == upload && l == link) {
                    l.request(CommandType.UPLOAD_UPGRADE_PACKAGE.getCode(), u.legacy,
                            le(8).putInt(from + 1).putInt(to).array());
                }
            }
        }, 20);
    }

    /** [block sum 4][length i32][bytes] in; the next 0xBA, or 0xBB [0 ok / 1 failed] at the end. */
    private void uploadBlock(ChargerLink l, ByteBuffer in) {
        if (upload == null) return;
        byte[] sum = read(in, 4);
        int length = in.getInt();
        byte[] block = read(in, Math.min(length, in.remaining()));
        if (!Arrays.equals(sum, blockSum(block))) {
            finishUpgrade(l, false);
            return;
        }
        upload.data.writeBytes(block);
        uploadProgress = (float) upload.data.size() / upload.size;
        if (upload.data.size() < upload.size) {
            askNextBlock(l);
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(upload.data.toByteArray());
        finishUpgrade(l, (int) crc.getValue() == upload.crc);
    }

    private void finishUpgrade(ChargerLink l, boolean ok) {
        Upload u = upload;
        upload = null;
        l.request(CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE.getCode(), u.legacy, new byte[] {(byte) (ok ? 0 : 1)});
        if (ok) {
            postDelayed(() -> {
                synchronized (this) {
                    firmware = u.version;
                }
                reboot();
            }, REBOOT_MS);
        }
    }

    /** Sum of the block's little-endian 32-bit words (zero-padded), as 4 little-endian bytes. */
    static byte[] blockSum(byte[] block) {
        ByteBuffer words = ByteBuffer.wrap(Arrays.copyOf(block, (block.length + 3) / 4 * 4))
                .order(ByteOrder.LITTLE_ENDIAN);
        int sum = 0;
        while (words.hasRemaining()) sum += words.getInt();
        return le(4).putInt(sum).array();
    }

    // ---- bytes ------------------------------------------------------------------------------

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] read(ByteBuffer in, int size) {
        byte[] b = new byte[size];
        in.get(b);
        return b;
    }

    /** The byte at an absolute index, which stays out of the relative reads. */
    private static int r1(ByteBuffer in, int index) {
        int value = in.get(index) & 0xff;
        in.limit(index);
        return value;
    }
}
