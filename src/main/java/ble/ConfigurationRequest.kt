package ble

/**
 * Configuration content (0xA7) for one configuration type.
 */
class ConfigurationRequest(
    val configType: AuthType,
    val data: ByteArray
)
