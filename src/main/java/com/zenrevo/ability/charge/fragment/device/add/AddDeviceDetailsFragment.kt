/*
 * Runs the add-device form: the device number, PIN, region and street address are typed or filled
 * from a location fix, written into an AddDeviceViewModel, and redrawn from that model's state
 * flow. Listeners set in onBindingCreated push input into the model, and collectors started in
 * onBindingReady read each state slice back into the views, then call updateButtonState. Locating
 * goes through a permission check, an optional explanation dialog, the permission request, a
 * one-shot AMap fix and a name match against the bundled region JSON. Submit calls bindDevice, and
 * a successful result leaves the whole work_flow graph after a toast.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.fragment.user.UserInfoFragment
import com.zenrevo.ability.charge.widget.dialog.element.Province
import com.zenrevo.ability.charge.widget.dialog.element.ChinaCitiesPickerDialogElement as RegionPicker
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.ui.binding.FormPageBinding2 as FormPageBinding
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.dialog.TitleDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.Logger
import app.ui.DimenUtils
import app.ui.PermissionUtils
import app.ui.ToastUtils
import app.charge.viewmodel.AddDeviceViewModel
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 用于输入设备基础信息、定位地址并提交设备绑定的表单页。
 * 1) 设备号、PIN 码、地区与地址输入；2) 通过高德定位填充地址与地区；3) 携带设备号跳转下一页面。
 */
