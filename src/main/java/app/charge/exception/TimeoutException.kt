package app.charge.exception

/**
 * The session was ended because the account logged in on another device (envelope code 402).
 * BaseErrorViewModel.handleError turns it into its retry signal. Not java.util.concurrent's.
 */
class TimeoutException(message: String? = null) : Exception(message)
