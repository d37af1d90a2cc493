/*
 * Shows an icon and a title from view_image_text on a function-button background, and repaints the
 * background, icon and title colour when its enabled state is set.
 */
package com.zenrevo.ability.charge.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ImageTextBinding
import com.zenrevo.ability.charge.R

class DeviceConfigurationButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    // The inflated layout is attached to this LinearLayout, and the binding reaches its iconView
    // and titleText.
    private val binding: ImageTextBinding = ImageTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_image_text, this, true))

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_function_button)
    }

    override fun setEnabled(enabled: Boolean) {
        // Enabled gives the theme stroke background, the theme icon and red text (#FF0312).
        // Disabled gives the plain function background, the plain icon and grey text (#999999).
        val bgDrawableRes = if (enabled)
            R.drawable.bg_theme_stroke
        else
            R.drawable.bg_function_button
        val bgDrawableIconRes = if(enabled)
            R.mipmap.icon_configuration_theme
        else
            R.mipmap.icon_configuration
        val color = if (enabled)
            Color.parseColor("#FF0312")
        else
            Color.parseColor("#999999")

        background = ContextCompat.getDrawable(context, bgDrawableRes)
        binding.iconView.setImageResource(bgDrawableIconRes)
        binding.titleText.setTextColor(color)
    }
}
