/*
 * Lists device command codes and chooses the right table by protocol major version. fromCode
 * searches legacyCommands when the major version is 1 and standardCommands otherwise, and returns
 * the first entry with a matching code or null. Several legacy and standard entries share codes
 * (0xB0, 0xB1, 0xB4 to 0xB6, 0xB9 to 0xBB), so the version decides which constant comes back.
 * isUpgradeCommand and isReserved only test membership in private companion lists.
 */
package ble

import app.protocol.ProtocolVersion

enum class CommandType(val code: Int) {
    // Charging Control
    START_CHARGE(0xB4),
    QUERY_CHARGE_STATUS(0xB5),
    STOP_CHARGE(0xB6),

    // Security & Authentication
    IDENTITY_AUTHENTICATION(0xFE),

    UPLOAD_SECRET(0xEA),


    // System Management
    TIME_SYNC(0xB0),
    QUERY_SYSTEM_INFO(0xB1),
    QUERY_DEVICE_LOG_STATISTICS_INFO(0xBC),
    QUERY_DEVICE_LOG(0xBD),

    // Firmware Management
    START_REMOTE_UPGRADE(0xB9),
    UPLOAD_UPGRADE_PACKAGE(0xBA),
    UPLOAD_UPGRADE_PACKAGE_COMPLETE(0xBB),

    // Device Configuration
    CONFIGURE_DEVICE(0xCE),

    // RFID Management
    START_ADD_RFID_CARD_MODE(0xD0),

    // Network Configuration
    CONFIGURE_WIFI(0xD2),
    QUERY_NETWORK_STATUS(0xD3),
    CONFIGURE_NETWORK_MODE(0xD4),
    CONFIGURE_APN(0xDE),
    QUERY_WIFI_CONFIGURATION(0xE4),
    QUERY_APN_CONFIGURATION(0xDF),

    // Advanced Settings
    CHARGING_SCHEDULE(0xFD),
    CONFIGURE_DIP_SWITCH(0xDC),
    QUERY_DIP_SWITCH_CONFIGURATION(0xDD),
    CHARGING_SCHEDULE_V2(0xAC),
    FACTORY_RESET(0xFA),
    QUERY_CONFIGURATION(0xF0),
    CONFIGURE_CONFIGURATION(0xA7),

    // Legacy Commands
    LEGACY_TIME_SYNC(0xB0),
    LEGACY_QUERY_SYSTEM_INFO(0xB1),
    LEGACY_SET_CHARGING_MODE(0xB3),
    LEGACY_START_CHARGE(0xB4),
    LEGACY_QUERY_CHARGE_STATUS(0xB5),
    LEGACY_STOP_CHARGE(0xB6),
    LEGACY_START_REMOTE_UPGRADE(0xB9),
    LEGACY_UPLOAD_UPGRADE_PACKAGE(0xBA),
    LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE(0xBB);

    val isReserved: Boolean
        get() = reservedCommands.contains(this)

    val isUpgradeCommand: Boolean
        get() = upgradeCommands.contains(this)

    companion object {
        // For code 0xB4, major version 1 gives LEGACY_START_CHARGE and major version 2 gives
        // START_CHARGE. A code found only in the other table, such as 0xB3 under a version other
        // than 1, gives null.
        fun fromCode(code: Int, communicationVersion: ProtocolVersion): CommandType? {
            return (if (communicationVersion.major == 1) legacyCommands else standardCommands).firstOrNull { it.code == code }
        }

        // Codes within this list are all distinct, so each code matches at most one entry and the
        // list order does not change the result of fromCode.
        val standardCommands = listOf(
            START_CHARGE,
            QUERY_CHARGE_STATUS,
            STOP_CHARGE,
            IDENTITY_AUTHENTICATION,
            UPLOAD_SECRET,
            TIME_SYNC,
            QUERY_SYSTEM_INFO,
            QUERY_DEVICE_LOG_STATISTICS_INFO,
            QUERY_DEVICE_LOG,
            START_REMOTE_UPGRADE,
            UPLOAD_UPGRADE_PACKAGE,
            UPLOAD_UPGRADE_PACKAGE_COMPLETE,
            CONFIGURE_DEVICE,
            START_ADD_RFID_CARD_MODE,
            CONFIGURE_WIFI,
            QUERY_NETWORK_STATUS,
            CONFIGURE_NETWORK_MODE,
            CONFIGURE_APN,
            QUERY_WIFI_CONFIGURATION,
            QUERY_APN_CONFIGURATION,
            CHARGING_SCHEDULE,
            CONFIGURE_DIP_SWITCH,
            QUERY_DIP_SWITCH_CONFIGURATION,
            CHARGING_SCHEDULE_V2,
            FACTORY_RESET,
            QUERY_CONFIGURATION,
            CONFIGURE_CONFIGURATION
        )

        // Empty, so isReserved is false for every constant.
        private val reservedCommands = listOf<CommandType>()

        // Includes both standard and legacy upgrade commands, so isUpgradeCommand is true
        // whichever table a command came from.
        private val upgradeCommands = listOf(
            START_REMOTE_UPGRADE,
            UPLOAD_UPGRADE_PACKAGE,
            UPLOAD_UPGRADE_PACKAGE_COMPLETE,
            LEGACY_START_REMOTE_UPGRADE,
            LEGACY_UPLOAD_UPGRADE_PACKAGE,
            LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE
        )

        val legacyCommands = listOf(
            LEGACY_TIME_SYNC,
            LEGACY_QUERY_SYSTEM_INFO,
            LEGACY_SET_CHARGING_MODE,
            LEGACY_START_CHARGE,
            LEGACY_QUERY_CHARGE_STATUS,
            LEGACY_STOP_CHARGE,
            LEGACY_START_REMOTE_UPGRADE,
            LEGACY_UPLOAD_UPGRADE_PACKAGE,
            LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE
        )
    }
}
