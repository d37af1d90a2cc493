package com.zenrevo.ability.charge.fragment.device.charge

/** The screen a charge status or finish page was opened from, so that back returns there. */
enum class DeviceChargeDestination {
    HOME,
    HISTORY,
}
