/*
 * Immutable value object for a charging-schedule reply, holding an operation type, a SUCCESS or
 * FAILED result, a schedule list and a boxed port. Unlike the request, any field may be null: the
 * constructor does no checks, and equals, hashCode and toString each handle null. Only the
 * schedules have a getter.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChargingScheduleResponse {
    private final RequestAction operationType;
    private final ChargingScheduleResult operationResult;
    private final List<CDBleChargingSchedule> schedules;
    private final Integer port;

    public ChargingScheduleResponse(RequestAction requestAction, ChargingScheduleResult chargingScheduleResult, List<CDBleChargingSchedule> list, Integer port) {
        // There are no null checks, so the methods below must stay null-aware for all four fields.
        this.operationType = requestAction;
        this.operationResult = chargingScheduleResult;
        this.schedules = list;
        this.port = port;
    }

    public final List<CDBleChargingSchedule> getSchedules() {
        return this.schedules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChargingScheduleResponse)) {
            return false;
        }
        ChargingScheduleResponse chargingScheduleResponse = (ChargingScheduleResponse)object;
        // Comparing by reference works for enum constants and also counts two null types as equal.
        if (this.operationType != chargingScheduleResponse.operationType) {
            return false;
        }
        if (this.operationResult != chargingScheduleResponse.operationResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.schedules, chargingScheduleResponse.schedules)) {
            return false;
        }
        // areEqual compares boxed ports by value, so two distinct Integer objects holding 8 are
        // equal, and two nulls are equal.
        return Intrinsics.areEqual(this.port, chargingScheduleResponse.port);
    }

    @Override
    public int hashCode() {
        RequestAction requestAction = this.operationType;
        int portHash = 0;
        // Each null field contributes 0, so a reply with all four fields null hashes to 0.
        int typeHash = (requestAction == null ? 0 : requestAction.hashCode()) * 31;
        ChargingScheduleResult chargingScheduleResult = this.operationResult;
        List<CDBleChargingSchedule> list = this.schedules;
        // Result and list are folded in with multiplier 31 like the type. The trailing *31 leaves
        // room for the port, which is added last without another multiply.
        int partialHash = ((typeHash + (chargingScheduleResult == null ? 0 : chargingScheduleResult.hashCode())) * 31 + (list == null ? 0 : list.hashCode())) * 31;
        Integer port = this.port;
        if (port != null) {
            portHash = port.hashCode();
        }
        return partialHash + portHash;
    }

    @Override
    public String toString() {
        RequestAction requestAction = this.operationType;
        ChargingScheduleResult chargingScheduleResult = this.operationResult;
        List<CDBleChargingSchedule> list = this.schedules;
        Integer port = this.port;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChargingScheduleResponse(operationType=");
        // The Object overload of append prints a null field as the text null instead of failing.
        stringBuilder.append((Object)requestAction);
        stringBuilder.append(", operationResult=");
        stringBuilder.append((Object)chargingScheduleResult);
        stringBuilder.append(", schedules=");
        stringBuilder.append(list);
        stringBuilder.append(", port=");
        stringBuilder.append(port);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The two possible outcomes a reply can carry.
     */
    public enum ChargingScheduleResult {
        SUCCESS,
        FAILED;

        /**
         * Kotlin's EnumEntries list over values(), built once when the enum class loads.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
