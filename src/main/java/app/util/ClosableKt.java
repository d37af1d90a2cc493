package app.util;

public final class ClosableKt {
    /**
     * Closes the resource; whatever close throws reaches the caller.
     */
    public static final void closeOrThrow(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
