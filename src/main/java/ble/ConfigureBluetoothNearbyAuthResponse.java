/*
 * Immutable reply that wraps a single SUCCESS or FAILED result for the Bluetooth nearby-auth
 * configuration. The result may be null, since the constructor does not check it, and each method
 * handles that case. The class declares no getter, so the result shows up only through equals,
 * hashCode and toString.
 */
package ble;

public final class ConfigureBluetoothNearbyAuthResponse {
    private final ConfigureBluetoothNearbyAuthResult result;

    public ConfigureBluetoothNearbyAuthResponse(ConfigureBluetoothNearbyAuthResult configureBluetoothNearbyAuthResult) {
        this.result = configureBluetoothNearbyAuthResult;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConfigureBluetoothNearbyAuthResponse)) {
            return false;
        }
        ConfigureBluetoothNearbyAuthResponse configureBluetoothNearbyAuthResponse = (ConfigureBluetoothNearbyAuthResponse)object;
        // Enum constants are compared by reference; two replies with null results are equal.
        return this.result == configureBluetoothNearbyAuthResponse.result;
    }

    @Override
    public int hashCode() {
        ConfigureBluetoothNearbyAuthResult configureBluetoothNearbyAuthResult = this.result;
        // A null result hashes to 0; otherwise the enum's own hash is used.
        return configureBluetoothNearbyAuthResult == null ? 0 : configureBluetoothNearbyAuthResult.hashCode();
    }

    @Override
    public String toString() {
        ConfigureBluetoothNearbyAuthResult configureBluetoothNearbyAuthResult = this.result;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConfigureBluetoothNearbyAuthResponse(result=");
        // The Object overload of append prints a null result as the text null.
        stringBuilder.append((Object)configureBluetoothNearbyAuthResult);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public enum ConfigureBluetoothNearbyAuthResult {
        SUCCESS,
        FAILED;

        /**
         * Kotlin's EnumEntries list over values(), built once at class load.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
