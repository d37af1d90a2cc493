package app.charge.configuration

/** The server had no configuration data for the device, or not yet after all polls. */
class NoDataException : Exception()
