/*
 * Immutable request that carries a Wi-Fi network name and password. Both are checked non-null at
 * construction, so equals and hashCode can call String methods on them directly.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigureWifiRequest {
    private final String ssid;
    private final String password;

    public ConfigureWifiRequest(String ssid, String password) {
        // checkNotNullParameter throws and names the parameter on null, so neither field can be
        // null later.
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        this.ssid = ssid;
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSsid() {
        return this.ssid;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConfigureWifiRequest)) {
            return false;
        }
        ConfigureWifiRequest configureWifiRequest = (ConfigureWifiRequest)object;
        // String.equals is case-sensitive, so names that differ only in letter case are unequal.
        if (!Intrinsics.areEqual(this.ssid, configureWifiRequest.ssid)) {
            return false;
        }
        return Intrinsics.areEqual(this.password, configureWifiRequest.password);
    }

    @Override
    public int hashCode() {
        // The ssid hash is weighted by 31 before the password hash is added. For example, ssid "a"
        // (97) and password "b" (98) give 97*31+98 = 3105.
        return this.ssid.hashCode() * 31 + this.password.hashCode();
    }

    @Override
    public String toString() {
        String ssid = this.ssid;
        String password = this.password;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConfigureWifiRequest(ssid=");
        stringBuilder.append(ssid);
        stringBuilder.append(", password=");
        stringBuilder.append(password);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
