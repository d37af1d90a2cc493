/*
 * Immutable major.minor protocol version with value equality, a 31-based hash and dotted text.
 */
package app.protocol;

public final class ProtocolVersion {
    private final int major;
    private final int minor;

    public ProtocolVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion that = (ProtocolVersion) other;
        // Both parts are compared as ints, so 1.2 and 1.20 are different versions.
        return this.major == that.major && this.minor == that.minor;
    }

    @Override
    public int hashCode() {
        // 1.2 hashes to 1*31+2 = 33, and 2.0 to 62.
        return (this.major * 31) + this.minor;
    }

    @Override
    public String toString() {
        // Major 1, minor 2 prints as "1.2".
        return this.major + "." + this.minor;
    }
}
