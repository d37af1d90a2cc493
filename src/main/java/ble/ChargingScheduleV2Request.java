/*
 * Immutable value object for a version-two schedule request, holding a ConfigAction and a list of
 * CDBleChargingScheduleV2, with no port. Both fields are checked non-null at construction, so
 * equals, hashCode and toString need no null handling. The list is stored by reference, so later
 * changes by the caller affect equality and the hash.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChargingScheduleV2Request {
    private final ConfigAction operationType;
    private final List<CDBleChargingScheduleV2> schedules;

    public ChargingScheduleV2Request(ConfigAction configAction, List<CDBleChargingScheduleV2> list) {
        // Throws and names the parameter on null, so every instance has both fields set.
        Intrinsics.checkNotNullParameter(configAction, "operationType");
        Intrinsics.checkNotNullParameter(list, "schedules");
        this.operationType = configAction;
        this.schedules = list;
    }

    public final ConfigAction getOperationType() {
        return this.operationType;
    }

    public final List<CDBleChargingScheduleV2> getSchedules() {
        return this.schedules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChargingScheduleV2Request)) {
            return false;
        }
        ChargingScheduleV2Request chargingScheduleV2Request = (ChargingScheduleV2Request)object;
        // Enum constants are singletons, so comparing references is enough.
        if (this.operationType != chargingScheduleV2Request.operationType) {
            return false;
        }
        // Order-sensitive List.equals: the same schedules in a different order make the requests
        // unequal.
        return Intrinsics.areEqual(this.schedules, chargingScheduleV2Request.schedules);
    }

    @Override
    public int hashCode() {
        // With an empty list (hash 1), this gives typeHash*31 + 1, so two requests that differ
        // only in type hash differently.
        return this.operationType.hashCode() * 31 + this.schedules.hashCode();
    }

    @Override
    public String toString() {
        ConfigAction configAction = this.operationType;
        List<CDBleChargingScheduleV2> list = this.schedules;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChargingScheduleV2Request(operationType=");
        stringBuilder.append((Object)configAction);
        stringBuilder.append(", schedules=");
        stringBuilder.append(list);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
