/*
 * Masks or reveals the text in nameInput and swaps the eye icon on logoView according to the
 * hidden flag, keeping the cursor selection across the change.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import android.text.InputType
import com.zenrevo.ability.charge.databinding.FragmentNetworkModeBinding
import com.zenrevo.ability.charge.R

internal class PasswordVisibilityLambda(
    private val binding: FragmentNetworkModeBinding,
    private val fragment: NetworkModeFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(wifiPasswordHidden: Boolean) {
        // The selection is captured first so it can be restored after the input type and
        // transformation changes below.
        val start: Int = binding.nameInput.selectionStart
        val end: Int = binding.nameInput.selectionEnd
        // The input type is reassigned only when it differs, so repeated emissions leave an
        // already-set field untouched.
        if (binding.nameInput.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.nameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        if (wifiPasswordHidden) {
            binding.logoView.setImageResource(R.drawable.eye_close)
            binding.nameInput.transformationMethod = fragment.passwordTransformation
        } else {
            binding.logoView.setImageResource(R.drawable.eye_open)
            // A null transformation shows the text as typed.
            binding.nameInput.transformationMethod = null
        }
        binding.nameInput.setSelection(start, end)
    }
}
