/*
 * Applies each submitEnabled value to the enabled state of the form page's submit button.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.ui.binding.FormPageBinding

internal class EnabledLambda(
    private val binding: FormPageBinding,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(allEnabled: Boolean) {
        binding.submitButton.isEnabled = allEnabled
    }
}
