/*
 * Hosts a full-size WebView that loads a bundled bar chart page and passes it data through the
 * page's JavaScript setData function. Data sent before the page finishes loading is held in
 * pendingData and replayed from onPageFinished. After that, setData evaluates the script at once.
 * JavaScript alerts from the page appear as short Toasts instead of dialogs.
 */
package com.zenrevo.ability.charge.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
class BarChartView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val webView: WebView = WebView(context)

    private var pageLoaded = false
    /**
     * Only the latest early value is kept, because each call made before the page loads overwrites
     * it.
     */
    private var pendingData: String? = null

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        webView.settings.javaScriptEnabled = true
        webView.settings.setDisplayZoomControls(false)
        webView.settings.setSupportZoom(false) // 关闭 WebView 的系统自带缩放手势
        webView.settings.setBuiltInZoomControls(false)
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.isScrollContainer = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                pendingData?.let { evaluateSetData(it) }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // 使用 Toast 显示 alert 消息
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // Confirming lets the page's alert call return, and returning true stops the
                // WebView from showing its own dialog.
                result?.confirm()
                return true
            }
        }
        webView.loadUrl("file:///android_asset/chart/bar.html")

    }

    /**
     * 设置数据，页面未加载完成时先缓存，加载完成后再传入
     */
    suspend fun setData(data: String) = withContext(Dispatchers.Main) {
            // Running on the main thread keeps this check and the WebView call on the same thread
            // that delivers onPageFinished.
            if (!pageLoaded) {
                pendingData = data
                return@withContext
            }
            evaluateSetData(data)
    }

    private fun evaluateSetData(data: String) {
        // JSONObject.quote turns the data into one quoted, escaped JavaScript string literal, so
        // its contents reach setData as text rather than as code.
        val jsCode = "javascript:setData(${JSONObject.quote(data)})"
        webView.evaluateJavascript(jsCode, null)
    }


}
