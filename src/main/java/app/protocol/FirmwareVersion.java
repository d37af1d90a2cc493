/*
 * Immutable major.minor.patch firmware version with value equality, dotted text and a packed short
 * code.
 */
package app.protocol;

import kotlin.text.StringsKt;

public final class FirmwareVersion {
    private final int major;
    private final int minor;
    private final int patch;

    public FirmwareVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getPatch() {
        return this.patch;
    }

    public final int getMinor() {
        return this.minor;
    }

    public final short toShortCode() {
        // The leading empty string makes + join the numbers as text instead of adding them, so 1,
        // 2, 3 gives "123", not 6.
        String combined = "" + this.major + this.minor + this.patch;
        // toShortOrNull yields null for text that is not a valid short, so 99, 99, 9 ("99999",
        // above 32767) or 1, -1, 2 ("1-12") returns 0.
        Short parsed = StringsKt.toShortOrNull(combined);
        return parsed != null ? parsed.shortValue() : (short) 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirmwareVersion)) {
            return false;
        }
        FirmwareVersion that = (FirmwareVersion) other;
        return this.major == that.major && this.minor == that.minor && this.patch == that.patch;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; 1.2.3 hashes to ((1*31)+2)*31+3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
