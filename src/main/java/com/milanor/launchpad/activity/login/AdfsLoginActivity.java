/*
 * Sign-in page that watches web view navigation for the redirect URL and hands its token to
 * LoginManager.
 */
package com.milanor.launchpad.activity.login;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milanor.launchpad.activity.WebContentActivity;

/**
 * The ADFS sign-in page; its redirect to REDIRECT_URL carries the token to log in with.
 */
public class AdfsLoginActivity extends WebContentActivity {
    public static final String REDIRECT_URL = "https://api.launchpad.example/adfs/done";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the plain client set by the superclass, so redirects from the page load already
        // started there go through this check.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other URL returns false and loads normally in the web view.
                if (!url.startsWith(REDIRECT_URL)) {
                    return false;
                }
                // getQueryParameter returns null when the redirect has no token parameter.
                // Returning true keeps the web view from loading the redirect page itself.
                getLoginManager().loginWithAdfsToken(Uri.parse(url).getQueryParameter("token"), AdfsLoginActivity.this);
                return true;
            }
        });
    }
}
