/*
 * Holds six on/off flags for a device: 4G, Wi-Fi, NFC, LAN, fault light and loop self-check.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceConfigureDevice(
    val enable4G: Boolean,
    val enableWifi: Boolean,
    val enableNFC: Boolean,
    val enableLAN: Boolean,
    val enableFaultLight: Boolean,
    val enableLoopSelfCheck: Boolean,
)
