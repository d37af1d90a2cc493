/*
 * Turns free vending on or off for a device over Bluetooth or HTTP. It follows the same AUTO rule
 * as the legacy schedule path: HTTP goes first when checkDeviceConnected is true, and Bluetooth is
 * used otherwise or after an HTTP failure. The Bluetooth path reads the DIP switch configuration
 * and then writes it back, so it needs two calls in that order.
 */
package app.charge.configuration

import app.ble.BleSdkService
import ble.QueryDipSwitchConfigurationResponse
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import app.charge.exception.ApiException

internal suspend fun DeviceChargingConfigurationRepositoryImpl.configureFreeVendingBody(
    transportMode: ChargingScheduleService.TransportMode,
    device: AbbDevice,
    entity: FreeVending,
): Result<Any> {
    return when (transportMode) {
        ChargingScheduleService.TransportMode.AUTO -> {
            if (!checkDeviceConnected(device)) {
                configureFreeVendingViaBluetooth(device, entity)
            } else {
                val httpResult = configureFreeVendingViaHttp(device, entity)
                if (httpResult.isSuccess) {
                    httpResult
                } else {
                    configureFreeVendingViaBluetooth(device, entity)
                }
            }
        }

        ChargingScheduleService.TransportMode.BLE -> configureFreeVendingViaBluetooth(
            device,
            entity
        )

        ChargingScheduleService.TransportMode.HTTP -> configureFreeVendingViaHttp(device, entity)
    }
}

/**
 * The query must come before the write because configureDipSwitchConfiguration takes all four
 * flags at once. Only the free charging flag comes from entity, and the other three are copied
 * from the device so they keep their current values.
 */
private suspend fun DeviceChargingConfigurationRepositoryImpl.configureFreeVendingViaBluetooth(
    device: AbbDevice,
    entity: FreeVending,
): Result<Any> {
    // 1、查询设备的配置信息
    val queryDipSwitchConfiguration =
        BleSdkService.toResult<QueryDipSwitchConfigurationResponse> {
            localDataSource.queryDipSwitchConfiguration(device.deviceNumber)
        }

    // A failed query ends the method here and its failure is returned, so no write is attempted.
    if (queryDipSwitchConfiguration.isFailure) {
        return queryDipSwitchConfiguration
    }

    val data = queryDipSwitchConfiguration.getOrNull()

    // If the query succeeds but gives no data, each copied flag falls back to false.
    val enableDefaultServer = data?.isEnableDefaultServer() ?: false
    val enableThirdPartyRfidCard = data?.isEnableThirdPartyRfidCard() ?: false
    val enableFreeCharging = entity.enabled
    val enableChargingSchedule = data?.isEnableChargingSchedule() ?: false

    // 2、设置设备的配置信息
    return BleSdkService.toResult {
        localDataSource.configureDipSwitchConfiguration(
            device.deviceNumber,
            enableDefaultServer,
            enableThirdPartyRfidCard,
            enableFreeCharging,
            enableChargingSchedule,
        )
    }
}

private suspend fun DeviceChargingConfigurationRepositoryImpl.configureFreeVendingViaHttp(
    device: AbbDevice,
    entity: FreeVending,
): Result<Any> {
    return remoteDataSource.configureChargingConfiguration(
        device.deviceNumber,
        entity.enabled
    ).run {
        // This uses the same mapping as the schedule HTTP path, and success carries no data from
        // the response.
        when (this) {
            is AbbApiResponse.BizError -> Result.failure(ApiException(this.code, this.msg ?: ""))
            is AbbApiResponse.ExceptionResponse -> Result.failure(this.throwable)
            is AbbApiResponse.Success -> Result.success(Any())
        }
    }
}
