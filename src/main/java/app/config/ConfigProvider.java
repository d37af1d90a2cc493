/*
 * Hands every caller the one shared default AsyncBuilder from DefaultConfigHolder.
 */
package app.config;

public final class ConfigProvider {
    public static final AsyncBuilder getConfig() {
        return DefaultConfigHolder.getInstance();
    }
}
