/*
 * Wraps a given WebView: it turns on JavaScript at construction and passes settings, the client
 * and content loading through to that view. Subclasses reach the context and the web view through
 * the protected fields.
 */
package com.milanor.launchpad.ui.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Wraps an app's web view: JavaScript on, and what the app fragments set and load.
 */
public class BaseCustomWebView {
    protected final Context context;
    protected final WebView webView;

    /**
     * The lint suppression only silences the warning; JavaScript runs in every page this view
     * loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BaseCustomWebView(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean canOpen) {
        // Only changes whether scripts may open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(canOpen);
    }

    public void setUserAgent(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadData(String data) {
        // Passes data as the page content itself, typed text/html and declared UTF-8, rather than
        // as an address.
        webView.loadData(data, "text/html", "UTF-8");
    }
}
