package app.viewmodel2;

/**
 * An object used only as the monitor of synchronized blocks.
 */
public final class LockHandle {
}