class AddDeviceDetailsFragment : AddDeviceDetailsFragmentBase<FormPageBinding, AddDeviceViewModel>(
    FormPageBinding::inflate
) {

    /**
     * Scoped to the R.id.work_flow navigation graph, so every destination in that graph that asks
     * for it gets the same instance, and it lives until that graph leaves the back stack.
     */
    private val viewModelDelegate = hiltNavGraphViewModels<AddDeviceViewModel>(R.id.work_flow)
    val provideViewModel: AddDeviceViewModel
        get() = viewModelDelegate.value

    override fun provideViewModel() = provideViewModel

    override fun onBindingCreated(binding: FormPageBinding) {
        binding.titleBar.backButton.setOnClickListener(::onBackClick)
        // Tied to viewLifecycleOwner, so the callback is removed with the view; system back and
        // the title bar button both go through navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
        binding.titleBar.titleText.setText(R.string.device_add_title)
        // onDeviceNumberChanged strips spaces before the value reaches the model, so grouped input
        // such as "138 0013" is kept as "1380013".
        binding.nameInput.textChangeListener = ::onDeviceNumberChanged
        binding.noteInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit hands the full text to setPinCode; the pinCode collector below skips
                // setText when the text already matches, which stops this watcher being fed its
                // own value back.
                provideViewModel.setPinCode(s.toString())
            }
        })
        binding.footer.root.setOnClickListener(::onRegionClick)
        binding.amountInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same pattern as the PIN field: edits go to setAddress, and the addressInfo
                // collector only rewrites the field when the state differs from what is shown.
                provideViewModel.setAddress(s.toString())
            }
        })
        binding.icon1.setOnClickListener(::onSaveClick)
        binding.icon2.setOnClickListener(::onClearPinClick)
        // Starts disabled; updateButtonState at the end of this method computes the real value
        // from the current state.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClickListener(::onSubmitClick)
        binding.label4.setOnClickListener(::onNextClick)
        // The launcher must be assigned here because permission requests use it and the field is
        // lateinit. It is registered once, with the first view, and kept for the fragment's life.
        if (!::locationPermissionRequest.isInitialized) {
            locationPermissionRequest =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                    onPermissionResult(permissions)
                }
        }
        binding.label5.setOnClickListener(::onLocateClick)
        updateButtonState()
    }

    override fun onBindingReady(binding: FormPageBinding) {
        val vm = provideViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged means the dialog is only shown or dismissed when isLoading
            // flips, not on every state emission.
            vm.state.map { it.isLoading }.distinctUntilChanged().collect { isLoading ->
                if (isLoading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.map { it.deviceNumberFromScanner }.distinctUntilChanged().collect { deviceNumber ->
                if (deviceNumber != null) {
                    // Null means no scanned number, so nothing happens; for a non-null value
                    // clearState is called first, then the number is shown grouped in the field.
                    provideViewModel.clearState()
                    binding.nameInput.setRawText(deviceNumber)
                    updateButtonState()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.map { it.clearDeviceNumber }.distinctUntilChanged().collect { clearDeviceNumber ->
                if (clearDeviceNumber != null) {
                    // A non-null clearDeviceNumber triggers resetState and empties the field; null
                    // is ignored.
                    provideViewModel.resetState()
                    binding.nameInput.setText("")
                    updateButtonState()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.map { it.pinCode }.distinctUntilChanged().collect { pinCode ->
                val currentPinCode = binding.noteInput.text.toString()
                // Rewriting an unchanged field would fire the PIN watcher again and reset the
                // cursor while the user types.
                if (!currentPinCode.equals(pinCode)) {
                    binding.noteInput.setText(pinCode)
                }
                updateButtonState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each part is a (code, name) pair; only the names are used here, and the Triple keeps
            // the three from redrawing unless one of them changes.
            vm.state.map { Triple(it.province, it.city, it.district) }.distinctUntilChanged().collect { region ->
                val province = region.first
                val city = region.second
                val district = region.third

                // One color is picked when all three names are empty (nothing chosen yet), the
                // other as soon as any name is present.
                binding.footer.regionText.setTextColor(
                    requireContext().getColor(
                        if (province.second.isEmpty() && city.second.isEmpty() && district.second.isEmpty()) R.color.color_ed81231f else R.color.color_ff81231f
                    )
                )
                // With names "A", "B", "C" the text is "A B C"; with all three empty it shows the
                // placeholder string.
                binding.footer.regionText.text = if (province.second.isEmpty() && city.second.isEmpty() && district.second.isEmpty()) {
                    getString(R.string.select_region_placeholder)
                } else {
                    "${province.second} ${city.second} ${district.second}"
                }
                updateButtonState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.map { it.addressInfo }.distinctUntilChanged().collect { address ->
                val currentPinCode = binding.amountInput.text.toString()
                if (!currentPinCode.equals(address)) {
                    // Filled both by typing and by a location fix through setAddress, so the
                    // comparison keeps the user's own edits from being rewritten.
                    binding.amountInput.setText(address)
                }
                updateButtonState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.map { it.resultBindDevice }.distinctUntilChanged().collect { resultAccept ->
                if (resultAccept != null) {
                    // On success, show the message briefly before leaving the whole add-device flow
                    if (resultAccept.isSuccess) {
                        ToastUtils.showToastFromResource(requireContext(), R.string.device_add_success)
                        // Runs in viewLifecycleOwner's scope, so if the view is destroyed during
                        // this second the coroutine is cancelled and the pop never happens.
                        delay(1000L)
                        findNavController().popBackStack(R.id.work_flow, true)
                    }
                    // Called for success and failure alike; a failed result shows nothing here.
                    provideViewModel.clearState()
                }
            }
        }
        // Fills the field from the state already held, grouped as typed; setRawText shows a whole
        // number at once (setText would be taken for a paste and undone) and does not store it again.
        binding.nameInput.setRawText(vm.state.value.deviceNumber)

    }

    /**
     * Reads the model's state rather than the views, so it must run after each state change; every
     * collector and onDeviceNumberChanged call it. Submit needs all six values non-empty, and the
     * region counts only by name, not code.
     */
    private fun updateButtonState() {
        val binding = requireBinding()
        val canSubmit =
            provideViewModel.state.value.deviceNumber.isNotEmpty()
                    && provideViewModel.state.value.pinCode.isNotEmpty()
                    && provideViewModel.state.value.province.second.isNotEmpty()
                    && provideViewModel.state.value.city.second.isNotEmpty()
                    && provideViewModel.state.value.district.second.isNotEmpty()
                    && provideViewModel.state.value.addressInfo.isNotEmpty()
        binding.confirmButton.isEnabled = canSubmit
        // The two icons show only while their field has a value, so the clear action for an empty
        // field is hidden.
        binding.icon1.visibility =
            if (provideViewModel.state.value.deviceNumber.isNotEmpty()) View.VISIBLE else View.GONE
        binding.icon2.visibility =
            if (provideViewModel.state.value.pinCode.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun navigateBack() {
        // When the type selector was skipped there is no earlier screen in the flow to return to,
        // so the whole work_flow graph is popped inclusively; otherwise it goes up one
        // destination.
        if (provideViewModel.state.value.skippedTypeSelector) {
            findNavController().popBackStack(R.id.work_flow, true)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun onBackClick(v: View) {
        navigateBack()
    }

    private fun requestLocationPermission() {
        // The loading dialog opened here is dismissed in onPermissionResult on denial, or in
        // onLocationReceived after a fix or a failed one.
        showLoadingDialog()
        locationPermissionRequest.launch(arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ))
    }

    private fun onNextClick(view: View) {
        // A value made only of spaces counts as empty; the unchanged deviceNumber is then passed
        // as the navigation argument.
        if (provideViewModel.state.value.deviceNumber.trim().replace(" ", "").isEmpty()) {
            ToastUtils.showToastFromResource(requireContext(), R.string.device_add_input)
            return
        }
        findNavController().navigate(
            AddDeviceDetailsFragmentDirections.actionToForgetDevicePinCode(
                provideViewModel.state.value.deviceNumber
            )
        )
    }

    private lateinit var locationPermissionRequest:
            ActivityResultLauncher<Array<String>>

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // getOrDefault treats a permission missing from the result map as denied, which covers an
        // empty result.
        val isFineLocationPermissionGranted = permissions.getOrDefault(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            false
        )
        val isCoarseLocationPermissionGranted = permissions.getOrDefault(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            false
        )
        when {
            // Fine and coarse both start the same request; either one alone is enough to locate.
            isFineLocationPermissionGranted -> {
                startLocation()
            }

            isCoarseLocationPermissionGranted -> {
                startLocation()
            }

            else -> {
                ToastUtils.showToastFromResource(requireContext(), R.string.permission_location_denied_tip)
                dismissLoadingDialog()
            }
        }
    }

    private fun onLocateClick(v: View) {
        startLocationPermissionCheck()
    }

    /**
     * Kept so that a new request and onDestroyView can destroy the client still in use; null when
     * no request is pending.
     */
    private var locationClient: AMapLocationClient? = null

    override fun onDestroyView() {
        // Releases the client before the view goes, so a late fix is not delivered to a fragment
        // whose view is gone.
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroyView()
    }

    private fun startLocation() {
        val locationListener = AMapLocationListener { aMapLocation ->
            locationClient?.onDestroy()
            locationClient = null
            onLocationReceived(aMapLocation)
        }
        // A repeat tap destroys the previous client before replacing it, so only one listener is
        // active at a time.
        locationClient?.onDestroy()
        // The application context keeps the client from holding a reference to the activity.
        val client = AMapLocationClient(requireContext().applicationContext).apply {
            setLocationListener(locationListener)
        }
        locationClient = client
        val options = AMapLocationClientOption().apply {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            // Without isNeedAddress the fix would lack the address, province, city and district
            // used in onLocationReceived.
            isNeedAddress = true
        }
        client.setLocationOption(options)
        client.stopLocation()
        client.startLocation()
    }

    private fun onLocationReceived(aMapLocation: AMapLocation) {
        Logger.log(aMapLocation.toString())
        // On any error code the address and region stay as they were; only the loading dialog is
        // closed.
        if (aMapLocation.errorCode != AMapLocation.LOCATION_SUCCESS) {
            dismissLoadingDialog()
            return
        }
        // The address is set before the region match, so it is filled even when the region lookup
        // below finds nothing.
        provideViewModel.setAddress(aMapLocation.address)
        // The region JSON is read and parsed again on every successful fix; reader.use closes the
        // stream after reading.
        val inputStream = requireContext().resources.openRawResource(R.raw.region)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val moshi = Moshi.Builder().build()
        val provinceType = Types.newParameterizedType(
            List::class.java,
            Province::class.java
        )
        val provinceAdapter = moshi.adapter<List<Province>>(provinceType)
        val provinceList = provinceAdapter.fromJson(
            reader.use { it.readText() }
        )
        // Match the located province, city and district by name against the bundled region list
        val selectedProvince = provinceList?.firstOrNull {
            it.name == aMapLocation.province
        }
        // Each level only searches inside the match from the level above, so a city name is looked
        // up within the matched province only.
        val selectedCity = selectedProvince?.cities?.firstOrNull {
            it.name == aMapLocation.city
        }
        val selectedDistrict = selectedCity?.districts?.firstOrNull {
            it.name == aMapLocation.district
        }
        // Names must match exactly at all three levels; if any one misses, the region already in
        // the state is left unchanged.
        if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
            provideViewModel.setRegion(
                selectedProvince.code.toInt() to selectedProvince.name,
                selectedCity.code.toInt() to selectedCity.name,
                selectedDistrict.code.toInt() to selectedDistrict.name
            )
        }
        dismissLoadingDialog()
    }

    private fun startLocationPermissionCheck() {
        // The explanation dialog appears only when neither fine nor coarse is held; if either is
        // held the request runs at once and onPermissionResult sees it as granted.
        if (!PermissionUtils.hasPermissions(
                requireContext(),
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
            ) && !PermissionUtils.hasPermissions(
                requireContext(),
                arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        ) {
            val optionsDialog = OptionsDialogBuilder()
            optionsDialog.setTitle(getString(R.string.permission_dialog_location_title))
            optionsDialog.setMessage(getString(R.string.permission_dialog_location_desc))
            optionsDialog.setPositiveOption(
                DialogOption(
                    text = getString(R.string.common_confirm)
                ) { dialog ->
                    requestLocationPermission()
                    dialog.dismiss()
                }
            )
            optionsDialog.setNegativeOption(
                DialogOption(
                    text = getString(R.string.common_cancel)
                ) { dialog ->
                    dialog.dismiss()
                }
            )
            optionsDialog.setDialogWidth(DimenUtils.dpToPx(300))
            // Not cancelable, so the dialog closes only through its two options; cancel leaves no
            // loading dialog, since that opens only inside requestLocationPermission.
            optionsDialog.setCancelable(false)
            optionsDialog.show(childFragmentManager, UserInfoFragment::class.java.simpleName)
            return
        }
        requestLocationPermission()
    }

    private fun onSaveClick(v: View) {
        provideViewModel.resetMessage()
    }

    private fun onClearPinClick(v: View) {
        // The pinCode collector then empties the field and hides this icon through
        // updateButtonState.
        provideViewModel.setPinCode("")
    }

    private fun onSubmitClick(v: View) {
        // The result comes back through the resultBindDevice collector in onBindingReady.
        provideViewModel.bindDevice()
    }

    private fun onDeviceNumberChanged(text: String) {
        // The button state is refreshed here directly, since deviceNumber has no collector that
        // calls updateButtonState.
        provideViewModel.setDeviceNumber(text.replace(" ", ""))
        updateButtonState()
    }

    private fun onRegionClick(v: View) {
        showRegionPicker(::onRegionSelected)
    }

    private fun onRegionSelected(province: Pair<Int, String>, city: Pair<Int, String>, district: Pair<Int, String>) {
        // The region collector in onBindingReady then redraws the text and button state.
        provideViewModel.setRegion(province, city, district)
    }


    private fun showRegionPicker(
        callback: (province: Pair<Int, String>, city: Pair<Int, String>, district: Pair<Int, String>) -> Unit
    ) {
        val titleDialog = TitleDialogFragment()
        titleDialog.setTitle(getString(R.string.common_select_region_title))
        val pickerView = RegionPicker()
        // The picker opens on the region already in the state, so reopening it shows the last
        // choice.
        pickerView.selectedProvince = provideViewModel.state.value.province
        pickerView.selectedCity = provideViewModel.state.value.city
        pickerView.selectedDistrict = provideViewModel.state.value.district
        // Selecting reports all three parts and closes the dialog; dismissing it without a choice
        // never calls the callback, so the region stays as it was.
        pickerView.selectionListener = { province, city, district ->
            callback.invoke(province, city, district)
            titleDialog.dismiss()
        }
        titleDialog.setContent(pickerView)
        titleDialog.isCancelable = true
        titleDialog.show(
            childFragmentManager,
            TitleDialogFragment::class.simpleName
        )
    }
}
