/*
 * Checked exception with a fixed message for an unsupported communication version.
 */
package app.protocol;

public final class UnsupportedVersionException extends Exception {
    public UnsupportedVersionException() {
        super("Unsupported communication version");
    }
}
