/*
 * Declares the two charging-statistic lookups as continuation-based calls whose outcome is wrapped
 * in a Kotlin Result, holding either the value or a failure.
 */
package app.charge.statistic;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import com.zenrevo.ability.charge.data.model.AbbChargingStatisticData;
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTable;
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilter;

public interface ChargingStatisticSource {
    Object fetchStatisticData(Continuation<? super Result<AbbChargingStatisticData>> continuation);

    /**
     * Takes one filter object for the table query, unlike the repository's separate time frame and
     * order field.
     */
    Object fetchStatisticTable(AbbChargingStatisticTableFilter abbChargingStatisticTableFilter, Continuation<? super Result<AbbChargingStatisticTable>> continuation);
}
