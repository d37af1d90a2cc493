/*
 * Tests the charger features from sign-in onward: each test seeds host.backend with accounts,
 * bindings, schedules or orders, signs in through the UI and drives it with step scripts. It then
 * checks the screen together with the backend or host.charger state. Helper methods read the
 * latest custom toast and the status screen's energy, and fetch the data a chart view's WebView
 * receives. Another helper writes a QR-code photo that the test hands back as a photo picker
 * result. Per-test launch and teardown come from AppTest.
 */
package com.zenrevo.ability.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import charger.SimulatedCharger;

/** The charger jobs from the first start: home, add, connect, charge, faults, remove, history, statistics. */
public class ChargerJobsTest extends AppTest {
    /**
     * One phone and password serve every test; signInWithChargers creates the account before
     * logging in with them.
     */
    private static final String PHONE = "13800000021";
    private static final String PASSWORD = "abc12345";
    /**
     * Tests that check host.charger (Bluetooth link, clock, local charging, faults) bind this
     * serial.
     */
    private static final String SERIAL = SimulatedCharger.DEFAULT_SERIAL;

    /** An account that owns these chargers of the backend's catalogue, signed in from the first start to home. */
    private void signInWithChargers(String... serials) {
        // Account and bindings exist on the backend before the login steps, so the first home load
        // already lists the chargers; the trailing wait 2 gives that list time to load after the
        // final Accept.
        host.backend.createAccount(PHONE, PASSWORD);
        for (String serial : serials) host.backend.bindCharger(PHONE, serial);
        steps("wait 3; tap Accept; tap Log in; wait 1; tap Log in with password; type Phone number = " + PHONE
                + "; type Enter your password = " + PASSWORD + "; tap #login_agree; tap LOG IN; wait 3; tap Accept; wait 2");
    }

    private String lastToast() {
        // Null when no toast was shown; otherwise the cast assumes the app's custom toast layout
        // holding a tv_text view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
    }

    private void assertShows(String text) {
        assertTrue(text + " not in:\n" + screen.texts(), screen.shows(text));
    }

    /** The session's energy on the status screen, -1 before the first status ("-"). */
    private double energy() {
        // A "-" reading maps to -1, so any real first reading compares greater; "0.123" parses to
        // 0.123.
        String text = ((TextView) screen.find("#ec_text_view")).getText().toString();
        return text.equals("-") ? -1 : Double.parseDouble(text);
    }

    private String texts() {
        return screen.texts();
    }

