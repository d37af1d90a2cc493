package app.charge.exception

import java.io.IOException

/** A request could not reach the server. */
open class NetworkException(message: String? = null) : IOException(message)
