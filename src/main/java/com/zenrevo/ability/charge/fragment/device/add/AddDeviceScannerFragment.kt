/*
 * Runs the add-device scan screen. A child barcode scanner delivers results under a
 * fragment-result key. Each new raw value is first tried as a device serial, which resets the view
 * model and opens the type selector. Otherwise it is tried as a family-sharing link, whose token
 * opens an accept dialog; anything else shows an invalid-code toast. scannedValue suppresses
 * repeat handling of one code until onResume or a dialog button clears it. View-model state flows
 * drive the loading dialog, and a successful share acceptance shows a toast and leaves through
 * goBack.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.addCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentAddDeviceScannerBinding
import com.zenrevo.ability.charge.fragment.common.BarcodeScannerFragment
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import java.net.URL
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.Logger
import com.google.mlkit.vision.barcode.common.Barcode as ScannedCode
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.AddDeviceViewModel

class AddDeviceScannerFragment : AddDeviceScannerFragmentBase<FragmentAddDeviceScannerBinding, AddDeviceViewModel>(BindingInflater) {

    /**
     * Holds the last raw value handled. An identical scan result is ignored until this is reset.
     */
    private var scannedValue = ""

    override fun provideViewModel() : AddDeviceViewModel {
        return viewModel
    }

    private val viewModel: AddDeviceViewModel by hiltNavGraphViewModels(R.id.work_flow)

    private fun parseFamilySharingParams(scanResult: String): Pair<String?, String?>? {
        try {
            Logger.d("getFamilySharingParams url scanResult $scanResult")

            val url = URL(scanResult)
            val path = url.path
            if (!path.contains("ability-app-h5")) {
                Logger.d("getFamilySharingParams" + " not contains ability-app-h5")
                return null
            }

            val query = url.query
            // Each "&" piece is split on "=" and keyed by its first part, so a later duplicate key
            // overwrites an earlier one. A piece with no "=" makes it[1] throw, which the catch
            // turns into null.
            val queryParams = query?.split("&")
                ?.map { it.split("=") }
                ?.associate { it[0] to it[1] }

            if (queryParams == null) {
                Logger.d("getFamilySharingParams" + " queryParams null")
                return null
            }

            if (!queryParams.containsKey("token")) {
                Logger.d("getFamilySharingParams" + " no token")
                return null
            }

            val token = queryParams.get("token")
            val phone = if (queryParams.containsKey("phone")) {
                queryParams["phone"]
            } else {
                null
            }
            return token to phone
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun goBack() {
        // When the type selector was skipped, the whole work_flow graph is popped, not just
        // this screen.
        if (viewModel.state.value.skippedTypeSelector) {
            findNavController().popBackStack(R.id.work_flow, true)
        } else {
            findNavController().popBackStack()
        }
    }

    private fun extractSerial(str: String): String {
        return str.substringAfterLast('/').substringBefore(':')
    }

    /**
     * matches must cover the whole input, so "AB12" passes, "123456" fails for lacking a letter,
     * and any 21-character string fails.
     */
    private fun isValidSerial(str: String): Boolean {
        // Serial number must contain at least one number and one letter, and be no longer than 20 characters
        return "(?=.*\\d)(?=.*[A-Za-z]).{0,20}".toRegex().matches(str)
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch. Both buttons clear scannedValue
     * so the same code can be scanned again. A missing phone is shown as "-" and is also what
     * acceptShare receives.
     */
    private fun showAcceptShareDialog(token: String, phone: String?) {
        val ownerPhoneNumber = phone ?: "-"

        val context = requireContext()
        val builder = OptionsDialogBuilder()
        builder.setMessage(context.getString(R.string.qr_accept_share, ownerPhoneNumber))
        builder.setPositiveOption(
            DialogOption(
                text = context.getString(R.string.qr_accept_share_confirm),
                onClick = { dialog ->
                    dialog.dismiss()
                    scannedValue = ""
                    viewModel.acceptShare(token, ownerPhoneNumber)
                },
            )
        )
        builder.setNegativeOption(
            DialogOption(
                text = context.getString(R.string.qr_accept_share_cancel),
                onClick = { dialog ->
                    dialog.dismiss()
                    scannedValue = ""
                    ToastUtils.showToastMessage(
                        context,
                        context.getString(R.string.qr_accept_share_tips, ownerPhoneNumber)
                    )
                },
            )
        )
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.show(parentFragmentManager,AddDeviceScannerFragment::class.simpleName)
    }

    override fun onBindingCreated(binding: FragmentAddDeviceScannerBinding) {
        binding.image1.setOnClickListener {
            goBack()
        }

        // Tied to the view lifecycle, so it is removed with the view. System back takes the same
        // path as the image1 button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBack()
        }

        binding.image6.setOnClickListener {
            val scannerFragment = binding.fragmentContainer.getFragment<BarcodeScannerFragment>()
            scannerFragment.toggleTorch()
        }

        binding.image5.setOnClickListener {
            val scannerFragment = binding.fragmentContainer.getFragment<BarcodeScannerFragment>()
            scannerFragment.launchPhotoPicker()
        }

        binding.image3.setOnClickListener {
            // State is cleared before opening the type selector without a serial, so nothing from
            // an earlier scan carries over.
            viewModel.resetAll()
            findNavController().navigate(R.id.nav_add_device_type_selector)
        }

        // Handles a list posted under BUNDLE_KEY_RESULT. Only the first Barcode in it is used, and
        // any other payload type is ignored.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_SCANNER", viewLifecycleOwner) { _, bundle ->
            val result = bundle.get("BUNDLE_KEY_RESULT")
            if (result !is MutableList<*>) return@setFragmentResultListener
            val barcode = result.filterIsInstance<ScannedCode>().firstOrNull()
            val scanResult = barcode?.rawValue

            // The value is recorded before the branches run, so an unrecognised code shows its
            // toast once rather than on every frame that still sees it.
            if (scanResult == null || scanResult == scannedValue) return@setFragmentResultListener
            scannedValue = scanResult
            val extractedSerial = extractSerial(scanResult)
            // The serial check runs first, so a link whose last path segment fits the serial rule
            // is never parsed as a share link.
            if (isValidSerial(extractedSerial)) {
                viewModel.resetAll()
                viewModel.setSerialNumber(extractedSerial)
                findNavController().navigate(R.id.nav_add_device_type_selector)
                return@setFragmentResultListener
            }

            val params = parseFamilySharingParams(scanResult)
            if (params?.first != null) {
                showAcceptShareDialog(params.first!!, params.second)
                return@setFragmentResultListener
            }

            ToastUtils.showToastView(
                requireContext(),
                LayoutInflater.from(context).inflate(R.layout.toast_invalid_qr, null),
                Gravity.FILL,
            )
        }

        // Move the scan line up and down over the height of the front sight, once it is laid out
        if (!binding.ivFrontSight.isLaidOut || binding.ivFrontSight.isLayoutRequested) {
            // Waits for the first layout so ivFrontSight.height is nonzero. The listener removes
            // itself, so the animation starts only once.
            binding.ivFrontSight.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Moves image4 from its own top down by the front sight's height in pixels,
                    // for 1500 ms each way, reversing without end.
                    binding.image4.startAnimation(
                        TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.ABSOLUTE, binding.ivFrontSight.height.toFloat()
                        ).apply {
                            duration = 1500
                            interpolator = AccelerateDecelerateInterpolator()
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.REVERSE
                        }
                    )
                }
            })
        } else {
            // The view is already laid out, so its height is usable at once.
            binding.image4.startAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, binding.ivFrontSight.height.toFloat()
                ).apply {
                    duration = 1500
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                }
            )
        }

        // post runs after layout, so the bounds are final. They are passed as the single shape for
        // homeBgGuide.
        binding.ivFrontSight.post {
            val bounds = ViewUtils.getBounds(binding.ivFrontSight)
            binding.homeBgGuide.setShapeDataList(listOf(bounds))
        }
    }

    override fun onResume() {
        super.onResume()

        // Clearing on every return to the screen lets the code that was handled last be scanned
        // again.
        scannedValue = ""

        // Window setup is applied while resumed and undone in onPause with both flags false.
        WindowInsetsUtils.setupWindow(this, true, true)
    }

    override fun onPause() {
        super.onPause()

        WindowInsetsUtils.setupWindow(this, false, false)
    }


    /**
     * Each collector runs in the view lifecycle scope and is cancelled when the view is destroyed.
     */
    override fun onBindingReady(binding: FragmentAddDeviceScannerBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            val scannerFragment = binding.fragmentContainer.getFragment<BarcodeScannerFragment>()
            scannerFragment.torchState.collect {
                // The label shows the action a tap would take, so an active torch shows torch_off.
                binding.label2.setText(if (it) R.string.torch_off else R.string.torch_on)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged means the loading dialog is shown or dismissed only when the
            // flag changes.
            viewModel.state
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    if (isLoading) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .map { it.resultAcceptShare }
                .distinctUntilChanged()
                .collect {
                    if (it == null) return@collect
                    // The result is cleared first so it is not handled again. A failed result
                    // (first false) ends here with no message, while success toasts the owner
                    // phone from second and leaves the screen.
                    viewModel.clearAcceptShareResult()

                    if (!it.first) return@collect
                    ToastUtils.showToastMessage(
                        requireContext(),
                        getString(R.string.qr_accept_share_success, it.second),
                    )

                    goBack()
                }
        }
    }
}
