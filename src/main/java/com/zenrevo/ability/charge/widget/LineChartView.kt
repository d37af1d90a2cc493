/*
 * Shows a line chart by loading a bundled HTML page into a WebView that fills this layout, then
 * handing chart data to the page as a string through JavaScript. Data passed in before the page
 * has finished loading is held in pendingData and pushed from onPageFinished. Data passed in later
 * goes straight to the page. Only the latest early value is kept, so earlier ones are dropped.
 * JavaScript alerts raised by the page appear as short toasts instead of dialogs.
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

/**
 * 折线图
 */
@SuppressLint("SetJavaScriptEnabled")
class LineChartView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val webView = WebView(context)
    /**
     * Set by onPageFinished and read by updateData, both on the main thread, so the two cannot
     * race.
     */
    private var pageLoaded = false
    /**
     * Holds the most recent data given before the page finished loading; each early call
     * overwrites it.
     */
    private var pendingData: String? = null

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        with(webView.settings) {
            javaScriptEnabled = true
            displayZoomControls = false
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        webView.isScrollContainer = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                pendingData?.let {
                    injectData(it)
                }
            }
        }
        webView.webChromeClient = JsAlertChromeClient(context)
        webView.loadUrl("file:///android_asset/chart/line.html")
    }

    private fun injectData(data: String) {
        // 数据以转义后的JS字符串字面量传入
        webView.evaluateJavascript("javascript:setData(${JSONObject.quote(data)})", null)
    }

    /**
     * 更新数据
     */
    suspend fun updateData(data: String) {
        // WebView calls and the pageLoaded check must run on the main thread, while callers of
        // this suspend function may be on any dispatcher.
        withContext(Dispatchers.Main) {
            // 页面未加载完成时先缓存，加载完成后再传入
            if (!pageLoaded) {
                pendingData = data
                return@withContext
            }
            injectData(data)
        }
    }

    /**
     * 将JS的alert改为Toast显示
     */
    private class JsAlertChromeClient(private val context: Context) : WebChromeClient() {
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Confirming releases the page's pending alert() call, and returning true tells the
            // WebView the alert was handled, so it shows no dialog of its own.
            result?.confirm()
            return true
        }
    }

}
