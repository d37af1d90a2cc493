package app.charge.exception

/**
 * The server no longer accepts the session token (envelope code 401): the user has to log in
 * again. BaseErrorViewModel.handleError turns it into its reload signal.
 */
class ConnectionException(message: String? = null) : Exception(message)
