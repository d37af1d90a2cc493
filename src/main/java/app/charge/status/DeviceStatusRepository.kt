package app.charge.status

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.data.model.AbbDeviceTryState
import kotlinx.coroutines.flow.Flow

/**
 * The live state of the charger being shown: its Bluetooth link, its network, each port's state
 * with its details, and the start or stop the user asked for that the charger has not shown yet
 * (the try state). Each value carries the device it belongs to. The status is read over HTTP and,
 * when the charger has no network but a Bluetooth link, over Bluetooth.
 */
interface DeviceStatusRepository {
    /** (device number, link state) of the last Bluetooth connect; null before any. */
    fun observeBleConnectionState(): Flow<Pair<String, AbbDeviceBleConnectionState>?>

    /** The network state of the last status read; null before any. */
    fun observeNetState(): Flow<Result<Pair<AbbDevice, AbbDeviceNetState>>?>

    /** The ports of the last status read, keyed by port number ("1"); null before any. */
    fun observePortStateInfo(): Flow<Result<Pair<AbbDevice, PortStates>>?>

    /** (device, TRY_CHARGE or TRY_FINISH) while a try state is pending; null otherwise. */
    fun observePortState(): Flow<Pair<AbbDevice, AbbDevicePortState>?>

    /** (device, TRY_CHARGE or TRY_FINISH) when the charger did not show a try state in time. */
    fun observeTryStateTimeout(): Flow<Pair<AbbDevice, AbbDevicePortState>?>

    /** Reads the device's status now and publishes it to the flows above. */
    suspend fun refreshStatus(device: AbbDevice): Result<Pair<AbbDevice, PortStates>>

    /** Shows the try state at once, before the charger answers. */
    fun updateTryState(device: AbbDevice, tryState: AbbDeviceTryState)

    /**
     * Waits until the charger shows the try state's outcome, at most getRefreshDelay; if it does
     * not, publishes a timeout. Either way the try state ends. Cancel it to end it early.
     */
    suspend fun saveTryState(device: AbbDevice, tryState: AbbDeviceTryState)

    /** Ends the device's try state and its timeout event. */
    suspend fun resetTryState(device: AbbDevice)

    /** The server's record of one charge order, with its chart; null when it cannot be read. */
    suspend fun getChargeData(orderNumber: String): AbbDevicePortStateInfo.ChargeData?

    /** How long the charger may take to show a start or stop, in milliseconds. */
    suspend fun getRefreshDelay(device: AbbDevice): Long
}

/** Port number -> (state, details or null). */
typealias PortStates = Map<String, Pair<AbbDevicePortState, AbbDevicePortStateInfo?>>
