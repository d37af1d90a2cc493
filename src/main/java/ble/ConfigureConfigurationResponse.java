/*
 * Immutable reply to a configuration request, holding the AuthType it concerns and a SUCCESS or
 * FAILED result. Neither field is checked at construction, so both may be null, and equals,
 * hashCode and toString handle that. Only the result has a getter.
 */
package ble;

public final class ConfigureConfigurationResponse {
    private final AuthType type;
    private final ConfigureConfigurationResult result;

    public ConfigureConfigurationResponse(AuthType authType, ConfigureConfigurationResult configureConfigurationResult) {
        this.type = authType;
        this.result = configureConfigurationResult;
    }

    public final ConfigureConfigurationResult getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConfigureConfigurationResponse)) {
            return false;
        }
        ConfigureConfigurationResponse configureConfigurationResponse = (ConfigureConfigurationResponse)object;
        // Both fields are enums, so comparing references is enough, and two nulls count as equal.
        if (this.type != configureConfigurationResponse.type) {
            return false;
        }
        return this.result == configureConfigurationResponse.result;
    }

    @Override
    public int hashCode() {
        AuthType authType = this.type;
        int resultHash = 0;
        // A null type contributes 0 before the multiply, so the hash of a reply with a null type
        // comes from the result alone.
        int typeHash = (authType == null ? 0 : authType.hashCode()) * 31;
        ConfigureConfigurationResult configureConfigurationResult = this.result;
        // A null result adds nothing. For example, with both fields null the hash is 0*31 + 0 = 0.
        if (configureConfigurationResult != null) {
            resultHash = configureConfigurationResult.hashCode();
        }
        return typeHash + resultHash;
    }

    @Override
    public String toString() {
        AuthType authType = this.type;
        ConfigureConfigurationResult configureConfigurationResult = this.result;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConfigureConfigurationResponse(type=");
        stringBuilder.append((Object)authType);
        stringBuilder.append(", result=");
        // The Object overload of append prints either field as null when it is missing.
        stringBuilder.append((Object)configureConfigurationResult);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public enum ConfigureConfigurationResult {
        SUCCESS,
        FAILED;

        /**
         * Kotlin's EnumEntries list over values(), built once at class load.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
