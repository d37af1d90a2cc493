package com.zenrevo.ability.charge;

import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The charger's network setup over Bluetooth, from the app's start through its own screens. */
public class NetworkJobsTest extends AppTest {
    private static final String PHONE = "13800000013";
    private static final String SERIAL = "EVC0000008"; // an EVINN TA, the model whose network the app sets

    @BeforeClass
    public static void chargerInRange() {
        System.setProperty("evc.charger", SERIAL);
    }

    @AfterClass
    public static void defaultChargerInRange() {
        System.clearProperty("evc.charger");
    }

    private void shows(String... texts) {
        String shown = screen.texts();
        for (String t : texts) assertTrue("not shown: " + t + "\n" + shown, shown.contains(t));
    }

    /** Signed in with the charger in range bound, Wi-Fi picked on its network screen. */
    private void wifiScreen() {
        signIn(PHONE, "abc12345");
        host.backend.bindCharger(PHONE, SERIAL);
        restart();
        steps("wait 3.5; tap #device_button; wait 1; tap #side_layout; wait 0.5; tap #okButton; wait 0.5");
    }

    @Test
    public void wifiNameAndPasswordReachTheChargerWhichComesOnline() {
        wifiScreen();
        steps("type #amount_input = HomeNet; type #name_input = secret123; tap #submit_button; wait 6");
        shows("The charger is online with the new network settings.");
        assertEquals("HomeNet", host.charger.wifiSsid());
        assertEquals("secret123", host.charger.wifiPassword());
        assertTrue(host.charger.isOnline());
        steps("tap OK; wait 0.5");
        assertTrue(!screen.texts().contains("The charger is online"));
    }

    @Test
    public void aWifiNameOverThirtyTwoBytesIsRefused() {
        wifiScreen();
        steps("type #amount_input = " + "网".repeat(11)); // 33 bytes in UTF-8
        assertEquals("网".repeat(10), ((EditText) screen.find("#amount_input")).getText().toString());
    }
}
