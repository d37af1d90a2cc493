/*
 * Fails every outgoing request with NoNetworkException before sending when the active network
 * lacks a cellular, Wi-Fi or Ethernet transport; otherwise the request passes through unchanged.
 */
package app.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.charge.exception.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(context: Context) : Interceptor {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns false when no capabilities come back for the active network, or when it uses any
     * other transport. Only the transport type is checked, not whether the network reaches the
     * internet.
     */
    private fun hasNetwork(): Boolean {
        var isConnected = false
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                isConnected = true
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                isConnected = true
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                isConnected = true
        }
        return isConnected
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing before proceed ends the chain here, so the request is never sent.
        if (!hasNetwork())
            throw NoNetworkException()

        val request = chain.request()
        return chain.proceed(request)
    }
}
