/*
 * Hosts the main navigation graph and turns changes in the MainViewModel UI state into screen
 * actions: update prompts, a return to login after the session is cleared, and notices for logout
 * or a login on another device. Each of the four collectors in onCreate maps one field of uiState
 * and uses distinctUntilChanged, so a value fires only when it changes. Most handlers then call
 * the matching consume method so the field can fire again later. The update flow runs from
 * showAppUpdatePopupDialog into companion helpers that either download and install an APK behind a
 * progress dialog or open a store page. The launcher registered in onCreate brings the user back
 * from the unknown-sources settings screen to install the downloaded file.
 */
package com.zenrevo.ability.charge

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import app.dialog.DialogOption
import app.dialog.OptionsDialogBuilder
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.Logger
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import app.ui.ToastUtils
import app.charge.viewmodel.MainViewModel

class MainActivity : BaseActivity() {

    private val viewModel by viewModels<MainViewModel>()
    /**
     * Assigned at the end of onCreate and used only by openUnknownSourcesSettings. Registration
     * has to happen in onCreate because result launchers must be registered before the activity
     * reaches STARTED.
     */
    private lateinit var appUpdateActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Only a successful result opens the dialog; a failed Result or null is ignored. The
        // dialog method consumes the value itself, so the field returns to null before the next
        // check.
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.map { it.resultAppUpdateInfo }.distinctUntilChanged().collect { result ->
                result?.getOrNull()?.let { info ->
                    showAppUpdatePopupDialog(info)
                }
            }
        }

        // The login destination is given with popUpTo on mainNavGraph inclusive, so no screen of
        // the signed-in graph stays on the back stack.
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.map { it.resultClearSession }.distinctUntilChanged().collect { result ->
                if (result != null) {
                    // The clear-session result stays in UI state until consumed, so it is consumed
                    // right after navigating to login, which replaces the whole back stack.
                    Navigation.findNavController(this@MainActivity, R.id.nav_host_fragment).navigate(R.id.login_fragment, null,
                        navOptions { popUpTo(R.id.mainNavGraph) { inclusive = true } })
                    viewModel.consumeClearSessionResult()
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // The order matters: the toast is shown first, then the session is cleared, then the
            // event is consumed so it does not fire again.
            viewModel.uiState.map { it.eventAlreadyLogout }.distinctUntilChanged().collect { event ->
                if (event != null) {
                    ToastUtils.showToastFromResource(this@MainActivity, R.string.app_update_already_logout)
                    viewModel.clearSession()
                    viewModel.consumeAlreadyLogoutEvent()
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // This event is not consumed here but only when the user confirms the dialog. If the
            // activity is recreated while the event is still set, the dialog is shown again.
            viewModel.uiState.map { it.eventLoggedInFromAnotherDevice }.distinctUntilChanged().collect { event ->
                if (event != null) {
                    showLoggedInFromAnotherDeviceDialog()
                }
            }
        }

        appUpdateActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAppUpdateResult(this@MainActivity, result)
        }
    }

    /**
     * Consuming first resets the result, so the same info cannot reopen the dialog through the
     * collector. On a skipped prompt the dialog appears when skipTime is a multiple of five: a
     * skipTime of 0 or 10 shows it, while 7 only raises the counter.
     */
    private fun showAppUpdatePopupDialog(info: AbbAppUpdateInfo) {
        viewModel.consumeAppUpdateInfoResult()
        when {
            // Info whose android flag is false is ignored completely.
            info.android ->
                when {
                    // update
                    info.newVersion > info.currentVersion -> {
                        // the dialog is shown when the user asked for the check, when the update is forced,
                        // or on every fifth skip
                        if (viewModel.uiState.value.checkUpdateFromUser || info.force || info.skipTime % 5 == 0) {
                            with(OptionsDialogBuilder()) {
                                setTitle(this@MainActivity.getString(R.string.update_app))
                                setMessage(this@MainActivity.getString(R.string.normal_update_message))
                                // An optional update gets Update and Later buttons. A forced
                                // update gets a custom view with only an update control, so there
                                // is no choice to decline.
                                if (!info.force) {
                                    setPositiveOption(
                                        DialogOption(
                                            this@MainActivity.getString(R.string.update),
                                        ) { dialog ->
                                            onUpdateConfirmed(info, this@MainActivity, dialog)
                                        }
                                    )
                                    setNegativeOption(
                                        DialogOption(this@MainActivity.getString(R.string.update_later)) { dialog ->
                                            onUpdateLaterClicked(this@MainActivity, info, dialog)
                                        }
                                    )
                                } else {
                                    val customView = LayoutInflater.from(this@MainActivity)
                                        .inflate(R.layout.dialog_force_update, null, false)
                                    customView.findViewById<TextView>(R.id.tv_message).apply {
                                        text = this@MainActivity.getString(R.string.update)
                                        textSize = 16f
                                        setTypeface(typeface, Typeface.BOLD)
                                    }
                                    customView.findViewById<View>(R.id.tv_update).setOnClickListener {
                                        onForceUpdateClicked(info, this@MainActivity, it)
                                    }
                                    setCustomView(customView)
                                }
                                // The dialog cannot be cancelled by back or by touching outside,
                                // so it closes only through its own buttons.
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                // The builder's hash code serves as the fragment tag.
                                show(supportFragmentManager, hashCode().toString())
                            }
                        } else {
                            // A prompt that was suppressed still counts as a skip for this
                            // newVersion.
                            viewModel.increaseAppUpdateSkipCounter(info.newVersion)
                        }
                    }

                    // no update
                    viewModel.uiState.value.checkUpdateFromUser -> {
                        // When no newer version exists, feedback is shown only for a check the
                        // user started; automatic checks stay silent.
                        ToastUtils.showToastFromResource(this, R.string.is_latest_version)
                    }

                    else -> {
                        // do nothing
                    }
                }
        }
    }

    companion object {

        private fun onUpdateConfirmed(
            info: AbbAppUpdateInfo,
            activity: MainActivity,
            dialog: DialogFragment
        ) {
            onClickUpdate(info, activity)
        }

        private fun onForceUpdateClicked(
            info: AbbAppUpdateInfo,
            activity: MainActivity,
            it: View
        ) {
            onClickUpdate(info, activity)
        }

        /**
         * Chooses between downloading and installing the APK in the app and opening a store page,
         * depending on the literal comparison below. The retry button calls this method again.
         */
        private fun onClickUpdate(info: AbbAppUpdateInfo, activity: MainActivity) {
            Logger.debug("onClickUpdate: $info")
            if ("huawei" == "self") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O on, installing an APK needs the install-unknown-apps
                    // permission. Without it the user gets a dialog pointing to settings, and the
                    // method returns before any download starts.
                    if (!activity.packageManager.canRequestPackageInstalls()) {
                        val dialog = OptionsDialogBuilder()
                        dialog.setTitle(activity.getString(R.string.install_unknown_apps_title))
                        dialog.setPositiveOption(
                            DialogOption(
                                activity.getString(R.string.install_unknown_apps_settings),
                            ) {
                                openUnknownSourcesSettings(activity, it)
                            }
                        )
                        dialog.setNegativeOption(
                            DialogOption(
                                activity.getString(R.string.install_unknown_apps_later),
                            ) {
                                dismissDialog(it)
                            }
                        )
                        dialog.show(activity.supportFragmentManager, dialog.hashCode().toString())
                        return
                    }
                }

                // The download starts first. The progress dialog then follows progressAppUpdate
                // from uiState.
                activity.viewModel.downloadAppUpdate(info)

                val customView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_progress_app_update, null, false)
                val dialog = OptionsDialogBuilder()
                dialog.setTitle(activity.getString(R.string.update_app))
                dialog.setCustomView(customView)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // Cancel only dismisses the dialog and makes no call to the view model.
                customView.findViewById<TextView>(R.id.tv_update_cancel).setOnClickListener { view ->
                    dialog.dismiss()
                }
                // Retry closes this dialog and runs the whole flow again, which starts a new
                // download and opens a new dialog.
                customView.findViewById<TextView>(R.id.tv_retry_update).setOnClickListener { view ->
                    dialog.dismiss()
                    onClickUpdate(info, activity)
                }
                dialog.show(activity.supportFragmentManager, dialog.hashCode().toString())

                // The collector runs in the dialog's lifecycleScope, so it stops when the dialog
                // is destroyed.
                dialog.lifecycleScope.launch {
                    activity.viewModel.uiState.map { it.progressAppUpdate }.distinctUntilChanged().collect { result ->
                        try {
                            // getOrThrow turns a failed Result into an exception, which the catch
                            // block shows as the failure layout.
                            val resultData = result?.getOrThrow()
                            // The fraction is scaled to a whole percent and truncated, so 0.456
                            // becomes 45. A null result counts as 0.
                            val progress = ((resultData?.progress ?: 0f) * 100).toInt()
                            Logger.debug("onClickUpdate: progress=$resultData ${progress}")
                            // The dialog's view can be null before it is created; the safe calls
                            // then skip the update for that emission.
                            dialog.view?.apply {
                                findViewById<ProgressBar>(R.id.pb_update)?.apply {
                                    this.progress = progress
                                }
                                findViewById<TextView>(R.id.tv_progress)?.apply {
                                    this.text = "$progress%"
                                }
                            }

                            val file = resultData?.file
                            // Installation starts only when progress is exactly 1f and a file is
                            // present.
                            if (resultData?.progress == 1f && file != null) {
                                installApk(activity, file)
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            // On failure the progress section is swapped for the failure section
                            // that holds the retry and cancel buttons.
                            customView.findViewById<View>(R.id.ll_update_failure).visibility =
                                View.VISIBLE
                            customView.findViewById<View>(R.id.ll_update_progress).visibility =
                                View.GONE
                        }
                    }
                }
            } else {
                // For this store value a hint toast is shown, and the intent is restricted to that
                // store's package below.
                val isTencentMarket = "huawei" == "yingyongbao"
                if (isTencentMarket) {
                    ToastUtils.showToastFromResource(activity, R.string.update_tencent_app)
                }
                // The market scheme lets any installed store app that handles it open this app's
                // detail page.
                val url = "market://details?id=com.zenrevo.ability.charge"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (isTencentMarket) {
                    intent.setPackage("com.tencent.android.qqdownloader")
                }
                // NEW_TASK starts the store in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no app can handle the intent, startActivity throws. The error is only logged
                // and the user sees nothing.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Logger.error("AppUpdate", "onClickUpdate: ")
                }
            }
        }

        private fun onUpdateLaterClicked(
            activity: MainActivity,
            info: AbbAppUpdateInfo,
            dialog: DialogFragment
        ) {
            // Records the skip for this version before closing, so the skipTime check decides the
            // next automatic prompt.
            activity.viewModel.increaseAppUpdateSkipCounter(info.newVersion)
            dialog.dismiss()
        }

        /**
         * Opens the per-app unknown-sources settings page for this package through the launcher,
         * so that returning from it reaches onAppUpdateResult.
         */
        private fun openUnknownSourcesSettings(activity: MainActivity, it: DialogFragment) {
            it.dismiss()
            val intent = Intent()
                .setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                .setData(
                    Uri.parse(String.format("package:%s", "com.zenrevo.ability.charge"))
                )
            activity.appUpdateActivityResultLauncher.launch(intent)
        }

        private fun dismissDialog(it: DialogFragment) {
            it.dismiss()
        }

        /**
         * Installs only if uiState already holds a downloaded file after the user returns with
         * RESULT_OK. Any other result does nothing.
         */
        private fun onAppUpdateResult(activity: MainActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.viewModel.uiState.value.progressAppUpdate?.getOrNull()?.file?.let {
                    installApk(activity, it)
                }
            }
        }

        /**
         * The authority string has to match the FileProvider declared in the manifest. The
         * read-URI grant lets the installer read the content URI.
         */
        private fun installApk(activity: MainActivity, file: File) {
            val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                data = FileProvider.getUriForFile(
                    activity,
                    "com.zenrevo.ability.charge.fileProvider",
                    file
                )
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            activity.startActivity(intent)
        }

        /**
         * Dismisses the dialog, consumes the event so it stops firing, and then clears the
         * session.
         */
        private fun onLoggedInElsewhereConfirmed(
            activity: MainActivity,
            dialog: DialogFragment,
        ) {
            dialog.dismiss()
            activity.viewModel.consumeLoggedInFromAnotherDeviceEvent()
            activity.viewModel.clearSession()
        }
    }

    /**
     * The fixed tag names this dialog in the fragment manager. Because the dialog cannot be
     * cancelled, confirming it is the only way the event gets consumed.
     */
    private fun showLoggedInFromAnotherDeviceDialog() {
        with(OptionsDialogBuilder()) {
            setTitle(this@MainActivity.getString(R.string.logged_in_from_another_device_title))
            setPositiveOption(
                DialogOption(
                    text = this@MainActivity.getString(R.string.logged_in_from_another_device_ok),
                ) { dialog ->
                    onLoggedInElsewhereConfirmed(this@MainActivity, dialog)
                }
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show(supportFragmentManager, "showLoggedInFromAnotherDeviceDialog")
        }
    }
}
