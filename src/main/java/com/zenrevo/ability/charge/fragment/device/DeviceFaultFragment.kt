/*
 * Shows a device fault detail screen with a title bar whose back button navigates up, a tappable
 * service phone line that opens the dialer, and the device number plus the joined fault names.
 * Static text and click handlers are set in onBindingCreated. onBindingReady collects the view
 * model's uiState and rewrites the two fields on each emission.
 */
package com.zenrevo.ability.charge.fragment.device

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentDeviceFaultBinding
import kotlinx.coroutines.launch
import app.charge.viewmodel.DeviceFaultViewModel

/**
 * Device Fault 页面
 * UI 逻辑：设置文本、点击事件、数据源、显示
 */
class DeviceFaultFragment :
    DeviceFaultFragmentBase<FragmentDeviceFaultBinding, DeviceFaultViewModel>(
        FragmentDeviceFaultBinding::inflate
    ) {

    private val viewModel: DeviceFaultViewModel by viewModels()

    override fun provideViewModel(): DeviceFaultViewModel {
        return viewModel
    }

    override fun onBindingCreated(binding: FragmentDeviceFaultBinding) {
        with(binding) {
            with(layoutTitle) {
                tvNavBack.setOnClickListener {
                    findNavController().navigateUp()
                }

                tvNavTitle.setText(R.string.common_fault_detail)
            }

            val phoneNumber = getString(R.string.service_contact_numbers)
            val contactText = getString(R.string.service_contact_format, phoneNumber)
            tvDeviceFaultPhoneNum.text = contactText
            tvDeviceFaultPhoneNum.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                val intent = Intent(Intent.ACTION_DIAL)
                // Hyphens are stripped so the URI holds only the digits, e.g. "12-34" becomes
                // "tel:1234".
                intent.data = Uri.parse("tel:${phoneNumber.replace("-", "")}")
                startActivity(intent)
            }
        }
    }

    override fun onBindingReady(binding: FragmentDeviceFaultBinding) {
        // Collecting in the view lifecycle scope stops updates once the view is destroyed, so the
        // binding is not written after that.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().uiState.collect { uiState ->
                // 显示设备现场编号
                binding.tvDeviceFaultDeviceSnValue.text = uiState.device.deviceNumber
                // Each fault's nameResId is resolved to text and joined with the common separator;
                // an empty fault list yields empty text.
                binding.tvFaultDeviceFsnValue.text = uiState.faults.joinToString(
                    getString(R.string.common_separator),
                ) { fault -> getString(fault.nameResId) }
            }
        }
    }
}
