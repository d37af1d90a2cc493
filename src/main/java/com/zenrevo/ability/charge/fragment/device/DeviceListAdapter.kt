/*
 * Displays a list of devices in a RecyclerView, filling each row with the device number, model
 * display name, software version, creation date and source label, plus a click arrow. The caller
 * replaces the whole list through setDevices, which triggers a full rebind. Each row gets spacing
 * from its position, so the first and last rows get extra outer margin. Clicking the arrow passes
 * the row's device to the optional callback.
 */
package com.zenrevo.ability.charge.fragment.device

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.databinding.ItemDeviceBinding

/**
 * The devices reference is swapped out only by setDevices. A null listener means arrow taps do
 * nothing.
 */
class DeviceListAdapter(
    private val context: Context,
    private var devices: List<AbbDevice> = listOf(),
    private val onDeviceClickListener: ((AbbDevice) -> Unit)? = null
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    // Convert dp to pixels
    private fun dpToPx(dp: Float): Float {
        // Uses the current screen density, so 15 dp at density 2.0 becomes 30 px; the callers then
        // truncate the result with toInt.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // Passing the parent with attachToRoot false gives the view layout params from the
        // RecyclerView, whose LayoutParams extend MarginLayoutParams, so the cast in bind works.
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = devices.size

    fun setDevices(data: List<AbbDevice>) {
        devices = data
        // A full refresh rebinds every row, which also updates the last-row margin when the list
        // size changes.
        notifyDataSetChanged()
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        fun bind(position: Int) {
            val device = devices[position]
            val binding = ItemDeviceBinding.bind(itemView)

            // Set top and bottom margins dynamically
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Position 0 is checked first, so a one-item list uses the first-item margins (15 top,
            // 6 bottom) and never the last-item ones.
            when (position) {
                0 -> { // First item
                    params.topMargin = dpToPx(15f).toInt()
                    params.bottomMargin = dpToPx(6f).toInt()
                }
                devices.size - 1 -> { // Last item
                    params.topMargin = dpToPx(6f).toInt()
                    params.bottomMargin = dpToPx(15f).toInt()
                }
                else -> { // Middle items
                    params.topMargin = dpToPx(6f).toInt()
                    params.bottomMargin = dpToPx(6f).toInt()
                }
            }
            // Assigning the params again makes the view pick up the changed margins.
            itemView.layoutParams = params
            
            // Device number
            binding.imageFive.text = device.deviceNumber
            
            // Model name, replaced below by its display name
            binding.containerTwo.text = device.model.name
            
            // Software version, prefixed with "V" when missing
            val softVersionText = device.softVersion.version.trim()
            // Example: "1.2" shows as "V1.2", " v3 " shows as "v3", and a blank value shows as
            // "-".
            val displayVersion = when {
                softVersionText.isEmpty() -> "-"
                softVersionText.startsWith("V") || softVersionText.startsWith("v") -> softVersionText
                else -> "V$softVersionText"
            }
            binding.textFour.text = displayVersion
            
            // Creation date
            binding.imageThree.text = device.createdAt
            
            // Model display name
            binding.containerTwo.text = context.getString(device.model.displayNameRes)
            
            // Click arrow: hidden for shared devices
            if (device.isShared == true) {
                binding.textTwo.visibility = View.GONE
            } else {
                binding.textTwo.visibility = View.VISIBLE
            }
            // The listener is reset on every bind, so a recycled view always reports its current
            // device; it is attached even while the arrow is hidden.
            binding.textTwo.setOnClickListener {
                onDeviceClickListener?.invoke(device)
            }

            val source = device.source
            // A device with no source shows the generic unknown-source string.
            if (source == null) {
                binding.textOne.text = context.getString(R.string.device_model_source_unknown)
            } else {
                binding.textOne.text = context.getString(source.displayNameRes)
            }
        }
    }
}
