package com.zenrevo.ability.charge;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.igexin.sdk.PushManager;
import com.soldevel.cdblesdk.CDBleProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import bledevice.BleBaseDevice;
import charger.SimulatedCharger;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's surroundings on this machine: the backend stand-in on 127.0.0.1 (the app's base URL points at it
 * through the system property evc.baseUrl), the push cloud between them, the simulated charger in Bluetooth range
 * (the catalogue's charger that the system property evc.charger names, EVC0000001 by default), the BLE SDK's
 * provider, and the permissions a user grants, the photo gallery. Also performs a script step as a user does it.
 */
public final class Host {
    public final BackendServer backend = new BackendServer();
    public final SimulatedCharger charger;
    /** The photo gallery the app saves images into. */
    public final Gallery gallery;

    private Host() throws Exception {
        backend.start();
        System.setProperty("evc.baseUrl", backend.baseUrl());
        String serial = System.getProperty("evc.charger", SimulatedCharger.DEFAULT_SERIAL);
        int[] model = backend.model(serial);
        charger = SimulatedCharger.install(serial).setModel(model[0], model[1]).setFirmware(backend.softVersion(serial));
        Application app = RuntimeEnvironment.getApplication();
        backend.onPush((alias, payload) -> PushManager.getInstance().receive(app, alias, payload));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(CDBleProvider.class, "com.zenrevo.ability.charge.cdbleprovider");
        gallery = Robolectric.setupContentProvider(Gallery.class, "media");
    }

    public static Host start() throws Exception {
        return new Host();
    }

    public void stop() {
        backend.stop();
    }

    /** The charger stops notifying the phone (its CCCD is written off): requests go out, no answer comes back. */
    public void silenceCharger() {
        List<BluetoothGatt> gatts = shadowOf(charger.device()).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattDescriptor cccd = gatt.getService(BleBaseDevice.SERVICE_UUID)
                .getCharacteristic(BleBaseDevice.RECEIVE_CHARACTERISTIC_UUID)
                .getDescriptor(BleBaseDevice.CLIENT_CHARACTERISTIC_CONFIG_UUID);
        cccd.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(cccd);
    }

    /** Performs one script step (see Start). */
    public void perform(Screen screen, String step) {
        String[] words = step.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                screen.tap(arg);
                break;
            case "touch":
                screen.touch(arg);
                break;
            case "type": {
                int eq = arg.indexOf(" = ");
                screen.type(arg.substring(0, eq).trim(), arg.substring(eq + 3));
                break;
            }
            case "code": {
                int eq = arg.indexOf(" = ");
                screen.type(arg.substring(eq + 3).trim(), backend.lastSmsCode(arg.substring(0, eq).trim()));
                break;
            }
            case "pick":
                screen.pick(new java.io.File(arg));
                break;
            case "back":
                screen.back();
                break;
            case "wait":
                screen.waitFor(Double.parseDouble(arg));
                break;
            case "account": {
                String[] a = arg.split("\\s+");
                backend.createAccount(a[0], a[1]);
                break;
            }
            case "plug":
                charger.plugIn(Integer.parseInt(arg));
                backend.plugIn(charger.serial(), Integer.parseInt(arg));
                screen.waitFor(0.3);
                break;
            case "unplug":
                charger.unplug(Integer.parseInt(arg));
                backend.unplug(charger.serial(), Integer.parseInt(arg));
                screen.waitFor(0.3);
                break;
            case "pair": // the user confirms on the charger the pairing it asks for
                charger.setBonded(true);
                break;
            case "offline":
            case "online": {
                boolean online = words[0].equals("online");
                charger.setOnline(online);
                backend.setNetStatus(charger.serial(), online ? "NET_WIFI" : "NET_NONE");
                break;
            }
            case "fault": {
                String[] a = arg.split("\\s+");
                int port = Integer.parseInt(a[0]), bits = Integer.decode(a[1]);
                charger.setFaults(port, bits);
                backend.setFaulted(charger.serial(), port, bits);
                screen.waitFor(0.3);
                break;
            }
            case "scroll":
                screen.scroll(arg);
                break;
            case "release":
                backend.setNewestApp(arg.split("\\s+")[0], arg.endsWith(" forced"));
                break;
            case "elsewhere":
                backend.login(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }
}
