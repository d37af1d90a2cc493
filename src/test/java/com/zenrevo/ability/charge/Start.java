package com.zenrevo.ability.charge;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app under Robolectric with the stand-ins running on this machine and follows a script of
 * user actions, printing the texts of each screen and saving a PNG of it under target/screens.
 *
 * <pre>mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dscript=register.txt
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "-Dsteps=wait 3; tap Accept"</pre>
 *
 * Steps, one a line or separated by ';'; '#' followed by a space starts a comment, to the line's end:
 * <ul>
 * <li>{@code tap <text>} or {@code tap #<id name>}: taps the view showing that text, or with that id (a disabled
 * view, or one under a dialog, does nothing);</li>
 * <li>{@code type <text or #id> = <text>}: types key by key into the field with that id, hint or text;</li>
 * <li>{@code code <phone> = <text or #id>}: types the last SMS code the backend stand-in sent to that phone;</li>
 * <li>{@code back}, {@code wait <seconds>}, {@code restart} (the app again, its data kept);</li>
 * <li>{@code pick <file>}: answers the picker the app opened (an avatar from the album) with that image file;</li>
 * <li>{@code plug <port>} / {@code unplug <port>}: a cable into or out of the simulated charger;</li>
 * <li>{@code pair}: the user confirms on the charger the Bluetooth pairing it asks for;</li>
 * <li>{@code offline} / {@code online}: the charger loses or regains its network;</li>
 * <li>{@code fault <port> <bits>}: the charger develops the faults (bit i is fault 2^i of its status), 0 clears them;</li>
 * <li>{@code scroll <text or #id>}: scrolls that list to its end;</li>
 * <li>{@code release <version>} or {@code release <version> forced}: the backend offers a newer app version;</li>
 * <li>{@code elsewhere <phone>}: the account logs in on another phone.</li>
 * </ul>
 * After each step it prints the screen's texts, the toasts shown and the notifications posted since the step before.
 * The system property evc.charger names the catalogue's charger that is in Bluetooth range (default EVC0000001).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp", shadows = ShadowRenderThreadAnimator.class)
public class Start {
    @Test
    public void run() throws Exception {
        List<String> steps = steps();
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();
        Host host = Host.start();
        try {
            ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
            Screen screen = new Screen(app.get());
            screen.waitFor(1);
            show(screen, 0, "start");
            for (int i = 0; i < steps.size(); i++) {
                String step = steps.get(i);
                System.out.println("> " + step);
                if (step.equals("restart")) {
                    app.pause().stop().destroy();
                    app = Robolectric.buildActivity(MainActivity.class).setup();
                    screen = new Screen(app.get());
                    screen.waitFor(1);
                } else {
                    host.perform(screen, step);
                }
                show(screen, i + 1, step);
            }
        } finally {
            host.stop();
        }
    }

    private int toasts;
    private final Set<Notification> notified = new HashSet<>();

    private void show(Screen screen, int index, String step) throws Exception {
        File png = new File("target/screens", String.format("%02d-%s.png", index, step.replaceAll("[^A-Za-z0-9]+", "_")));
        screen.shot(png);
        System.out.println(screen.texts() + "  (" + png + ")");
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (Toast toast : shown.subList(toasts, shown.size())) System.out.println("toast: " + Screen.text(toast));
        toasts = shown.size();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notified.add(n)) {
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    private static List<String> steps() throws Exception {
        String text = System.getProperty("steps", "");
        String file = System.getProperty("script");
        if (file != null && !file.isEmpty()) text = new String(Files.readAllBytes(new File(file).toPath())) + "\n" + text;
        List<String> steps = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.trim().startsWith("#")) continue;
            for (String step : line.replaceAll("\\s+#\\s.*$", "").split(";")) {
                if (!step.trim().isEmpty()) steps.add(step.trim());
            }
        }
        return steps;
    }
}
