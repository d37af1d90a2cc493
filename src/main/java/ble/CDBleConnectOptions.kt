/*
 * Holds connection retry and timeout settings; defaults() enables retry with a ten-second timeout.
 */
package ble

import java.time.Duration

data class CDBleConnectOptions(
    val needRetry: Boolean,
    val timeout: Duration
) {
    companion object {
        fun defaults() = CDBleConnectOptions(
            needRetry = true,
            timeout = Duration.ofSeconds(10)
        )
    }
}
