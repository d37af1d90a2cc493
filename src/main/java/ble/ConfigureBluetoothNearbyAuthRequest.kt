/*
 * Carries a nearby-auth change made of an action plus optional current and replacement IDs.
 */
package ble

data class ConfigureBluetoothNearbyAuthRequest(
    val type: NearbyAuthAction,
    val id: ByteArray?,
    val newId: ByteArray?
) {
    /**
     * Compares the ID arrays by content instead of by reference. Two nulls count as equal, and
     * null against non-null counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ConfigureBluetoothNearbyAuthRequest

        if (type != other.type) return false
        if (id != null) {
            if (other.id == null) return false
            if (!id.contentEquals(other.id)) return false
        } else if (other.id != null) return false
        if (newId != null) {
            if (other.newId == null) return false
            if (!newId.contentEquals(other.newId)) return false
        } else if (other.newId != null) return false
        return true
    }

    /**
     * Hashes the arrays by content so that it agrees with equals; a null array adds 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (id?.contentHashCode() ?: 0)
        result = 31 * result + (newId?.contentHashCode() ?: 0)
        return result
    }

    enum class NearbyAuthAction {
        ADD,
        DELETE,
        DELETE_ALL,
        CHANGE_ID
    }
}
