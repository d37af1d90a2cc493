/*
 * Drives the app end to end through AppTest's script steps to configure a bound charger: charging
 * mode, V1 and V2 schedules, firmware updates over the cloud or Bluetooth, nearby authorisation
 * and removal. Every test first calls home, which signs in, binds the serial on the backend and
 * restarts, so the home screen loads with that charger already bound. After that, the steps tap
 * and touch the real screens. The asserts then read both what the Screen shows and what
 * host.backend and host.charger recorded. The time wheels are not driven by gestures: wheel and
 * pickTime set their values directly on the widget.
 */
package com.zenrevo.ability.charge;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The charger's configuration jobs, each from the app's start through its own screens to the
 * simulated charger and the backend stand-in.
 */
public class ConfigurationJobsTest extends AppTest {
    /**
     * The account every test here signs in with, always with the same password, through home.
     */
    private static final String PHONE = "13800000011";

    /**
     * Reads the screen's text once and checks each expected piece as a substring. A piece such as
     * "a | b" therefore only matches if Screen.texts joins neighbouring texts that way. On failure
     * the message carries the whole screen text, so the mismatch can be seen without rerunning.
     */
    private void shows(String... texts) {
        String shown = screen.texts();
        for (String t : texts) assertTrue("not shown: " + t + "\n" + shown, shown.contains(t));
    }

    /**
     * A view that is not a CompoundButton, or is null, gives false rather than throwing. A missing
     * switch therefore reads the same as a switch that is off.
     */
    private boolean checked(String id) {
        View view = screen.find(id);
        return view instanceof CompoundButton && ((CompoundButton) view).isChecked();
    }

    /** Signed in with serial bound, on the home screen showing it. */
    private void home(String serial) {
        signIn(PHONE, "abc12345");
        // Binding happens on the backend after sign-in, so the running app does not know about it
        // yet.
        host.backend.bindCharger(PHONE, serial);
        // The restart makes the app reload the bound charger; the 3.5 s wait lets startup and the
        // first status fetch finish before any tap.
        restart();
        steps("wait 3.5");
    }

    @Test
    public void chargingModeScreenFitsTheFirmwareAndSetsFreeAndScheduledMode() {
        home("EVC0000001"); // firmware 2.0.0: V2
        // After touching the switch, the test leaves the screen and reopens CHARGE. The checks
        // below then see the state the screen reloads, not just the switch as it was touched.
        steps("tap CHARGE; wait 1.5; touch #mode_v2_free_switch; wait 1.5; back; wait 1; tap CHARGE; wait 1.5");
        shows("EVC0000001 | 2.0.0 | Charging schedule | Schedule details | Free charging");
        // The free-charging choice must also have reached the server, not only the switch.
        assertTrue(host.backend.freeVending("EVC0000001"));
        assertTrue(checked("#mode_v2_free_switch"));
        // Turning schedule mode on asks for confirmation first. Yes accepts it, and the next line
        // shows that free charging is turned off on both sides.
        steps("touch #mode_v2_schedule_switch; wait 1; tap Yes; wait 1.5; back; wait 1; tap CHARGE; wait 1.5");
        assertTrue(!host.backend.freeVending("EVC0000001") && !checked("#mode_v2_free_switch"));
    }

    /** Turns the time wheel to hour:00. */
    private void wheel(String id, int hour) {
        ((com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout) screen.find(id))
                .setDefaultValue(com.github.gzuliyujiang.wheelpicker.entity.TimeEntity.target(hour, 0, 0));
    }

    /** Picks hour:00 in the open time picker and confirms it. */
    private void pickTime(int hour) {
        // The wheel is set on the picker that Set start time or Set end time opened, and Confirm
        // closes it with that hour.
        wheel("#timePicker", hour);
        steps("tap Confirm; wait 0.5");
    }

