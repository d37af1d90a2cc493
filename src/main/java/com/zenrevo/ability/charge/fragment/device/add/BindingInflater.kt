/*
 * Exposes the generated binding's inflate as a function object, which AddDeviceScannerFragment
 * passes to its base class constructor to create its view.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrevo.ability.charge.databinding.FragmentAddDeviceScannerBinding

internal object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddDeviceScannerBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentAddDeviceScannerBinding {
        return FragmentAddDeviceScannerBinding.inflate(p1, p2, p3)
    }
}
