/*
 * Inflates FragmentNetworkModeBinding in the form of a Function3. It passes the inflater, the
 * nullable parent and the attach flag straight to the generated inflate method. Being an object
 * with no fields, it holds no state between calls.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import com.zenrevo.ability.charge.databinding.FragmentNetworkModeBinding
import android.view.LayoutInflater
import android.view.ViewGroup

internal object NetworkModeFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentNetworkModeBinding> {
    /**
     * @param inflater layoutInflater
     * @param groupContainer container
     * @param attach attachToRoot
     * @return binding
     */
    public override operator fun invoke(
        inflater: LayoutInflater,
        groupContainer: ViewGroup?,
        attach: Boolean,
    ): FragmentNetworkModeBinding = FragmentNetworkModeBinding.inflate(inflater, groupContainer, attach)
}
