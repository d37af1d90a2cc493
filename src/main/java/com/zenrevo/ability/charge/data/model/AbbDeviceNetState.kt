/*
 * Lists the network types a device can report, each keyed by its string.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbDeviceNetState(val value: String) {
    NET_NONE("NET_NONE"),
    NET_4G("NET_4G"),
    NET_WIFI("NET_WIFI"),
    NET_ETH("NET_ETH"),
    NET_LAN("NET_LAN"),
    NET_BLE("NET_BLE"),
    NET_5G("NET_5G");

    companion object {
        fun getNetStateByValue(value: String): AbbDeviceNetState {
            // An unlisted string also yields NET_NONE.
            return entries.firstOrNull() { it.value == value } ?: NET_NONE
        }
    }
}
