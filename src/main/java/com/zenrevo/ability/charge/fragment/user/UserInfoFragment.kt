/*
 * Shows the user's avatar, username and phone number from UserInfoViewModel's uiState, and lets
 * the user change the avatar, edit the username, open account deletion or log out. onCreate
 * registers three activity-result launchers; onBindingCreated wires the clicks; onBindingReady
 * starts one collector per uiState field. A camera photo goes chooser sheet → permission request →
 * takePhoto with a URI from the view model → processTakePhotoResult → uploadAvatar(null). A picked
 * image goes picker → loadSelectedImage → uploadAvatar(stream). Each handled one-shot result
 * (logout, photo failures) is followed by resetError or resetFeedback.
 */
package com.zenrevo.ability.charge.fragment.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.databinding.FragmentUserInfoBinding
import com.bumptech.glide.Glide
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import app.dialog.TitleDialogFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.network.ActionSheetFragment
import app.ui.DimenUtils.dpToPx as dp
import app.ui.hasPermissions
import app.ui.showToastFromResource
import app.ui.showToastMessage
import app.charge.viewmodel.UserInfoViewModel

/**
 * The binding is inflated through FragmentUserInfoBinding::inflate passed to the base class, which
 * reaches the view model through provideViewModel.
 */
class UserInfoFragment : UserInfoFragmentBase<FragmentUserInfoBinding, UserInfoViewModel>(FragmentUserInfoBinding::inflate) {

    private
    /**
     * The view model is scoped to this fragment and created lazily on first access.
     */
    val viewModel: UserInfoViewModel by viewModels()
    override fun provideViewModel() = viewModel

