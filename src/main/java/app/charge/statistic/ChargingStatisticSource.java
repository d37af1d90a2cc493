package app.charge.statistic;

import O5.n_2;

import U5.e_2;

import com.zenrevo.ability.charge.data.model.AbbChargingStatisticData;
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTable;
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilter;

/**
 * Returns data-layer models wrapped in n_2 rather than raw HTTP responses.
 */
public interface ChargingStatisticSource {
    Object fetchStatisticData(e_2<? super n_2<AbbChargingStatisticData>> continuation);

    /**
     * Takes one filter object instead of separate timeFrame and orderBy arguments.
     */
    Object fetchStatisticTable(AbbChargingStatisticTableFilter abbChargingStatisticTableFilter, e_2<? super n_2<AbbChargingStatisticTable>> continuation);
}
