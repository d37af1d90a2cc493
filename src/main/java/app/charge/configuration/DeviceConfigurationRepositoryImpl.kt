/*
 * Exposes device network queries, Wi-Fi binding and feature configuration as suspend calls,
 * running each on the injected dispatcher and delegating the transport work to
 * DeviceConfigurationDataSource. The request methods forward caller values into request objects
 * and return the data source's status unchanged. The status query converts the raw response enums
 * into the AbbDeviceNetworkStatus model. A failed query comes back as its status paired with null,
 * and so does a response missing required fields, but with FAILED.
 */
package app.charge.configuration

import ble.ConfigureWifiRequest
import ble.DeviceConfigRequest
import ble.QueryNetworkStatusResponse
import com.zenrevo.ability.charge.data.model.AbbDeviceConfigureDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceNetworkStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.util.Logger

/**
 * Holds no state of its own beyond the two constructor values, so calls share nothing and need no
 * order; each one switches to ioDispatcher first, so callers may suspend from any context.
 */
internal class DeviceConfigurationRepositoryImpl(
    private val deviceConfigurationDataSource: DeviceConfigurationDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : DeviceConfigService {
    /**
     * Returns a non-null model only when the data source reports SUCCESS and the response carries
     * both a connect result and a network mode; every other path pairs a status with null.
     */
    override suspend fun fetchNetworkStatus(): Pair<DeviceConfigurationDataSource.Status, AbbDeviceNetworkStatus?> {
        return withContext(ioDispatcher) {
            val queryNetworkStatus = deviceConfigurationDataSource.queryNetworkStatus()
            queryNetworkStatus.let { pair: Pair<DeviceConfigurationDataSource.Status, QueryNetworkStatusResponse?> ->
                val status = pair.first
                // A non-success status, such as FAILED from the data source, is passed through
                // unchanged without reading the response.
                if (status != DeviceConfigurationDataSource.Status.SUCCESS) {
                    return@let Pair(status, null)
                }
                val queryNetworkStatusResponse = pair.second
                // SUCCESS paired with a null response is downgraded to FAILED, so callers never
                // see SUCCESS with a null model.
                if (queryNetworkStatusResponse == null) {
                    Logger.log("queryNetworkStatus queryNetworkStatusResponse null")
                    return@let Pair(DeviceConfigurationDataSource.Status.FAILED, null)
                }
                // Connect result and network mode are both required; either being null makes the
                // whole result FAILED rather than a partial model.
                val connectNetworkResultRaw = queryNetworkStatusResponse.connectNetworkResult
                if (connectNetworkResultRaw == null) {
                    Logger.log("queryNetworkStatus connectNetworkResultRaw null")
                    return@let Pair(DeviceConfigurationDataSource.Status.FAILED, null)
                }
                val networkModeRaw = queryNetworkStatusResponse.networkMode
                if (networkModeRaw == null) {
                    Logger.log("queryNetworkStatus networkModeRaw null")
                    return@let Pair(DeviceConfigurationDataSource.Status.FAILED, null)
                }
                // Unlike the two fields above, resultDetails is not checked for null here; the
                // mapping below turns a null into UNKNOWN.
                val resultDetailsRaw = queryNetworkStatusResponse.resultDetails
                // This when has no else branch, so it must list every ConnectNetworkResult
                // constant; adding a constant to the response enum stops compilation until it is
                // mapped here.
                val abbDeviceNetworkConnectNetworkResult =
                    when (connectNetworkResultRaw) {
                        QueryNetworkStatusResponse.ConnectNetworkResult.SUCCESS -> {
                            AbbDeviceNetworkStatus.AbbDeviceNetworkConnectNetworkResult.SUCCESS
                        }

                        QueryNetworkStatusResponse.ConnectNetworkResult.FAILED -> {
                            AbbDeviceNetworkStatus.AbbDeviceNetworkConnectNetworkResult.FAILED
                        }
                    }

                // Also exhaustive without else: each of the eight network modes maps one-to-one
                // onto the model enum of the same name.
                val abbDeviceNetworkStatusNetworkMode = when (networkModeRaw) {
                    QueryNetworkStatusResponse.NetworkMode.NO_NETWORK -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.NO_NETWORK
                    QueryNetworkStatusResponse.NetworkMode.WIFI -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI
                    QueryNetworkStatusResponse.NetworkMode.LAN -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.LAN
                    QueryNetworkStatusResponse.NetworkMode.TWO_OR_THREE_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.TWO_OR_THREE_G
                    QueryNetworkStatusResponse.NetworkMode.FOUR_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FOUR_G
                    QueryNetworkStatusResponse.NetworkMode.FIVE_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FIVE_G
                    QueryNetworkStatusResponse.NetworkMode.SIX_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SIX_G
                    QueryNetworkStatusResponse.NetworkMode.SEVEN_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SEVEN_G
                }

                // The else branch catches both a null resultDetails and any constant not listed,
                // e.g. a response with details null yields UNKNOWN while the model is still built.
                val abbDeviceNetworkStatusResultDetails = when(resultDetailsRaw) {
                    QueryNetworkStatusResponse.ResultDetails.SUCCESS -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.SUCCESS
                    QueryNetworkStatusResponse.ResultDetails.CLIENT_ERROR -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.CLIENT_ERROR
                    QueryNetworkStatusResponse.ResultDetails.SERVER_ERROR -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.SERVER_ERROR
                    QueryNetworkStatusResponse.ResultDetails.NO_WIFI_MODEL -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.NO_WIFI_MODEL
                    QueryNetworkStatusResponse.ResultDetails.WIFI_MODEL_NOT_SUPPORTED -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.WIFI_MODEL_NOT_SUPPORTED
                    QueryNetworkStatusResponse.ResultDetails.WIFI_HARDWARE_NOT_ENABLE -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.WIFI_HARDWARE_NOT_ENABLE
                    QueryNetworkStatusResponse.ResultDetails.SSID_UNAVAILABLE -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.SSID_UNAVAILABLE
                    QueryNetworkStatusResponse.ResultDetails.PASSWORD_UNAVAILABLE -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.PASSWORD_UNAVAILABLE
                    QueryNetworkStatusResponse.ResultDetails.DHCP_FAILED -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.DHCP_FAILED
                    QueryNetworkStatusResponse.ResultDetails.SET_IP_ADDRESS_FAILED -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.SET_IP_ADDRESS_FAILED
                    QueryNetworkStatusResponse.ResultDetails.UNKNOWN_WIFI_ERROR -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.UNKNOWN_WIFI_ERROR
                    else -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusResultDetails.UNKNOWN
                }

                val abbDeviceNetworkStatus =
                    AbbDeviceNetworkStatus(
                        abbDeviceNetworkConnectNetworkResult,
                        abbDeviceNetworkStatusNetworkMode,
                        abbDeviceNetworkStatusResultDetails,
                    )
                // The only path reaching this line has status equal to SUCCESS, so the returned
                // pair is always SUCCESS with a non-null model.
                Pair(status, abbDeviceNetworkStatus)
            }
        }
    }

    /**
     * Wraps ssid and password in a ConfigureWifiRequest and hands it, with the timeout as given,
     * to the data source; its status is returned as is, with no mapping or validation here.
     */
    override suspend fun bindDevice(
        timeout: Long,
        ssid: String,
        password: String
    ): DeviceConfigurationDataSource.Status {
        return withContext(ioDispatcher) {
            deviceConfigurationDataSource.configureWifiWithTimeout(
                timeout,
                ConfigureWifiRequest(
                    ssid,
                    password,
                )
            )
        }
    }

    /**
     * Copies the six enable flags one by one from the model into DeviceConfigRequest; a new flag
     * on the model is not sent until it is added here too.
     */
    override suspend fun configureDevice(device: AbbDeviceConfigureDevice): DeviceConfigurationDataSource.Status {
        return withContext(ioDispatcher) {
            deviceConfigurationDataSource.configureDevice(
                DeviceConfigRequest(
                    enable4G =  device.enable4G,
                    enableWifi = device.enableWifi,
                    enableNFC = device.enableNFC,
                    enableLAN = device.enableLAN,
                    enableFaultLight = device.enableFaultLight,
                    enableLoopSelfCheck = device.enableLoopSelfCheck,
                )
            )
        }
    }
}
