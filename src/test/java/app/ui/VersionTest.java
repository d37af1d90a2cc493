/*
 * Checks the sign of Version.compareTo for newer, older and equal version strings.
 */
package app.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comparison the app-update dialog rests on (server's newest version against the app's own, 2.3.0). */
public class VersionTest {
    @Test
    public void partsCompareAsNumbersNotText() {
        // As text "2.10.0" would sort before "2.9.0"; as numbers 10 > 9.
        assertTrue(new Version("2.10.0").compareTo(new Version("2.9.0")) > 0);
        assertTrue(new Version("2.3.0").compareTo(new Version("2.3.1")) < 0);
        // The major part decides first, so 3 outranks 2 whatever follows.
        assertTrue(new Version("3.0.0").compareTo(new Version("2.30.0")) > 0);
    }

    @Test
    public void theSameVersionIsNoUpdate() {
        assertEquals(0, new Version("2.3.0").compareTo(new Version("2.3.0")));
        // A leading "v" does not change the result.
        assertEquals(0, new Version("v2.3.0").compareTo(new Version("2.3.0")));
    }
}
