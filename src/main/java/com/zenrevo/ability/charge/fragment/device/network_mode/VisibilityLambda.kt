/*
 * Switches the form page between two layouts. When the flag is true, the body, header and submit
 * button are hidden and the footer is shown; when it is false, the reverse applies.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import android.view.View
import app.ui.binding.FormPageBinding

internal class VisibilityLambda(
    private val binding: FormPageBinding,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        if (loading) {
            binding.apply {
                // GONE rather than INVISIBLE, so the hidden views take up no layout space.
                bodyLayout.visibility = View.GONE
                headerLayout.visibility = View.GONE
                submitButton.visibility = View.GONE
                footerLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                bodyLayout.visibility = View.VISIBLE
                headerLayout.visibility = View.VISIBLE
                submitButton.visibility = View.VISIBLE
                footerLayout.visibility = View.GONE
            }
        }
    }
}
