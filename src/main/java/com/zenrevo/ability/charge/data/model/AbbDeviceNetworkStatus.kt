/*
 * Reports the result of a device's network connection attempt: whether it succeeded, which network
 * mode the device is on, and a detail code for the outcome.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceNetworkStatus(
    val connectNetworkResult: AbbDeviceNetworkConnectNetworkResult,
    val networkMode: AbbDeviceNetworkStatusNetworkMode,
    val resultDetails: AbbDeviceNetworkStatusResultDetails
) {
    enum class AbbDeviceNetworkConnectNetworkResult {
        SUCCESS,
        FAILED
    }
    enum class AbbDeviceNetworkStatusNetworkMode {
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
     * Detail codes range from generic client or server errors to Wi-Fi setup stages such as the
     * SSID, password, DHCP or IP address assignment.
     */
    enum class AbbDeviceNetworkStatusResultDetails {
        UNKNOWN,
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
