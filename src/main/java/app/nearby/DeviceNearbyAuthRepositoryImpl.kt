/*
 * Wraps a nearby-auth data source behind the NearbyAuthApi interface and runs each suspend call on
 * the injected IO dispatcher. authenticate turns server responses into Kotlin Result values. The
 * configuration calls each build a ConfigureBluetoothNearbyAuthRequest with an action of
 * CHANGE_ID, ADD, DELETE or DELETE_ALL, and return the data source's status unchanged.
 * readDeviceInfo queries the device and parses each id record into an info entry; if any step
 * fails, it returns a failure status with an empty record. The three Boolean? methods pass data
 * source flags straight through and may return null.
 */
package app.nearby

import ble.ConfigureBluetoothNearbyAuthRequest
import ble.QueryConfigurationResponse
import app.charge.exception.ApiException
import app.util.Logger
import android.content.Context
import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuth
import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuthInfo
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus

class DeviceNearbyAuthRepositoryImpl(
    private val context: Context,
    private val deviceNearbyAuthDataSource: DeviceNearbyAuthDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : NearbyAuthApi {

    override suspend fun authenticate(bond: String, verify: Boolean): Result<Unit> =
        withContext(ioDispatcher) {
            val result = deviceNearbyAuthDataSource.updateNearbyAuthUnboundedStatus(bond, verify)
            // A BizError with a null msg becomes an ApiException with an empty message; only
            // Success maps to a success result.
            when (result) {
                is AbbApiResponse.ExceptionResponse -> Result.failure(result.throwable)
                is AbbApiResponse.BizError -> Result.failure(ApiException(result.code, result.msg ?: ""))
                is AbbApiResponse.Success -> Result.success(Unit)
            }
        }

    /**
     * Returns the data source's paired flag unchanged, including null.
     */
    override fun isSupported(): Boolean? {
        return deviceNearbyAuthDataSource.isNearbyAuthPaired()
    }

    override suspend fun exchangeKeys(id: ByteArray, newId: ByteArray): NearbyAuthStatus =
        withContext(ioDispatcher) {
            // Both ids must be exactly 40 bytes. A wrong length throws out of withContext before
            // any request is built, so nothing is sent to the device.
            if (id.size != 40) throw Exception("id length error ${id.size}")
            if (newId.size != 40) throw Exception("newId length error ${newId.size}")
            val request = ConfigureBluetoothNearbyAuthRequest(
                ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.CHANGE_ID, id, newId
            )
            deviceNearbyAuthDataSource.configureNearbyAuth(request)
        }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun readDeviceInfo(): Pair<NearbyAuthStatus, AbbDeviceNearbyAuth> {
        return withContext(ioDispatcher) {
            val (queryStatus, queryResponse) = deviceNearbyAuthDataSource.queryNearbyAuth()
            // A non-SUCCESS query status is passed back as is, while every later failure is
            // reported as FAILED; all of them come with a record of zero capacity and no entries.
            if (queryStatus != NearbyAuthStatus.SUCCESS) return@withContext queryStatus to AbbDeviceNearbyAuth(
                0,
                emptyList()
            )
            val response = queryResponse
                ?: return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(
                    0,
                    emptyList()
                )
            val code = response.queryResult
            Logger.info("queryNearbyAuth queryResult: $code")
            if (code != QueryConfigurationResponse.ResultCode.SUCCESS) return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(
                0,
                emptyList()
            )
            val ids = response.ids
                ?: return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(0, emptyList())
            val currentIdSeq = response.currentIdSeq
                ?: return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(0, emptyList())
            val idMaxCount = response.idMaxCount
                ?: return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(0, emptyList())
            // A zero idMaxCount counts as failure even when ids were returned.
            if (idMaxCount == 0) {
                Logger.info("queryNearbyAuth idMaxCount 0")
                return@withContext NearbyAuthStatus.FAILED to AbbDeviceNearbyAuth(0, emptyList())
            }
            // The current flag uses each id's original list index. With currentIdSeq 2, only the
            // third id is marked current, even if an earlier id is dropped below.
            val devices = ids.mapIndexed { index, id ->
                val isCurrent = index == currentIdSeq
                when {
                    // Ids shorter than 40 bytes map to null and are removed by filterNotNull. Only
                    // the first 36 bytes (1 + 20 + 4 + 11) are read, so any bytes after them are
                    // ignored.
                    id.size < 40 -> {
                        Logger.info("queryNearbyAuth id length not supported: ${id.toHexString()}")
                        return@mapIndexed null
                    }

                    else -> {
                        // Layout: version byte, 20-byte name, little-endian time, 11-byte pin
                        val byteBuffer = ByteBuffer.wrap(id)
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val version = byteBuffer.get().toUByte()
                        // An id with any other version byte is kept but flagged as unparsed, with
                        // an empty name and pin and a time of zero, so callers still see it in the
                        // list.
                        if (version != 1.toUByte()) {
                            Logger.info("queryNearbyAuth version not supported: $version id: ${id.toHexString()}")
                            return@mapIndexed AbbDeviceNearbyAuthInfo(
                                false, version, id, "", 0u, "", isCurrent
                            )
                        }
                        val uuid = ByteArray(20)
                        byteBuffer.get(uuid)
                        // String(ByteArray) decodes with the platform default charset, and any
                        // zero padding bytes stay in the resulting text.
                        val name = String(uuid)
                        // Reads 4 bytes little-endian as set above; for example, bytes 01 00 00 00
                        // give a time of 1.
                        val time = byteBuffer.int.toUInt()
                        val pin = ByteArray(11)
                        byteBuffer.get(pin)
                        val pinCode = String(pin)
                        return@mapIndexed AbbDeviceNearbyAuthInfo(
                            true, version, id, name, time, pinCode, isCurrent
                        )
                    }
                }
            }.filterNotNull()
            // idMaxCount is the capacity the device reported, separate from how many entries
            // survived parsing.
            return@withContext NearbyAuthStatus.SUCCESS to AbbDeviceNearbyAuth(
                idMaxCount, devices.toList()
            )

        }
    }

    /**
     * Sends an ADD action carrying the id with no second id and returns the data source status as
     * is.
     */
    override suspend fun sendCommand(id: ByteArray): NearbyAuthStatus =
        withContext(ioDispatcher) {
            val request = ConfigureBluetoothNearbyAuthRequest(
                ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.ADD, id, null
            )
            deviceNearbyAuthDataSource.configureNearbyAuth(request)
        }

    /**
     * Returns the data source's supported flag unchanged, including null.
     */
    override fun isConnected(): Boolean? {
        return deviceNearbyAuthDataSource.isNearbyAuthSupported()
    }

    /**
     * Returns the data source's ready flag unchanged, including null.
     */
    override fun isBonded(): Boolean? {
        return deviceNearbyAuthDataSource.isNearbyAuthReady()
    }

    /**
     * Issues a DELETE_ALL action with both ids null and returns the data source status.
     */
    override suspend fun readStatus(): NearbyAuthStatus = withContext(ioDispatcher) {
        val request = ConfigureBluetoothNearbyAuthRequest(
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.DELETE_ALL, null, null
        )
        deviceNearbyAuthDataSource.configureNearbyAuth(request)
    }

    override suspend fun writeConfig(id: ByteArray): NearbyAuthStatus = withContext(ioDispatcher) {
        // Requires a 40-byte id, then sends a DELETE action for it with no second id.
        if (id.size != 40) throw Exception(
            "id length error ${id.size}"
        )
        val request = ConfigureBluetoothNearbyAuthRequest(
            ConfigureBluetoothNearbyAuthRequest.NearbyAuthAction.DELETE, id, null
        )
        deviceNearbyAuthDataSource.configureNearbyAuth(request)
    }
}
