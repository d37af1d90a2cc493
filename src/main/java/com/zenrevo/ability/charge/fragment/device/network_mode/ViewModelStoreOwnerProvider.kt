/*
 * Turns an untyped producer into a source of ViewModelStoreOwner by calling it on each invocation
 * and casting the result.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val producer: Function0<*>,
) : Function0<ViewModelStoreOwner> {
    /**
     * 通配符类型转目标类型，在目标类型与泛型类型不一致的时候可能会发生异常
     */
    public override operator fun invoke(): ViewModelStoreOwner {
        return producer.invoke() as ViewModelStoreOwner
    }
}
