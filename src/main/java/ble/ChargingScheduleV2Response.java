/*
 * Immutable value object for a version-two schedule reply, holding a ConfigAction, a SUCCESS or
 * FAILED result, a schedule list and a boxed port. No field is checked at construction, so any may
 * be null, and equals, hashCode and toString each handle null. Only the schedules have a getter.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChargingScheduleV2Response {
    private final ConfigAction operationType;
    private final ChargingScheduleV2Result operationResult;
    private final List<CDBleChargingScheduleV2> schedules;
    private final Integer port;

    public ChargingScheduleV2Response(ConfigAction configAction, ChargingScheduleV2Result chargingScheduleV2Result, List<CDBleChargingScheduleV2> list, Integer port) {
        // There are no null checks, so the methods below must keep handling null for every field.
        this.operationType = configAction;
        this.operationResult = chargingScheduleV2Result;
        this.schedules = list;
        this.port = port;
    }

    public final List<CDBleChargingScheduleV2> getSchedules() {
        return this.schedules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChargingScheduleV2Response)) {
            return false;
        }
        ChargingScheduleV2Response chargingScheduleV2Response = (ChargingScheduleV2Response)object;
        // Comparing by reference works for the enum constants and also counts two nulls as equal.
        if (this.operationType != chargingScheduleV2Response.operationType) {
            return false;
        }
        if (this.operationResult != chargingScheduleV2Response.operationResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.schedules, chargingScheduleV2Response.schedules)) {
            return false;
        }
        // Ports are compared by value, not by Integer identity, and null matches only null.
        return Intrinsics.areEqual(this.port, chargingScheduleV2Response.port);
    }

    @Override
    public int hashCode() {
        ConfigAction configAction = this.operationType;
        int portHash = 0;
        // A null field contributes 0, so an all-null reply hashes to 0.
        int typeHash = (configAction == null ? 0 : configAction.hashCode()) * 31;
        ChargingScheduleV2Result chargingScheduleV2Result = this.operationResult;
        List<CDBleChargingScheduleV2> list = this.schedules;
        // Type, result and list are combined with multiplier 31. The last *31 shifts them before
        // the port is added.
        int partialHash = ((typeHash + (chargingScheduleV2Result == null ? 0 : chargingScheduleV2Result.hashCode())) * 31 + (list == null ? 0 : list.hashCode())) * 31;
        Integer port = this.port;
        if (port != null) {
            portHash = port.hashCode();
        }
        // For example, an all-null reply except port 5 gives 0 + 5 = 5.
        return partialHash + portHash;
    }

    @Override
    public String toString() {
        ConfigAction configAction = this.operationType;
        ChargingScheduleV2Result chargingScheduleV2Result = this.operationResult;
        List<CDBleChargingScheduleV2> list = this.schedules;
        Integer port = this.port;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChargingScheduleV2Response(operationType=");
        // The Object overload of append prints a null field as the text null.
        stringBuilder.append((Object)configAction);
        stringBuilder.append(", operationResult=");
        stringBuilder.append((Object)chargingScheduleV2Result);
        stringBuilder.append(", schedules=");
        stringBuilder.append(list);
        stringBuilder.append(", port=");
        stringBuilder.append(port);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The two possible outcomes a version-two reply can carry.
     */
    public enum ChargingScheduleV2Result {
        SUCCESS,
        FAILED;

        /**
         * Kotlin's EnumEntries list over values(), built once at class load.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
