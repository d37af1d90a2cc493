package app.config

/** Switches the app's own logging (app.util.Logger). */
object DebugSettings {
    fun isLoggingEnabled(): Boolean = true
}
