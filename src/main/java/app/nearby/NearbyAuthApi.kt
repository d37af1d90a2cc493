/*
 * Suspending calls for nearby authentication with a device. Authenticating by serial number yields
 * a Result, while key exchange, reads, commands and config writes each report a NearbyAuthStatus.
 */
package app.nearby

import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuth

import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus

interface NearbyAuthApi {

    suspend fun authenticate(serialNumber: String, encryptionSupported: Boolean): Result<Any>

    fun isSupported(): Boolean?

    suspend fun exchangeKeys(localId: ByteArray, remoteId: ByteArray): NearbyAuthStatus

    /**
     * The status comes paired with the device data that was read.
     */
    suspend fun readDeviceInfo(): Pair<NearbyAuthStatus, AbbDeviceNearbyAuth>

    suspend fun sendCommand(command: ByteArray): NearbyAuthStatus

    suspend fun readStatus(): NearbyAuthStatus

    fun isConnected(): Boolean?

    fun isBonded(): Boolean?

    suspend fun writeConfig(config: ByteArray): NearbyAuthStatus
}
