package app.charge.exception

/** Thrown by NetworkConnectivityInterceptor when no cellular, Wi-Fi or Ethernet network is up. */
class NoNetworkException : NetworkException("No network")
