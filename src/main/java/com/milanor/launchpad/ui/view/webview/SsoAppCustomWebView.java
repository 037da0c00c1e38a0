/*
 * Web view wrapper for SSO apps; construction passes the context and web view to
 * BaseCustomWebView, which enables JavaScript.
 */
package com.milanor.launchpad.ui.view.webview;

import android.content.Context;
import android.webkit.WebView;

import com.milanor.launchpad.model.ssoapps.SsoExtension;

/**
 * The web view of an SSO app.
 */
public class SsoAppCustomWebView extends BaseCustomWebView {
    public SsoAppCustomWebView(Context context, WebView webView, SsoExtension ssoExtension) {
        super(context, webView);
    }
}