    /** A photo of a QR code, as the photo picker hands it back. */
    private Uri qrPhoto(String text) throws Exception {
        // White 300x300 canvas; each set module of the 300x300 matrix becomes a black pixel,
        // giving one pixel per matrix cell.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        // The PNG goes in the app's cache directory and is returned as a file Uri, like a picked
        // photo.
        File file = File.createTempFile("photo", ".png", app.get().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void homeListsChargersWithStatusNextScheduleAndUpdateDot() {
        host.backend.addSchedule(SERIAL, 1, "22:00", "23:00", 0x7F);
        signInWithChargers(SERIAL);
        steps("wait 2");
        assertShows(SERIAL);
        assertShows("Available");
        assertShows("Charging schedule on");
        // The schedule is expected to be shown in device local time, so 22:00 UTC today is
        // converted first; with a UTC+8 zone the expected text contains 06:00.
        String at = OffsetDateTime.of(LocalDate.now(), LocalTime.of(22, 0), ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString();
        String next = ((TextView) screen.find("#tv_next_schedule")).getText().toString();
        assertTrue(next, next.startsWith("Next: ") && next.contains(at));
        assertNotNull("update dot", screen.find("#dot_device_firmware_update"));

        // The car is plugged in on the backend only; no UI step follows before the wait.
        host.backend.plugIn(SERIAL, 1); // a car plugged in: the status timer shows it without a tap
        steps("wait 4");
        assertShows("Preparing");
        // After a restart, with data kept, the home list still reports the backend's current port
        // status.
        restart();
        steps("wait 6");
        assertShows("Preparing");
    }

    @Test
    public void addChargerBySerialAndPinFetchedForTheUsersPhone() {
        signIn(PHONE, PASSWORD);
        // Typing a serial and tapping Clear checks that the clear control empties #name_input_2.
        steps("tap ENTER SERIAL NUMBER; wait 1; type #name_input_2 = EVC0000009; tap Clear");
        assertEquals("", ((TextView) screen.find("#name_input_2")).getText().toString());
        steps("type #name_input_2 = EVC0000003"); // key by key: the field undoes a paste
        steps("tap Forgot the PIN?; wait 1; type #et_username = 13800000099; tap #submit_layout; wait 1"); // not the account's phone: refused
        steps("tap #clear_username");
        assertEquals("", ((TextView) screen.find("#et_username")).getText().toString());
        steps("type #et_username = " + PHONE + "; tap #submit_layout; wait 2");
        // The backend records each PIN text sent to a phone; toString of the list gives the
        // bracketed form.
        assertEquals("[PIN of EVC0000003: 112233]", host.backend.pinTexts(PHONE).toString());
        // The serial is shown in groups of four characters: EVC0000003 becomes EVC0 0000 03.
        assertShows("EVC0 0000 03"); // back on the form, the serial kept

        steps("type #note_input_2 = 112233; tap Province, city, district; wait 1; tap 海淀区; wait 0.5;"
                + " type #amount_input_2 = 1 Main Street; tap Add charger; wait 3");
        assertEquals(PHONE, host.backend.owner("EVC0000003"));
        // The stored address joins the picked region's parts and the typed street with single
        // spaces.
        assertEquals("中国 北京市 北京市 海淀区 1 Main Street", host.backend.address("EVC0000003"));
        assertShows("EVC0000003");
        assertShows("My chargers");
    }

    @Test
    public void addChargerByScanningItsQrCode() throws Exception {
        signIn(PHONE, PASSWORD);
        steps("tap SCAN QR CODE; wait 2; tap #image5; wait 1"); // the album: a photo of the charger's label
        ShadowActivity activity = shadowOf(app.get());
        // The album tap starts an activity for result; the test answers it with RESULT_OK and the
        // QR photo's Uri as the data.
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(qrPhoto("https://charger.example/qr/EVC0000002:1")));
        steps("wait 2");
        // The serial in the grouped form shows that the app took EVC0000002 from the code's text.
        assertShows("EVC0 0000 02");

        steps("type #note_input_2 = 000000; tap Province, city, district; wait 1; tap 海淀区; wait 0.5;"
                + " type #amount_input_2 = 2 Side Road; tap Add charger; wait 2");
        // PIN 000000 is refused: no owner is stored and the wrong-PIN toast is shown.
        assertNull("a wrong PIN binds nothing", host.backend.owner("EVC0000002"));
        assertEquals("Wrong charger PIN.", lastToast());
        steps("type #note_input_2 = 654321; tap Add charger; wait 3");
        assertEquals(PHONE, host.backend.owner("EVC0000002"));
        assertShows("EVC0000002");
    }

    @Test
    public void aSixthOwnChargerIsRefused() {
        // With five chargers already bound, the add button only shows a toast and home stays on
        // screen.
        signInWithChargers("EVC0000001", "EVC0000002", "EVC0000003", "EVC0000004", "EVC0000005");
        steps("tap #iv_add_device");
        assertEquals("You can add at most five chargers.", lastToast());
        assertShows("My chargers");
    }

    @Test
    public void connectsOverBluetoothSyncsTheClockAndReportsTheChargersInfo() {
        host.charger.setClock(946684800L); // 2000-01-01: a charger that lost its time
        signInWithChargers(SERIAL);
        steps("wait 3");
        assertTrue(host.charger.isConnected());
        assertTrue(host.charger.isAuthenticated());
        // After the clock sync the charger's time must be within 5 seconds of the host's wall
        // clock.
        assertTrue("clock " + host.charger.deviceTime(), Math.abs(host.charger.deviceTime() - System.currentTimeMillis() / 1000) < 5);
        assertEquals(SimulatedCharger.HARDWARE, host.backend.hardwareVersion(SERIAL));
        assertEquals(SimulatedCharger.FIRMWARE, host.backend.softVersion(SERIAL));
        assertTrue("Bluetooth shown as linked", screen.find("#icon2").isEnabled());
    }

    /** The data a chart view hands its page (which ships in the app's assets) once the page has loaded. */
    private String chartData(String id) throws Exception {
        // The chart container's first child is its WebView; opening the asset throws if the loaded
        // page is not in the app's assets.
        WebView chart = (WebView) ((ViewGroup) screen.find(id)).getChildAt(0);
        String page = shadowOf(chart).getLastLoadedUrl();
        app.get().getAssets().open(page.replace("file:///android_asset/", "")).close();
        // Calling onPageFinished by hand makes the app's WebViewClient push its data, which then
        // shows up as the last evaluated JavaScript.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, page);
        return shadowOf(chart).getLastEvaluatedJavascript();
    }

    @Test
    public void startWatchAndStopACharge() throws Exception {
        signInWithChargers(SERIAL);
        steps("plug 1; wait 3; tap #action_button; wait 3");
        // The start went through the server: the backend's port status, not the local charger,
        // reads Charging.
        assertEquals("Charging", host.backend.portStatus(SERIAL, 1)); // started through the server
        assertShows("Charging status");
        assertShows("Single phase");
        double energy = energy();
        steps("wait 4");
        assertTrue("energy grows", energy() > energy);
        // The keys are escaped because the readings travel as a JSON string inside the JavaScript
        // call.
        assertTrue("the charge's readings are drawn", chartData("#charge_table_view").contains("\\\"EC\\\":"));

        steps("tap Stop charging; tap Yes; wait 4");
        assertEquals("Finishing", host.backend.portStatus(SERIAL, 1));
        assertShows(SERIAL);
        assertShows("App");
        assertShows("User0021");
        // (?s) lets the pattern span the screen's joined texts; it requires an energy with exactly
        // three decimals followed by kWh.
        assertTrue(texts(), texts().matches("(?s).*\\d+\\.\\d{3} kWh.*"));
        assertShows("Charging status");
    }

    @Test
    public void chargeLimitCodeShowsItsMessage() {
        signInWithChargers(SERIAL, "EVC0000002");
        host.backend.plugIn("EVC0000002", 1);
        host.backend.startCharge("EVC0000002", 1, PHONE); // the user's session already runs there
        steps("plug 1; wait 3; tap #action_button; wait 2");
        assertEquals("The charge limit was reached.", lastToast());
        // SERIAL's port stays Preparing: the start was refused because of the running session on
        // the other charger.
        assertEquals("Preparing", host.backend.portStatus(SERIAL, 1));
        assertShows("My chargers");
    }

    @Test
    public void aChargerWithoutNetworkChargesOverBluetooth() {
        // NET_NONE marks the charger as having no network; host.charger.isCharging then shows the
        // charge went over Bluetooth.
        host.backend.setNetStatus(SERIAL, "NET_NONE");
        signInWithChargers(SERIAL);
        steps("plug 1; wait 3; tap #action_button; wait 3");
        assertTrue(host.charger.isCharging(1));
        assertShows("Charging status");
        steps("tap Stop charging; tap Yes; wait 3");
        assertFalse(host.charger.isCharging(1));
        assertShows("Charging status");
    }

    @Test
    public void faultsShowOnTheirScreenAndTheHotlineOpensTheDialer() {
        signInWithChargers(SERIAL);
        steps("offline; fault 1 0x05; wait 4"); // the charger reports its faults over Bluetooth
        assertShows("Emergency stop, Not grounded");
        steps("tap #label; wait 1");
        assertShows("Fault details");
        assertShows("Emergency stop; Not grounded");
        steps("tap #tv_device_fault_phone_num");
        Intent dial = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008200000", dial.getDataString());
        // Fault value 0 clears the faults, so the combined fault text disappears from home.
        steps("back; fault 1 0; wait 4");
        assertFalse(screen.shows("Emergency stop, Not grounded"));

        steps("online; plug 1; wait 3; tap #action_button; wait 4; fault 1 0x05; wait 5"); // over the cloud, while charging
        assertShows("Energy (kWh)"); // the charge screen's session ended: its summary
        steps("back; wait 1");
        assertShows("Emergency stop, Not grounded");
        steps("fault 1 0; wait 4");
        assertShows("Preparing"); // the cable is still in
    }

    @Test
    public void removeAChargerFromTheDeviceList() {
        signInWithChargers(SERIAL);
        steps("tap Me; wait 1; tap #user_section_devices; wait 2");
        assertShows(SERIAL);
        steps("tap #text_two; wait 1; tap Remove; wait 3");
        assertNull(host.backend.owner(SERIAL));
        assertFalse(screen.shows(SERIAL));
        steps("back; wait 1; tap Chargers; wait 1");
        assertShows("No charger yet. Add one:");
        steps("tap Me; wait 1; tap #user_section_devices; wait 2");
        host.backend.bindCharger(PHONE, "EVC0000002"); // bound elsewhere: the list reloads on Refresh
        steps("tap Refresh; wait 2");
        assertShows("EVC0000002");
    }

    @Test
    public void chargeHistoryPerChargerAndPerUserFilteredPagedAndOpeningASummary() {
        signInWithChargers(SERIAL);
        long now = System.currentTimeMillis() / 1000;
        // Order d starts d days ago, lasts 600*d seconds, with 100*d as the energy value, on port
        // 1; d=1 shows as 0.100 kWh.
        for (int d = 1; d <= 25; d++) host.backend.addOrder(SERIAL, PHONE, now - 86400L * d, 600 * d, 100 * d, 1);
        steps("tap Charger history; wait 3");
        assertShows("Charger history");
        assertShows("0.100 kWh"); // newest first
        steps("back; wait 1; tap Me; wait 1; tap My charging history; wait 3");
        assertShows("My charging history");
        RecyclerView list = (RecyclerView) screen.find("#list_view");
        // The first page holds 20 of the 25 orders; scrolling loads the other 5.
        assertEquals(20, list.getAdapter().getItemCount());
        steps("scroll #list_view; wait 3");
        assertEquals("the next page", 25, list.getAdapter().getItemCount());

        steps("tap 开始时间-结束时间; wait 1");
        ((EditText) ((ViewGroup) screen.find("#endDatePicker")).getChildAt(0)).setText(LocalDate.now().minusDays(5).toString());
        ((EditText) ((ViewGroup) screen.find("#startDatePicker")).getChildAt(0)).setText(LocalDate.now().minusDays(3).toString());
        steps("tap Done; wait 3");
        list = (RecyclerView) screen.find("#list_view");
        assertEquals("days 5 to 3 ago", 3, list.getAdapter().getItemCount());
        assertShows("0.300 kWh");
        assertFalse(screen.shows("0.200 kWh"));

        // The d=4 order gives 0.400 kWh and 4*600 = 2400 s, shown as 40min.
        steps("tap 0.400 kWh; wait 3");
        assertShows("Charging status");
        assertShows("0.400 kWh");
        assertShows("40min");
    }

    @Test
    public void chargingStatisticsTotalsAndTablesByDayMonthYear() throws Exception {
        signInWithChargers(SERIAL);
        long now = System.currentTimeMillis() / 1000;
        // Yesterday's order (3000) totals 3.00 kWh; the one 400 days ago (1000) adds 1.00, giving
        // the 4.00 overall total.
        String yesterdayOrder = host.backend.addOrder(SERIAL, PHONE, now - 86400L, 1800, 3000, 1);
        host.backend.addOrder(SERIAL, PHONE, now - 86400L * 400, 1800, 1000, 1);
        steps("tap Me; wait 1; tap Charging statistics; wait 2");
        assertNotNull(yesterdayOrder);
        assertShows("Charging statistics");
        assertShows("4.00");
        assertShows(LocalDate.now().minusDays(1).toString());
        assertShows("Total: 3.00 kWh");
        String bars = chartData("#barChart");
        // The number of "ec" keys is the number of parts minus one: one per hour in the day view.
        assertEquals("a bar per hour", 24, bars.split("ec").length - 1);
        assertTrue(bars, bars.startsWith("javascript:setData(") && bars.contains("\\\"ec\\\":\\\"3.00\\\""));
        View previous = screen.find("#button_one"), next = screen.find("#button_two");
        assertTrue("back in time from yesterday", previous.isClickable());
        assertFalse("no day after yesterday", next.isClickable());

        steps("tap #button_one; wait 2");
        assertShows(LocalDate.now().minusDays(2).toString());
        assertShows("Total: 0.00 kWh");
        assertTrue(next.isClickable());
        steps("tap #button_one; wait 2"); // another empty day: the same table
        assertShows("Total: 0.00 kWh");

        steps("tap Month; wait 2");
        assertShows(java.time.YearMonth.now().toString());
        // The month total includes yesterday's 3.00 only when yesterday falls in the current
        // month; on the first of a month it is 0.00.
        assertShows("Total: " + (LocalDate.now().minusDays(1).getMonth() == LocalDate.now().getMonth() ? "3.00" : "0.00") + " kWh");
        // Reads the last script the already loaded chart received, without calling onPageFinished
        // again.
        bars = shadowOf((WebView) ((ViewGroup) screen.find("#barChart")).getChildAt(0)).getLastEvaluatedJavascript();
        assertEquals("a bar per day", LocalDate.now().lengthOfMonth(), bars.split("ec").length - 1);

        steps("tap Year; wait 2");
        assertShows(String.valueOf(LocalDate.now().getYear()));
        steps("tap #button_one; wait 2");
        assertShows(String.valueOf(LocalDate.now().getYear() - 1));
        // The previous year shows 1.00 only when the order from 400 days ago falls in that year;
        // otherwise its total is 0.00.
        assertShows("Total: " + (LocalDate.now().minusDays(400).getYear() == LocalDate.now().getYear() - 1 ? "1.00" : "0.00") + " kWh");
    }
}
