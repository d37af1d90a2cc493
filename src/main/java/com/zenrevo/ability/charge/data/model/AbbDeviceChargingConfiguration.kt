/*
 * Holds a device's charging settings: free vending plus three schedule formats (legacy, plain list
 * and V2 list), each null when absent. The sealed Entity type lets each setting be handled on its
 * own as one of these cases.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceChargingConfiguration(
    val freeVending: Entity.FreeVending? = null,
    val chargingSchedulesLegacy: Entity.ChargingSchedulesLegacy? = null,
    val chargingSchedules: Entity.ChargingSchedules? = null,
    val chargingSchedulesV2: Entity.ChargingSchedulesV2? = null
) {
    sealed class Entity {
        data class FreeVending(
            val enabled: Boolean = false
        ) : Entity()

        data class ChargingSchedules(
            val schedules: List<AbbChargingSchedule> = emptyList()
        ) : Entity()

        data class ChargingSchedulesV2(
            val schedules: List<AbbChargingScheduleV2> = emptyList()
        ) : Entity()

        /**
         * Defaults to a single legacy schedule with DISABLE status and a null second argument.
         */
        data class ChargingSchedulesLegacy(
            val schedule: AbbChargingScheduleLegacy =
                AbbChargingScheduleLegacy(AbbChargingScheduleLegacy.Status.DISABLE, null)
        ) : Entity()
    }
}
