/*
 * Returns the same fragment it was built with on every call.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override operator fun invoke(): Fragment {
        return fragment
    }
}
