/*
 * Registers the BLE SDK's content provider, installs a bonded simulated charger, and drives the
 * shared BluetoothBridge singleton against it. connect picks the paired device named with the
 * default serial and waits for the listener to report either a device or an error code. call wraps
 * a bridge command that takes a callback and waits for its first non-null response. Both wait
 * through await, which advances the main looper in 10 ms steps for up to 10 s. tearDown
 * disconnects because the bridge object outlives each test.
 */
package bledevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import app.bluetooth.facade.BluetoothBridge;
import app.protocol.ProtocolCode;
import app.protocol.ResultType;
import ble.BleResponse;
import ble.CDBleConnectOptions;
import ble.QueryDeviceSystemInfoResponse;
import ble.StartChargeRequest;
import ble.StatusCode;
import ble.StopChargeRequest;
import ble.StopChargeResponse;
import ble.listener.ConnectListener;
import charger.SimulatedCharger;
import com.soldevel.cdblesdk.CDBleProvider;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's BLE stack, through BluetoothBridge, against the simulated charger. */
@RunWith(RobolectricTestRunner.class)
public class ChargerSessionTest {
    private final BluetoothBridge bridge = BluetoothBridge.INSTANCE;
    private SimulatedCharger charger;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(CDBleProvider.class, "com.zenrevo.ability.charge.cdbleprovider");
        charger = SimulatedCharger.install().setBonded(true);
    }

    @After
    public void tearDown() {
        bridge.disconnectDevice();
    }

    /** Waits in real time while the main looper and the clock move along with it. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static <T> BleResponse<T> call(Consumer<Function1<BleResponse<T>, Unit>> command) throws Exception {
        AtomicReference<BleResponse<T>> response = new AtomicReference<>();
        // A Kotlin function type called from Java must return Unit, hence Unit.INSTANCE.
        command.accept(r -> {
            response.set(r);
            return Unit.INSTANCE;
        });
        // A call counts as done only once its response is non-null, so a command whose callback
        // never fires ends in the 10 s timeout.
        await(() -> response.get() != null);
        return response.get();
    }

    private void connect() throws Exception {
        BluetoothDevice paired = bridge.getPairedDevices().stream()
                .filter(d -> SimulatedCharger.DEFAULT_SERIAL.equals(d.getName())).findFirst().orElseThrow();
        // Holds either the connected device or the boxed error code, whichever the listener
        // reports first.
        AtomicReference<Object> result = new AtomicReference<>();
        bridge.connectDevice(paired.getName(), paired.getAddress(), 0, new ConnectListener() {
            @Override
            public void onSuccess(CdBleDevice device) {
                result.set(device);
            }

            @Override
            public void onFailed(int errorCode) {
                result.set(errorCode);
            }
        }, CDBleConnectOptions.Companion.defaults(), null, null);
        await(() -> result.get() != null);
        // When onFailed was called instead, the failure message shows the error code.
        assertTrue("connect failed: " + result.get(), result.get() instanceof CdBleDevice);
    }

    @Test
    public void identityAuthenticationEndsConnectedWithSystemInfoRead() throws Exception {
        connect();
        assertTrue(charger.isAuthenticated());
        BleResponse<QueryDeviceSystemInfoResponse> info = call(bridge::querySystemInfo);
        // The query's protocol status must be success, and the serial and firmware must match what
        // the simulated charger was built with.
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.getCode(), info.getCode());
        assertEquals(SimulatedCharger.DEFAULT_SERIAL, info.getResponse().getDeviceNumber());
        assertEquals(SimulatedCharger.FIRMWARE, info.getResponse().getSoftwareVersion());
    }

    @Test
    public void startsAndStopsCharging() throws Exception {
        connect();
        charger.plugIn(1);
        BleResponse<StatusCode> started = call(r -> bridge.startCharge(
                new StartChargeRequest(StartChargeRequest.LicenseType.ONE_TIME, 1), r));
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.getCode(), started.getCode());
        // The answer carries two codes: the frame's protocol status and, inside the response, the
        // start-charge result.
        assertEquals(ResultType.START_CHARGE_SUCCESS.getCode(), started.getResponse().getCode());
        assertTrue(charger.isCharging(1));

        BleResponse<StopChargeResponse> stopped = call(r -> bridge.stopCharge(new StopChargeRequest(1), r));
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.getCode(), stopped.getCode());
        assertFalse(charger.isCharging(1));
    }

    @Test
    public void staleTokenDropsTheLinkWithoutAnswer() throws Exception {
        connect();
        charger.plugIn(1);
        // After forgetToken the start request is expected to drop the link with no answer at all.
        charger.forgetToken();
        AtomicReference<Object> answer = new AtomicReference<>();
        bridge.startCharge(new StartChargeRequest(StartChargeRequest.LicenseType.ONE_TIME, 1), r -> {
            answer.set(r);
            return Unit.INSTANCE;
        });
        await(() -> !charger.isConnected());
        assertFalse(bridge.isConnected());
        // This is checked only once the link has dropped, and it shows that no response had
        // reached the callback by then.
        assertNull(answer.get());
        assertFalse(charger.isCharging(1));
    }
}
