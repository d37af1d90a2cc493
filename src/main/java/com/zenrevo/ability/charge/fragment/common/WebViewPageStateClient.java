package com.zenrevo.ability.charge.fragment.common;

import app.ui.binding.WebViewProgressBinding;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handle internal Web View events related to state of the current Page
 */
public final class WebViewPageStateClient extends WebViewClient
{
    /**
     * View Binding of the web view screen
     */
    final WebViewProgressBinding binding;

    /**
     * Constructor
     *
     * @param binding View Binding
     */
    WebViewPageStateClient(final WebViewProgressBinding binding)
    {
        super();
        // The same binding the fragment uses, so these callbacks switch the visible views of that
        // screen.
        this.binding = binding;
    }

    /**
     * Called when page loading is started.
     *
     * @param view    The WebView that is initiating the callback.
     * @param url     The url to be loaded.
     * @param favicon The favicon for this page if it already exists in the database.
     */
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);

        //  enable visibility of the progress bar
        binding.webView.setVisibility(View.GONE);
        // Runs on every load, including back navigation, so the page stays hidden until
        // onPageFinished shows it again.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called when there is an error loading a page.
     *
     * @param view    The WebView that is initiating the callback.
     * @param request The original request.
     * @param error   Information about the error.
     */
    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error)
    {
        // Changes no views; visibility stays as set by onPageStarted and onPageFinished.
        super.onReceivedError(view, request, error);
    }

    /**
     * Called when page loading is finished.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  Finished page loading URL.
     */
    @Override
    public void onPageFinished(final WebView view, final String url)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);

        //  make Web Page to be visible to the User after full page loading
        binding.progressBar.setVisibility(View.GONE);
        // Undoes onPageStarted: the progress bar is hidden and the page shown.
        binding.webView.setVisibility(View.VISIBLE);
    }
}
