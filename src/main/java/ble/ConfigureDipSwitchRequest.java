/*
 * Immutable request that sets four on-off switches: default server, third-party RFID cards, free
 * vending and charging schedule. All fields are primitive booleans, so no null cases arise and the
 * constructor needs no checks. equals, hashCode and toString all handle the switches in the same
 * fixed order. Each switch has a getter.
 */
package ble;

public final class ConfigureDipSwitchRequest {
    private final boolean enableDefaultServer;
    private final boolean enableThirdPartyRfidCard;
    private final boolean enableFreeVending;
    private final boolean enableChargingSchedule;

    public ConfigureDipSwitchRequest(boolean enableDefaultServer, boolean enableThirdPartyRfidCard, boolean enableFreeVending, boolean enableChargingSchedule) {
        this.enableDefaultServer = enableDefaultServer;
        this.enableThirdPartyRfidCard = enableThirdPartyRfidCard;
        this.enableFreeVending = enableFreeVending;
        this.enableChargingSchedule = enableChargingSchedule;
    }

    public final boolean getEnableChargingSchedule() {
        return this.enableChargingSchedule;
    }

    public final boolean getEnableDefaultServer() {
        return this.enableDefaultServer;
    }

    public final boolean getEnableFreeVending() {
        return this.enableFreeVending;
    }

    public final boolean getEnableThirdPartyRfidCard() {
        return this.enableThirdPartyRfidCard;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConfigureDipSwitchRequest)) {
            return false;
        }
        ConfigureDipSwitchRequest configureDipSwitchRequest = (ConfigureDipSwitchRequest)object;
        // Switches are compared in declaration order, and the first difference ends the check.
        if (this.enableDefaultServer != configureDipSwitchRequest.enableDefaultServer) {
            return false;
        }
        if (this.enableThirdPartyRfidCard != configureDipSwitchRequest.enableThirdPartyRfidCard) {
            return false;
        }
        if (this.enableFreeVending != configureDipSwitchRequest.enableFreeVending) {
            return false;
        }
        return this.enableChargingSchedule == configureDipSwitchRequest.enableChargingSchedule;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and each position gets its own
        // power of 31. With all four false the hash is ((1237*31+1237)*31+1237)*31+1237 =
        // 38079808; with all four true it is 37895104. Swapping two different switches changes the
        // hash, because the positions are weighted.
        return ((Boolean.hashCode(this.enableDefaultServer) * 31 + Boolean.hashCode(this.enableThirdPartyRfidCard)) * 31 + Boolean.hashCode(this.enableFreeVending)) * 31 + Boolean.hashCode(this.enableChargingSchedule);
    }

    @Override
    public String toString() {
        boolean defaultServer = this.enableDefaultServer;
        boolean thirdPartyRfidCard = this.enableThirdPartyRfidCard;
        boolean freeVending = this.enableFreeVending;
        boolean chargingSchedule = this.enableChargingSchedule;
        StringBuilder stringBuilder = new StringBuilder();
        // Labels match the field names, so the output reads like a Kotlin data-class printout.
        stringBuilder.append("ConfigureDipSwitchRequest(enableDefaultServer=");
        stringBuilder.append(defaultServer);
        stringBuilder.append(", enableThirdPartyRfidCard=");
        stringBuilder.append(thirdPartyRfidCard);
        stringBuilder.append(", enableFreeVending=");
        stringBuilder.append(freeVending);
        stringBuilder.append(", enableChargingSchedule=");
        stringBuilder.append(chargingSchedule);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