    @Test
    public void v1SchedulesAreAddedSwitchedAndRemovedThroughTheServer() {
        home("EVC0000002"); // firmware 1.9.0: V1, online
        // Free charging is switched on here, so the next touch is the one that turns it off and
        // raises the question.
        steps("tap CHARGE; wait 1.5; touch #toggle_switch; wait 1.5");
        shows("Free charging | No charging schedule | CHARGING SCHEDULE"); // the V1 screen
        steps("touch #toggle_switch; wait 0.5"); // turning free charging off asks first: Back on the dialog dismisses it
        // Back on the latest dialog dismisses it without an answer. The check below proves that
        // free charging stays on in the switch and on the server.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        steps("wait 1");
        assertTrue(checked("#toggle_switch") && host.backend.freeVending("EVC0000002"));
        steps("tap CHARGING SCHEDULE; wait 1.5; tap ADD SCHEDULE; wait 1.5; tap Set start time; wait 0.5");
        pickTime(8);
        steps("tap Set end time; wait 0.5");
        pickTime(10);
        steps("tap SAVE; wait 2");
        shows("Active schedules | 08:00 - 10:00 | One time");
        // The backend lists each schedule as version, id, single or repeat, start-end and on or
        // off. This one is the first, with id 1.
        assertEquals("[v1 1 single 08:00-10:00 on]", host.backend.schedules("EVC0000002").toString());
        // The same row is turned off and then removed, and each step is checked both on screen and
        // on the server.
        steps("tap #icon_view_2; wait 0.5; tap Turn off; wait 1.5");
        shows("Inactive schedules | 08:00 - 10:00");
        assertEquals("[v1 1 single 08:00-10:00 off]", host.backend.schedules("EVC0000002").toString());
        steps("tap #icon_view_2; wait 0.5; tap Remove; wait 1.5");
        shows("No schedules yet");
        assertTrue(host.backend.schedules("EVC0000002").isEmpty());
    }

