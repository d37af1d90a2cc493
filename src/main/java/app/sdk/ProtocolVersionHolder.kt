package app.sdk

/**
 * Cloud token put into the third handshake of the encrypted identity authentication; null when
 * the app has none.
 */
object ProtocolVersionHolder {
    @Volatile
    var cloudToken: String? = null
}
