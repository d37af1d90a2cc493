/*
 * Holds a network-status reply as three optional enums, each null by default, so callers can set
 * only the fields that were reported.
 */
package ble

data class QueryNetworkStatusResponse(
    val connectNetworkResult: ConnectNetworkResult? = null,
    val networkMode: NetworkMode? = null,
    val resultDetails: ResultDetails? = null
) {
    enum class ConnectNetworkResult {
        SUCCESS,
        FAILED
    }

    enum class NetworkMode {
        NO_NETWORK,
        WIFI,
        LAN,
        TWO_OR_THREE_G,
        FOUR_G,
        FIVE_G,
        SIX_G,
        SEVEN_G
    }

    /**
     * Gives the detailed reason and is kept apart from connectNetworkResult, so the two are set
     * independently.
     */
    enum class ResultDetails {
        SUCCESS,
        CLIENT_ERROR,
        SERVER_ERROR,
        NO_WIFI_MODEL,
        WIFI_MODEL_NOT_SUPPORTED,
        WIFI_HARDWARE_NOT_ENABLE,
        SSID_UNAVAILABLE,
        PASSWORD_UNAVAILABLE,
        DHCP_FAILED,
        SET_IP_ADDRESS_FAILED,
        UNKNOWN_WIFI_ERROR
    }
}