    @Test
    public void v2OneTimeScheduleIsAddedOverBluetoothWhileTheChargerIsOffline() {
        home("EVC0000001");
        // With the charger's net status at NET_NONE, the V2 schedule can only travel over
        // Bluetooth.
        host.backend.setNetStatus("EVC0000001", "NET_NONE");
        steps("wait 1; tap CHARGE; wait 1.5; touch #mode_v2_schedule_switch; wait 1.5; tap Schedule details; wait 1.5");
        app.recreate(); // a configuration change: the pager's restored pages are the ones that get the schedules
        // After recreate the old Screen points at the destroyed activity's views, so a new one is
        // built on the current activity.
        screen = new Screen(app.get());
        steps("wait 1.5; tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 8);
        wheel("#editor_end_time", 10);
        steps("tap Save; wait 2");
        // A one-time schedule shows today's date, formatted here in the default time zone as
        // yyyy/MM/dd on both ends.
        String day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        shows("One time | ADD SCHEDULE | " + day + " 08:00 - " + day + " 10:00");
        // The charger holds exactly one V2 schedule with repeat mode 1, and the server holds none,
        // so it went over Bluetooth only.
        assertEquals(1, host.charger.scheduleV2Count());
        assertEquals("[1]", host.charger.scheduleV2RepeatModes().toString());
        assertTrue(host.backend.schedules("EVC0000001").isEmpty());
    }

    @Test
    public void v1ScheduleReachesTheServerInUtcWhileDaylightSavingIsOn() {
        // The default time zone is JVM-wide, so it is saved here and restored in finally.
        // Otherwise later tests would run in the changed zone.
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone("Europe/Berlin"); // one of the two keeps summer time now
        if (!zone.inDaylightTime(new java.util.Date())) zone = java.util.TimeZone.getTimeZone("Australia/Sydney");
        java.util.TimeZone.setDefault(zone);
        try {
            home("EVC0000002");
            // Free charging is switched on at the start of this walk, as in the V1 test, before
            // the schedule overview is opened.
            steps("tap CHARGE; wait 1.5; touch #toggle_switch; wait 1.5; tap CHARGING SCHEDULE; wait 1.5; tap ADD SCHEDULE; wait 1.5; tap Set start time; wait 0.5");
            pickTime(8);
            steps("tap Set end time; wait 0.5");
            pickTime(10);
            steps("tap SAVE; wait 2");
            shows("Active schedules | 08:00 - 10:00");
            // The server must get 08:00 local time minus the zone's current offset, daylight
            // saving included. At +2 h the start is 06:00 and the end 08:00. At +11 h,
            // minusSeconds wraps past midnight to 21:00 and 23:00.
            java.time.LocalTime eight = java.time.LocalTime.of(8, 0).minusSeconds(zone.getOffset(System.currentTimeMillis()) / 1000);
            assertEquals("[v1 1 single " + eight + "-" + eight.plusHours(2) + " on]", host.backend.schedules("EVC0000002").toString());
        } finally {
            java.util.TimeZone.setDefault(before);
        }
    }

    @Test
    public void v1OverviewRefusesAnEighthSchedule() {
        home("EVC0000002");
        // This fills the overview with seven enabled schedules, ids 1 to 7, from 01:00-01:30 up to
        // 07:00-07:30, all with the same day mask.
        for (int id = 1; id <= 7; id++) host.backend.addSchedule("EVC0000002", id, "0" + id + ":00", "0" + id + ":30", 0x7F);
        steps("tap CHARGE; wait 1.5; tap CHARGING SCHEDULE; wait 1.5; tap ADD SCHEDULE; wait 1"); // enabled schedules: the switch is on
        shows("No more schedules can be added.");
        // The count is unchanged, so the refusal happened in the app before anything was sent.
        assertEquals(7, host.backend.schedules("EVC0000002").size());
    }

    @Test
    public void firmwareUpdateOverTheCloudRunsToItsEnd() {
        home("EVC0000001");
        // DETAILS opens the firmware screen, where the server offers 2.1.0 over the installed
        // 2.0.0.
        steps("tap DETAILS; wait 1.5");
        shows("Current version 2.0.0", "Ready to update", "Version 2.1.0");
        // The 4 s wait covers the whole cloud update, up to the point where the backend records
        // the new version.
        steps("tap Update; wait 4");
        shows("Update complete");
        assertEquals("2.1.0", host.backend.softVersion("EVC0000001"));
    }

    @Test
    public void nearbyAuthorisationAddsThisPhoneAsAKeyOnceBonded() {
        home("EVC0000001");
        steps("tap CHARGE; wait 1.5; tap Nearby authorization; wait 1.5");
        // The screen text is the failure message. The charger must be connected over Bluetooth
        // with an empty list before the add is tried.
        assertTrue(screen.texts(), screen.shows("No authorized phones yet") && !screen.shows("The charger is not connected."));
        steps("tap #displayImage; wait 0.5");
        shows("Add this phone to the nearby authorization list?");
        steps("pair; tap Add; wait 2"); // the pairing the charger asks for, confirmed at once
        assertEquals("This phone is now authorized.", screen.toast());
        // After a successful add, the app returns to the charging mode screen.
        shows("Charging mode | EVC0000001");
        // The charger itself now holds one key, and the reopened list below shows this account's
        // phone number.
        assertEquals(1, host.charger.nearbyIds().size());
        steps("tap Nearby authorization; wait 1.5");
        shows(PHONE);
    }

    @Test
    public void firmwareUpdateOverBluetoothDownloadsUploadsAndRecordsThePackage() {
        host.backend.setNetStatus("EVC0000001", "NET_NONE"); // offline: the update goes over Bluetooth
        home("EVC0000001");
        steps("tap DETAILS; wait 1.5");
        shows("Keep your phone near the charger during the update.");
        steps("tap Update; wait 1.5"); // downloads the package from the server
        shows("Ready to update");
        steps("tap Update; wait 5"); // uploads it to the charger, which restarts with it
        shows("Update complete");
        assertEquals("2.1.0", host.charger.firmware());
        // The upload's progress ends at exactly 1, with zero tolerance.
        assertEquals(1f, host.charger.firmwareProgress(), 0f);
        assertEquals("2.1.0", host.backend.softVersion("EVC0000001"));
    }

    @Test
    public void cloudUpdateOfAChargerThatWentOfflineShowsWhy() {
        home("EVC0000001");
        // The offline step takes the charger offline on both the charger and the backend, after
        // the home screen has loaded it as online.
        steps("offline; tap DETAILS; wait 1.5; tap Update; wait 1");
        assertEquals("The charger went offline during the update.", screen.toast());
        // The version on the server is untouched by the failed attempt.
        assertEquals("2.0.0", host.backend.softVersion("EVC0000001"));
    }

    @Test
    public void cloudUpdateRefusedByTheServerEndsAsFailed() {
        home("EVC0000001");
        steps("tap DETAILS; wait 1.5");
        host.backend.setNetStatus("EVC0000001", "NET_NONE"); // the server refuses the start; the app has not seen it yet
        steps("tap Update; wait 1");
        // A refused start ends in the generic failure toast, not the offline one.
        assertEquals("The firmware update failed.", screen.toast());
    }

    @Test
    public void schedulesSaySoWhenTheChargerStopsAnswering() {
        home("EVC0000001");
        host.backend.setNetStatus("EVC0000001", "NET_NONE"); // Bluetooth only
        steps("wait 1; tap CHARGE; wait 1.5; touch #mode_v2_schedule_switch; wait 1.5");
        // From here on, the charger gets the phone's requests but never answers, so every
        // Bluetooth query runs into its timeout.
        host.silenceCharger();
        steps("tap Schedule details; wait 32"); // three queries of 10 s each
        shows("Could not load the schedules.");
        // The subtitle stays visible alongside the load error.
        assertEquals(View.VISIBLE, screen.find("#subtitle_view").getVisibility());
        steps("tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 8);
        wheel("#editor_end_time", 10);
        steps("tap Save; wait 42"); // free charging read, the schedule sent, both read back: four requests of 10 s each
        assertEquals("Network error. Check your connection.", screen.toast()); // the timeout, through handleError
    }

    @Test
    public void v2RepeatScheduleReplacesAOneTimeOneAndIsEditedSwitchedAndRemoved() {
        home("EVC0000001");
        steps("tap CHARGE; wait 1.5; touch #mode_v2_schedule_switch; wait 1.5; tap Schedule details; wait 1.5; tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 8);
        wheel("#editor_end_time", 10);
        // The second add is made on the Repeat tab. It overlaps the one-time schedule, which asks
        // whether to replace it.
        steps("tap Save; wait 2; tap Repeat; tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 9);
        wheel("#editor_end_time", 11);
        steps("tap Save; wait 1.5; tap Replace; wait 2"); // overlaps the one-time schedule
        // Replace leaves only the repeating schedule on the server, and it takes id 1.
        assertEquals("[v2 1 repeat 09:00-11:00 on]", host.backend.schedules("EVC0000001").toString());
        // Edit reopens the saved repeating schedule, and only its end is moved, from 11:00 to
        // 12:00.
        steps("tap Edit; wait 1.5");
        wheel("#editor_end_time", 12);
        steps("tap Save; wait 2; tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 10);
        wheel("#editor_end_time", 11);
        steps("tap Save; wait 1.5; tap OK; wait 1"); // overlaps the repeating one: the notice closes on its OK
        // Screen text is the failure message. No OK is left, so the overlap notice really closed.
        assertTrue(screen.texts(), !screen.shows("OK"));
        shows("One time | No schedules yet", "same day 09:00 - same day 12:00 | Mon, Tue, Wed, Thu, Fri, Sat, Sun");
        assertEquals("[v2 1 repeat 09:00-12:00 on]", host.backend.schedules("EVC0000001").toString());
        // Turning schedule mode off needs a Yes. It keeps the schedule on the server but marks it
        // off.
        steps("back; wait 1; touch #mode_v2_schedule_switch; wait 1; tap Yes; wait 1.5");
        assertEquals("[v2 1 repeat 09:00-12:00 off]", host.backend.schedules("EVC0000001").toString());
        // The switch is turned back on before Remove is reached from the schedule details.
        steps("touch #mode_v2_schedule_switch; wait 1.5; tap Schedule details; wait 1.5; tap Remove; wait 0.5; tap Remove; wait 2");
        shows("Repeat | No schedules yet");
        assertTrue(host.backend.schedules("EVC0000001").isEmpty());
        // Both ways of deleting are covered: the list's Remove above and the editor's Delete
        // below, each leaving the server empty.
        steps("tap Repeat; tap Add schedule; wait 1.5");
        wheel("#editor_start_time", 8);
        wheel("#editor_end_time", 10);
        steps("tap Save; wait 2; tap Edit; wait 1.5; tap #editor_delete; wait 2"); // the editor's Delete removes it too
        shows("Repeat | No schedules yet");
        assertTrue(host.backend.schedules("EVC0000001").isEmpty());
    }

    @Test
    public void legacyChargerSetsItsScheduleAndSwitchesItOff() {
        home("EVC0000005"); // CDOT legacy series (model 9006)
        // The legacy screen has its own pair of switches. The schedule is set from the details
        // reached after turning schedule mode on.
        steps("tap CHARGE; wait 1.5; touch #mode_legacy_schedule_switch; wait 0.5; tap Schedule details; wait 1.5; tap Set start time; wait 0.5");
        // 22:00 to 06:00 crosses midnight, and the backend keeps it as written, as "1
        // 22:00-06:00".
        pickTime(22);
        steps("tap Set end time; wait 0.5");
        pickTime(6);
        // The 4 s wait lets the legacy save finish, until the screen shows the model's serial and
        // version again.
        steps("tap Save; wait 4");
        shows("Charging mode | EVC0000005 | 1.4.2");
        boolean free = checked("#mode_legacy_free_switch");
        steps("touch #mode_legacy_free_switch"); // read-only here: it says so and stays as it was
        assertEquals("This setting cannot be changed on this charger.", screen.toast());
        assertEquals(free, checked("#mode_legacy_free_switch"));
        assertEquals("1 22:00-06:00", host.backend.legacySchedule("EVC0000005"));
        assertTrue(checked("#mode_legacy_schedule_switch"));
        // Turning the switch off clears the stored times to null as well as the flag. The 3.5 s
        // wait lets that reach the server.
        steps("touch #mode_legacy_schedule_switch; wait 3.5");
        assertEquals("0 null-null", host.backend.legacySchedule("EVC0000005"));
        assertTrue(!checked("#mode_legacy_schedule_switch"));
    }

    @Test
    public void removingTheChargerFromTheDeviceListClearsItsPhoneKeys() {
        home("EVC0000001");
        steps("tap CHARGE; wait 1.5; tap Nearby authorization; wait 1.5; tap #displayImage; wait 0.5");
        // Bonding is set directly here, as the pair step does, before Add asks for it.
        host.charger.setBonded(true);
        steps("tap Add; wait 2");
        assertEquals(1, host.charger.nearbyIds().size());
        // Removal goes through Me, the devices list and the row's Remove, with 3 s for the unbind
        // and the key wipe.
        steps("back; wait 1; tap Me; wait 1; tap #user_section_devices; wait 2; tap #text_two; wait 1; tap Remove; wait 3");
        // A null owner means the backend no longer has the charger bound to any account.
        assertEquals(null, host.backend.owner("EVC0000001"));
        assertTrue(host.charger.nearbyIds().isEmpty()); // DELETE_ALL while still linked over Bluetooth
    }
}
