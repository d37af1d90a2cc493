/*
 * A suspend function written as an explicit continuation-taking function: true shows the
 * fragment's loading dialog, false dismisses it. It returns Unit directly and never suspends.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlin.coroutines.Continuation

class SubscribeVmSuspend(
    private val fragment: NetworkModeFragment,
) : Function2<Boolean, Continuation<Unit>, Any?> {
    public override operator fun invoke(
        loading: Boolean,
        c: Continuation<Unit>,
    ): Any? {
        if (loading) {
            this.fragment.showLoadingDialog()
        } else {
            this.fragment.dismissLoadingDialog()
        }
        return Unit
    }
}
