/*
 * Creates one AsyncBuilder at class load and returns that same instance on every call.
 */
package app.config;

import util.Maps;

public final class DefaultConfigHolder {
    private static final AsyncBuilder instance;

    static {
        // Five empty maps and false, built once before any getInstance call can run.
        instance = new DefaultAsyncBuilder(Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), false);
    }

    public static final AsyncBuilder getInstance() {
        return instance;
    }
}
