package app.charge.control

import com.zenrevo.ability.charge.data.model.AbbDevice

/** Connecting to a charger over Bluetooth, and starting or stopping a charge. */
interface DeviceControlRepository {
    /** Which way a start or stop goes: AUTO picks HTTP unless the charger has no network. */
    enum class ChargeChannel { AUTO, BLE, HTTP }

    /** Connects and verifies the charger over Bluetooth, then uploads its firmware info. */
    suspend fun connect(device: AbbDevice): Boolean

    suspend fun disconnect()

    suspend fun startCharge(device: AbbDevice, port: Int, channel: ChargeChannel = ChargeChannel.AUTO): Result<Any>

    suspend fun stopCharge(device: AbbDevice, port: Int, channel: ChargeChannel = ChargeChannel.AUTO): Result<Any>

    /** Whether Bluetooth is on. */
    fun isConnected(): Boolean
}
