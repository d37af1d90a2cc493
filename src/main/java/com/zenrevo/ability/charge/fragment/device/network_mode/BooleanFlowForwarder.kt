/*
 * Wraps a Boolean flow so that each collection hands its downstream collector to a
 * SecondDialogFlowCollector before subscribing to the source.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowForwarder(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SecondDialogFlowCollector(collector))
    }
}
