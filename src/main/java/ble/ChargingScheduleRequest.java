/*
 * Immutable value object for a charging-schedule request, holding an operation type, a list of
 * schedules and a port number. The constructor rejects a null type or list, so equals, hashCode
 * and toString can use both fields without null handling. The list is stored by reference, so if
 * the caller later changes it, equality and the hash change too. All three methods handle the
 * fields in the same order: type, schedules, port.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChargingScheduleRequest {
    private final RequestAction operationType;
    private final List<CDBleChargingSchedule> schedules;
    private final int port;

    public ChargingScheduleRequest(RequestAction operationType, List<CDBleChargingSchedule> list, int port) {
        // checkNotNullParameter throws and names the parameter when the value is null, so no
        // instance ever holds a null type or list.
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(list, "schedules");
        this.operationType = operationType;
        this.schedules = list;
        this.port = port;
    }

    public final RequestAction getOperationType() {
        return this.operationType;
    }

    public final int getPort() {
        return this.port;
    }

    public final List<CDBleChargingSchedule> getSchedules() {
        return this.schedules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChargingScheduleRequest)) {
            return false;
        }
        ChargingScheduleRequest chargingScheduleRequest = (ChargingScheduleRequest)object;
        // Enum constants are singletons, so comparing references is enough.
        if (this.operationType != chargingScheduleRequest.operationType) {
            return false;
        }
        // areEqual delegates to List.equals, so the lists match only when they hold equal elements
        // in the same order.
        if (!Intrinsics.areEqual(this.schedules, chargingScheduleRequest.schedules)) {
            return false;
        }
        return this.port == chargingScheduleRequest.port;
    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31. For example, with a type hash of 1, an empty
        // list (hash 1) and port 2, the result is (1*31+1)*31+2 = 994.
        return (this.operationType.hashCode() * 31 + this.schedules.hashCode()) * 31 + Integer.hashCode(this.port);
    }

    @Override
    public String toString() {
        RequestAction requestAction = this.operationType;
        List<CDBleChargingSchedule> list = this.schedules;
        int port = this.port;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChargingScheduleRequest(operationType=");
        stringBuilder.append(requestAction);
        stringBuilder.append(", schedules=");
        stringBuilder.append(list);
        stringBuilder.append(", port=");
        stringBuilder.append(port);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
