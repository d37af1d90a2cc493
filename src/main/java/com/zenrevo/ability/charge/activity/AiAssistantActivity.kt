package com.zenrevo.ability.charge.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenrevo.ability.charge.R
import app.ui.binding.WebViewBinding
import app.ui.KeyboardVisibilityHelper
import app.util.Logger
import app.charge.viewmodel.AiAssistantViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlin.math.roundToInt

class AiAssistantActivity : BaseInjectActivity() {


    /**
     * Obtained lazily and scoped to this activity, so the same view model and its state outlive
     * configuration changes.
     */
    private val viewModel by viewModels<AiAssistantViewModel>()

    /**
     * Assigned in onCreate before setupWebView and subscribeUi receive it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebViewBinding

    /**
     * Returns the bottom navigation bar height in pixels, or 0. On R and later it reads the live
     * window insets, so a hidden or side-mounted bar gives 0. Earlier versions fall back to the
     * framework dimension, which does not reflect the current orientation or whether the bar is
     * shown.
     */
    private fun getNavigationBarHeight(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = (getSystemService(WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val insets =
                metrics.windowInsets.getInsets(WindowInsets.Type.navigationBars())
            // Only the bottom side is returned; a side-mounted bar in landscape is handled by the
            // caller as a left or right inset.
            if (insets.bottom > 0) {
                return insets.bottom
            }
        } else {
            // A permanent menu key is taken to mean there is no on-screen bar, so this falls
            // through to 0.
            if (!ViewConfiguration.get(this).hasPermanentMenuKey()) {
                val resourceId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else 0
            }
        }
        return 0
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(viewBinding: WebViewBinding) {
        // Static call, so remote inspection is off for every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)
        val settings = viewBinding.webView.settings
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)

        settings.setJavaScriptEnabled(true)

        settings.setDomStorageEnabled(true)
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.log("onPageFinished: $url")
                // Runs on every finish, including pages whose main frame failed, so the spinner
                // always stops.
                viewModel.stopLoading()

                // Once the page has been shown, later finishes such as in-page navigations leave
                // the error and ready state alone.
                if (viewBinding.webView.visibility == View.VISIBLE) return

                // show the page only if the main frame loaded without error
                if (retryPending) {
                    viewModel.clearError()
                    viewModel.setReady()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.log("onPageStarted: $url")
                // Cleared by onReceivedError, so onPageFinished sees false if the main frame failed
                // since this page load began.
                retryPending = true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Logger.log("onReceivedError: $error")
                // Only main-frame failures block showing the page; a failed image or script still
                // lets the page become ready.
                if (request?.isForMainFrame == true) retryPending = false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // With a null request this is the string "null", which matches no prefix and goes
                // to the default handling.
                val requestUrl = request?.url.toString()
                if (requestUrl.startsWith("tel:")) {
                    // ACTION_DIAL only pre-fills the dialer, so no call-phone permission is
                    // needed.
                    val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse(requestUrl) }
                    startActivity(intent)
                    return true
                } else if (requestUrl.startsWith("command://openLink?url=")) {
                    // Everything after the prefix is passed on unchanged as the target URI, with
                    // no decoding.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(requestUrl.removePrefix("command://openLink?url="))
                    )
                    startActivity(intent)
                    return true
                } else if (requestUrl == "command://close") {
                    finish()
                    return true
                }
                // The default returns false, so any other URL is loaded inside the WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun onRetryClicked(view: View) {
        viewModel.load()
    }

    private fun subscribeUi(viewBinding: WebViewBinding) {
        // Each state field is collected in its own coroutine, and distinctUntilChanged means a
        // view is updated only when its own field changes. All four coroutines stop with the
        // activity's lifecycle.
        lifecycleScope.launch {
            viewModel.state
                .map { it.showRetry }
                .distinctUntilChanged()
                .collect {
                    Logger.log("showRetry: $it")
                    viewBinding.layout.visibility = if (it) View.VISIBLE else View.GONE
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.showLoading }
                .distinctUntilChanged()
                .collect {
                    Logger.log("showLoading: $it")
                    viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
                    // Keeps the spinner drawn above the WebView and the retry layout.
                    if (it) viewBinding.progressBar.bringToFront()
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.showWebView }
                .distinctUntilChanged()
                .collect {
                    Logger.log("showWebView: $it")
                    // INVISIBLE rather than GONE keeps the WebView's layout size while it is
                    // hidden. onPageFinished relies on it being non-VISIBLE until setReady.
                    viewBinding.webView.visibility = if (it) View.VISIBLE else View.INVISIBLE
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.url }
                .distinctUntilChanged()
                .collect {
                    Logger.log("url: $it")
                    viewBinding.webView.loadUrl(it)
                }
        }
    }
    /**
     * True from page start until a main-frame error; it starts true so a finish with no preceding
     * start still counts as success.
     */
    private var retryPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both scrims are transparent, and the bar icon colour follows the system light or dark
        // theme.
        val statusBarStyle = SystemBarStyle.auto(0, 0)
        enableEdgeToEdge(statusBarStyle = statusBarStyle)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tip_index)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        KeyboardVisibilityHelper.attach(this)

        // safe area insets in dp, taken from the display cutout
        val mDensity = resources.displayMetrics.density
        var top = 0
        var left = 0
        var right = 0
        var bottom = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cutout = windowManager.defaultDisplay.cutout
            // All four insets stay 0 when there is no cutout or it has no bounding rects.
            if (cutout != null && cutout.boundingRects.isNotEmpty()) {
                top = (cutout.safeInsetTop / mDensity).roundToInt()
                left = (cutout.safeInsetLeft / mDensity).roundToInt()
                right = (cutout.safeInsetRight / mDensity).roundToInt()
                bottom = (cutout.safeInsetBottom / mDensity).roundToInt()
            }
        }

        // The navigation bar is added on top of any bottom cutout; for example, a 126 px bar at
        // density 3 adds 42 dp.
        bottom += (getNavigationBarHeight() / mDensity).roundToInt()
        // Adds a side navigation bar, as in landscape, to the left or right inset; below R no side
        // inset is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val navInsets = (getSystemService(WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                .windowInsets.getInsets(WindowInsets.Type.navigationBars())
            left += (navInsets.left / mDensity).roundToInt()
            right += (navInsets.right / mDensity).roundToInt()
        }

        Logger.log("onCreate: safeInsetLeft=$left, safeInsetRight=$right, safeInsetTop=$top, safeInsetBottom=$bottom")

        // set safe area margin
        viewModel.setSafeAreaInsets(top, left, right, bottom)

        // setup WebView
        setupWebView(binding)

        // bind event
        binding.footerText.setOnClickListener { onRetryClicked(it) }

        // subscribe ui
        subscribeUi(binding)
    }
}
