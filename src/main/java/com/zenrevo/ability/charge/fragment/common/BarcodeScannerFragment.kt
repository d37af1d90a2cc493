/*
 * Scans barcodes from the back camera's live frames or from an image the user picks, and passes
 * what it finds to the parent as a fragment result under "REQUEST_KEY_SCANNER". When the view is
 * created, it registers the permission and photo-picker launchers. It then asks for camera
 * permission, showing an explaining dialog first if the permission is not yet held. A grant runs
 * initCameraPreview, which creates the scanner, binds preview and analysis to the view lifecycle,
 * and wires up torch state and tap-to-focus. The live analyzer, the picker callback and
 * toggleTorch share the scanner and camera, and onDestroyView releases them.
 */
package com.zenrevo.ability.charge.fragment.common

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.util.Logger
import app.ui.DimenUtils
import app.ui.PermissionUtils
import app.ui.ToastUtils
import app.ui.binding.CameraPreviewBinding
import com.zenrevo.ability.charge.R
import app.barcode.BarcodeScanner
import app.barcode.BarcodeScannerOptions
import app.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class BarcodeScannerFragment :
    BarcodeScannerFragmentHiltBase(R.layout.fragment_barcode_scanner) {

    /**
     * Requests the CAMERA permission; a grant starts camera setup on the view's lifecycle scope,
     * and a refusal shows the error toast.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<String>
    /**
     * Opens the system photo picker, and the chosen image is decoded with barcodeScanner.
     */
    private lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Created in initCameraPreview and closed in onDestroyView; while it is null, neither live
     * frames nor picked images are decoded.
     */
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Bound camera used by toggleTorch and tap-to-focus; it is null before binding and after the
     * view is destroyed.
     */
    private var camera: Camera? = null

    /**
     * Mirrors the camera's torch state for collectors of torchState, and stays false until a
     * camera is bound and its observer fires.
     */
    private val _torchState = MutableStateFlow(false)
    val torchState = _torchState.asStateFlow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each launcher is registered once, with the first view, and kept for the fragment's life.
        if (!::activityResultLauncher.isInitialized) activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                // Launched in the view lifecycle scope, so the suspending setup is cancelled if
                // the view goes away first.
                viewLifecycleOwner.lifecycleScope.launch { initCameraPreview() }
            } else {
                showErrorToast()
            }
        }

        if (!::pickMediaLauncher.isInitialized) pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                Logger.info("PhotoPicker", "Selected: $uri")
                // Building the image can throw for an unreadable uri; the exception is printed and
                // the null result skips scanning.
                val inputImage = run {
                    try {
                        InputImage.fromFilePath(requireContext(), uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Picked images reuse the live-camera scanner, so nothing is decoded if the camera
                // setup never ran or failed before creating it.
                if (inputImage != null) {
                    // Ensure scanner is ready
                    barcodeScanner?.let { scanner ->
                        scanner.process(inputImage)
                            .addOnSuccessListener { result ->
                                if (result.isNotEmpty()) {
                                    // The list of Barcode objects goes into the bundle as it is.
                                    setFragmentResult("REQUEST_KEY_SCANNER", bundleOf("BUNDLE_KEY_RESULT" to result))
                                } else {
                                    // Unlike the live analyzer, a picked image with no barcodes
                                    // still sends a result with an empty list, so the caller
                                    // learns the pick found nothing.
                                    setFragmentResult("REQUEST_KEY_SCANNER", bundleOf("BUNDLE_KEY_RESULT" to arrayListOf<Barcode>()))
                                }
                            }
                            .addOnFailureListener { e ->
                                Logger.builder.error(e, "")
                            }
                    }
                }
            } else {
                Logger.info("PhotoPicker", "No media selected")
            }
        }

        // Without the camera permission, explain it in a dialog before requesting it
        if (!PermissionUtils.hasPermissions(requireContext(), arrayOf(Manifest.permission.CAMERA))) {
            // The dialog cannot be cancelled, so it closes only through one of its two options.
            OptionsDialogBuilder().apply {
                setTitle(getString(R.string.barcode_scanner_camera_permission_dialog_title))
                setMessage(getString(R.string.barcode_scanner_camera_permission_dialog_description))
                setPositiveOption(
                    DialogOption(
                        text = getString(R.string.barcode_scanner_camera_permission_dialog_open_settings_button)
                    ) { dialogFragment ->
                        activityResultLauncher.launch(Manifest.permission.CAMERA)
                        // The positive option launches the same system permission request as the
                        // branch below; its callback then starts the camera.
                        dialogFragment.dismiss()
                    }
                )
                setNegativeOption(
                    DialogOption(
                        text = getString(R.string.barcode_scanner_camera_permission_dialog_cancel_button)
                    ) { dialogFragment ->

                        showErrorToast()
                        dialogFragment.dismiss()
                    }
                )
                // Caps the dialog at 300 dp, converted to pixels for the current display.
                setMaxHeight(DimenUtils.dpToPx(300))
                setCancelable(false)
            }.show(parentFragmentManager, BarcodeScannerFragment::class.java.simpleName)
        } else {
            // When the permission is already held, the contract reports granted at once and the
            // callback starts the camera.
            activityResultLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    private suspend fun initCameraPreview() {
        val rootView = view ?: return
        val binding = CameraPreviewBinding.bind(rootView)
        try {
            // Closes any scanner from an earlier setup before replacing it.
            barcodeScanner?.close()
            createScanner().also { barcodeScanner = it }

            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            // Suspends until the process-wide camera provider is available, without blocking the
            // main thread.
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.await()

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(binding.previewView.surfaceProvider)
            }

            val imageAnalyzer = ImageAnalysis.Builder().build().apply {
                // The analyzer runs on the main executor, so the scan callbacks and
                // setFragmentResult calls happen on the main thread.
                setAnalyzer(ContextCompat.getMainExecutor(requireContext())) { imageProxy ->
                    val mediaImage = imageProxy.image
                    if (mediaImage != null) {
                        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                        val inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)
                        // Every frame must close imageProxy: after the scan completes, or at once
                        // when there is no scanner or no media image; otherwise ImageAnalysis
                        // stops delivering frames.
                        barcodeScanner?.let { scanner ->
                            scanner.process(inputImage)
                                .addOnSuccessListener { result ->
                                    runCatching {
                                        // runCatching guards setFragmentResult, which can throw if
                                        // the fragment has been detached when the task finishes;
                                        // empty frames send nothing, so scanning goes on.
                                        if (result.isNotEmpty()) {
                                            setFragmentResult(
                                                "REQUEST_KEY_SCANNER",
                                                bundleOf("BUNDLE_KEY_RESULT" to result)
                                            )
                                        }
                                    }
                                }
                                .addOnFailureListener { e ->
                                    Logger.builder.error(e, "")
                                }
                                .addOnCompleteListener {
                                    imageProxy.close()
                                }
                        } ?: imageProxy.close()
                    } else {
                        imageProxy.close()
                    }
                }
            }

            // Clears any earlier binding so that running setup again does not bind the use cases
            // twice.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                preview,
                imageAnalyzer
            )

            // Observe torch state from CameraInfo
            camera?.cameraInfo?.torchState?.observe(viewLifecycleOwner) { state ->
                _torchState.update { state == TorchState.ON }
            }

            // Maps the touch point into camera metering coordinates and asks the camera to focus
            // and meter there; the action cancels itself after 3 seconds.
            binding.previewView.setOnTouchListener { view, event ->
                val meteringPointFactory = binding.previewView.meteringPointFactory
                val factoryPoint = meteringPointFactory.createPoint(event.x, event.y)
                val meteringAction = FocusMeteringAction.Builder(factoryPoint)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build()
                camera?.cameraControl?.startFocusAndMetering(meteringAction)
                // The result of performClick becomes the listener's return value.
                view.performClick()
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops properly instead of showing the
            // error toast.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as getting the provider or binding the use cases, shows the
            // generic error toast.
            showErrorToast()
        }
    }

    private fun createScanner(): BarcodeScanner {
        return BarcodeScanning.getClient(createScannerOptions())
    }

    private fun createScannerOptions(): BarcodeScannerOptions {
        // Accepts every barcode format the scanner supports.
        return BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()
    }

    private fun showErrorToast() {
        ToastUtils.showToastFromResource(requireContext(), R.string.barcode_scanner_opening_error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the scanner with the view; the camera use cases were bound to
        // viewLifecycleOwner, so CameraX unbinds them itself.
        barcodeScanner?.close()
        barcodeScanner = null
        camera = null
    }

    /**
     * Requires onViewCreated to have run first, because the launcher is lateinit and set there.
     */
    fun launchPhotoPicker() {
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    fun toggleTorch() {
        val cameraInfo = camera?.cameraInfo
        // Does nothing without a bound camera that has a flash unit.
        if (cameraInfo?.hasFlashUnit() == true) {
            val currentTorchState = cameraInfo.torchState.value
            // Flips the torch based on the camera's own state, and the torchState flow follows
            // through the observer set in initCameraPreview.
            camera?.cameraControl?.enableTorch(currentTorchState != TorchState.ON)
        }
    }

    companion object
}