    /**
     * These launchers are lateinit because registerForActivityResult must run before the fragment
     * is started; registering them later, for example from a click handler, throws
     * IllegalStateException.
     */
    private lateinit var permissionIntentActivityResultLauncher: ActivityResultLauncher<String>
    private lateinit var takePhotoIntentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectPhotoActivityResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A grant goes straight to takePhoto, and a denial only shows a toast without asking
        // again.
        permissionIntentActivityResultLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
            if (!isGranted) {
                requireContext().showToastFromResource(R.string.permission_required_photos)
            } else {
                takePhoto()
            }
        }

        takePhotoIntentActivityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            processTakePhotoResult(result)
        }

        // The picker delivers a null Uri when the user backs out, and loadSelectedImage ignores
        // that case.
        selectPhotoActivityResultLauncher = registerForActivityResult(PickVisualMedia()) { imageUri ->
            loadSelectedImage(imageUri)
        }
    }

    override
    /**
     * Each listener is a method reference taking the clicked View, so the handlers keep an unused
     * view parameter.
     */
    fun onBindingCreated(binding: FragmentUserInfoBinding) = with(binding) {
        includedFooter.backButton.setOnClickListener(::navigateBack)
        includedFooter.titleText.setText(R.string.user_info)

        headerDivider.setOnClickListener(::onPhotoClicked)
        footerDivider.setOnClickListener(::navigateToDetails)
        secondaryButton.setOnClickListener(::showLogoutDialog)
        primaryButton.setOnClickListener(::navigateToNextStep)
    }

    override
    /**
     * Each field is collected in its own coroutine in the view lifecycle scope, so collection
     * stops when the view is destroyed and never writes to a dead binding. distinctUntilChanged
     * keeps, for example, a username change from reloading the avatar through Glide.
     */
    fun onBindingReady(binding: FragmentUserInfoBinding): Unit = with(binding) {
        viewModel.uiState.run {
            viewLifecycleOwner.lifecycleScope.launch {
                // The loading dialog is toggled only when isLoading actually changes, not on every
                // state emission.
                map { it.isLoading }
                    .distinctUntilChanged()
                    .collect { loading ->
                        if (loading) {
                            showLoadingDialog()
                        } else {
                            dismissLoadingDialog()
                        }
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.avatarUrl }
                    .distinctUntilChanged()
                    .collect { avatarUrl ->
                        if (!avatarUrl.isNullOrEmpty()) {
                            // Binding Glide to the fragment ties the request to the fragment's
                            // lifecycle.
                            Glide.with(this@UserInfoFragment)
                                .load(avatarUrl)
                                .placeholder(R.drawable.ic_user_avatar)
                                .circleCrop()
                                .into(binding.avatarImage)
                        }
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.username }
                    .distinctUntilChanged()
                    .collect { username ->
                        textFive.text = username
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.phoneNumber }
                    .distinctUntilChanged()
                    .collect { phone ->
                        textSix.text = phone
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.resultLogout }
                    .distinctUntilChanged()
                    .collect { loggedOut ->
                        if (loggedOut != null) {
                            mainViewModel.clearSession()
                            viewModel.resetError()
                        }
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.resultTakePhotoFailed }
                    .distinctUntilChanged()
                    .collect { takePhotoFailure ->
                        if (takePhotoFailure != null) {
                            requireContext().showToastFromResource(R.string.take_photo_failure)
                            viewModel.resetFeedback()
                        }
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                map { it.resultSelectPhotoFailed }
                    .distinctUntilChanged()
                    .collect { selectPhotoFailure ->
                        if (selectPhotoFailure != null) {
                            requireContext().showToastFromResource(R.string.select_photo_failure)
                            viewModel.resetFeedback()
                        }
                    }
            }
        }
    }

    private
    fun navigateToNextStep(view: View) {
        // The phone number is read from the state snapshot at click time, not from the text view.
        UserInfoFragmentDirections.actionToDeleteAccount(viewModel.uiState.value.phoneNumber).run {
            findNavController().navigate(this)
        }
    }

    private
    fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private
    fun onPhotoClicked(view: View) {
        showPhotoChooser()
    }

    private
    fun navigateToDetails(view: View) {
        // The username argument is likewise read from uiState.value when the user clicks.
        UserInfoFragmentDirections.actionToUpdateUsername(viewModel.uiState.value.username).run {
            findNavController().navigate(this)
        }
    }

    private
    fun showLogoutDialog(view: View) {
        // 构建选项对话框
        val builder = OptionsDialogBuilder().apply {
            setMessage(this@UserInfoFragment.getString(R.string.logout_confirmation))

            // 确定选项
            setPositiveOption(DialogOption(
                text = this@UserInfoFragment.getString(R.string.logout),
                onClick = { dialogFragment -> onLogoutConfirmed(dialogFragment) }
            ))

            // 取消选项
            setNegativeOption(DialogOption(
                text = this@UserInfoFragment.getString(R.string.logout_cancel),
                onClick = { dialogFragment -> onLogoutDismissed(dialogFragment) }
            ))
        }

        // 显示对话框
        builder.show(childFragmentManager, UserInfoFragment::class.simpleName)
    }

    private
    /**
     * The logout outcome does not return here; it arrives through the resultLogout collector in
     * onBindingReady.
     */
    fun onLogoutConfirmed(dialogFragment: DialogFragment) {
        viewModel.logout()
        dialogFragment.dismiss()
    }

    private
    fun onLogoutDismissed(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }

    private
    fun showPhotoChooser() {
        // The titleDialog label lets the sheet's listeners dismiss the outer dialog while this
        // refers to the ActionSheetFragment. The first option only closes the dialog; the second
        // and third start their action before dismissing.
        TitleDialogFragment().run titleDialog@{
            ActionSheetFragment().run {
                setFirstListener {
                    this@titleDialog.dismiss()
                }
                setSecondListener {
                    requestCameraPermission()
                    this@titleDialog.dismiss()
                }
                setThirdListener {
                    launchPhotoPicker()
                    this@titleDialog.dismiss()
                }
                this@titleDialog.setContent(this)
            }
            setShowCloseButton(false)
            show(this@UserInfoFragment.childFragmentManager, UserInfoFragment::class.simpleName)
        }
    }

    private
    fun requestCameraPermission() {
        // Without camera permission, an explanation dialog comes first and its positive option
        // launches the system request. If the permission is already held, the launcher is still
        // used; the system then reports it as granted without prompting, and the callback calls
        // takePhoto.
        if (!requireContext().hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            OptionsDialogBuilder()
                .apply {
                    setTitle(this@UserInfoFragment.getString(R.string.photos_access_required_title))
                    setMessage(this@UserInfoFragment.getString(R.string.photos_access_required_message))
                    setPositiveOption(DialogOption(
                        text = this@UserInfoFragment.getString(R.string.go_to_settings),
                        onClick = { dialogFragment ->
                            permissionIntentActivityResultLauncher.launch(Manifest.permission.CAMERA)
                            dialogFragment.dismiss()
                        }
                    ))
                    setNegativeOption(DialogOption(
                        text = this@UserInfoFragment.getString(R.string.cancel),
                        onClick = { dialogFragment -> dialogFragment.dismiss() }
                    ))
                    setDialogWidth(dp(300))
                    // Not cancelable, so only the two options close this dialog.
                    setCancelable(false)
                }
                .show(childFragmentManager, UserInfoFragment::class.java.simpleName)
        } else {
            permissionIntentActivityResultLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private
    fun takePhoto() {
        // Runs in the view lifecycle scope, so getting the output URI and launching the camera are
        // canceled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val takePhotoUri = viewModel.fetchAvatarUri()
            // With EXTRA_OUTPUT the camera app writes the image to takePhotoUri, which is why the
            // result handler passes no image data on.
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                 putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
             }
            // Launching an intent with no matching activity would throw ActivityNotFoundException,
            // so the missing-app case is checked before launching.
            if (takePhotoIntent.resolveActivity(requireActivity().packageManager) == null) {
                // 没有可处理拍照的应用时提示并返回
                requireContext().showToastFromResource(R.string.no_camera_app)
                dismissLoadingDialog()
                return@launch
            }
            takePhotoIntentActivityResultLauncher.launch(takePhotoIntent)
        }
    }

    private
    fun launchPhotoPicker() {
        selectPhotoActivityResultLauncher.launch(
            PickVisualMediaRequest(PickVisualMedia.ImageOnly)
        )
    }

    private
    fun processTakePhotoResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled capture, is dropped silently.
        // Unlike the picker path, uploadAvatar gets null here instead of a stream.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.uploadAvatar(null)
        }
    }

    private
    fun loadSelectedImage(imageUri: Uri?) {
        if (imageUri != null) {
            try {
                // openInputStream returns a nullable stream. Kotlin's use accepts a null receiver,
                // so a null stream reaches uploadAvatar as null.
                val inputStream = requireContext().contentResolver.openInputStream(imageUri)

                // The stream is closed as soon as uploadAvatar returns, so it must be read inside
                // that call.
                inputStream.use {
                    viewModel.uploadAvatar(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requireContext().showToastMessage("图片读取失败")
            }
        }
    }
}
