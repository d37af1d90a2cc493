/*
 * Shows a charger picture inside two rings that spin without end in opposite directions. The
 * layout is inflated into this view, and the rings start their animations during construction.
 * Later, setDeviceType changes only the centre icon to match a device model.
 */
package com.zenrevo.ability.charge.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDeviceModel

class ChargingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView

    init {
        // With attachToRoot true, the layout's children become children of this FrameLayout. Both
        // ring ids must exist in the layout, or the !! calls below throw.
        val view = LayoutInflater.from(context).inflate(R.layout.view_charging_layout, this, true)
        val outerRing = view.findViewById<ImageView>(R.id.img_outer_ring)
        val innerRing = view.findViewById<ImageView>(R.id.img_inner_ring)
        iconView = view.findViewById(R.id.img_icon)

        // The outer ring takes 18 s per turn and the inner ring 6 s, so the inner one turns three
        // times as fast and in the other direction.
        startRotation(outerRing!!, clockwise = true, durationMs = 18000L)
        startRotation(innerRing!!, clockwise = false, durationMs = 6000L)
    }

    private fun startRotation(view: View, clockwise: Boolean, durationMs: Long) {
        // The angle runs from 360 to 0 when clockwise is true and from 0 to 360 otherwise. The
        // pivot is the view's own centre, 0.5 by 0.5 relative to itself.
        val rotate = RotateAnimation(
            if (clockwise) 360f else 0f,
            if (clockwise) 0f else 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            // A linear interpolator with infinite repeats keeps the speed constant, with no easing
            // at the joins, so each cycle flows straight into the next.
            repeatCount = Animation.INFINITE
        }
        view.startAnimation(rotate)
    }

    /**
     * Each model picks one mipmap. Both EVINN variants share charger_evinn, the OFX models share
     * charger_t160_h, and the OSN and CDOT models each share their own image. OBSIDIAN_MINI uses
     * charger_t160_mini, and the other Obsidian values, EVINN_UNKNOWN and UNKNOWN all use
     * charger_t160.
     */
    fun setDeviceType(model: AbbDeviceModel) {
        when(model) {
            AbbDeviceModel.EVINN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_evinn, null))
            AbbDeviceModel.EVINN2 -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_evinn, null))
            AbbDeviceModel.EVINN_TA -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_evinn_ta, null))
            AbbDeviceModel.EVINN_UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
            AbbDeviceModel.OBSIDIAN_MINI -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160_mini, null))
            AbbDeviceModel.OBSIDIAN_BASIC -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
            AbbDeviceModel.OBSIDIAN_TURBO -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
            AbbDeviceModel.OBSIDIAN_TOYOTA -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
            AbbDeviceModel.OBSIDIAN_UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
            AbbDeviceModel.OFX_FUXI -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160_h, null))
            AbbDeviceModel.OFX_UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160_h, null))
            AbbDeviceModel.OSN_OSN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_osn, null))
            AbbDeviceModel.OSN_UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_osn, null))
            AbbDeviceModel.CDOT_LEGACY_COMMON -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_cdot, null))
            AbbDeviceModel.CDOT_LEGACY_UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_cdot, null))
            AbbDeviceModel.UNKNOWN -> iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.charger_t160, null))
        }
    }
}
