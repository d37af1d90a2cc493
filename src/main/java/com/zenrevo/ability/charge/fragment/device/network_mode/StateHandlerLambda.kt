/*
 * Forwards each emitted NetworkType to the fragment's applyNetworkMode, with no filtering or
 * transformation.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.NetworkType

internal class StateHandlerLambda(
    private val fragment: NetworkModeFragment,
) : suspend (NetworkType) -> Unit {
    override suspend fun invoke(networkMode: NetworkType) {
        fragment.applyNetworkMode(networkMode)
    }
}
