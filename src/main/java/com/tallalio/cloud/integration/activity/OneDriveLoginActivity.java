/*
 * Reuses the Google Drive sign-in screen but swaps its WebViewClient. A redirect to the localhost
 * URI is caught, any access token is saved to default preferences, and OneDriveAuthenticationEvent
 * is posted before the screen closes.
 */
package com.tallalio.cloud.integration.activity;

import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.model.constants.Constants;
import com.tallalio.cloud.integration.model.event.OneDriveAuthenticationEvent;

/**
 * Microsoft's sign-in page; its redirect carries the access token in the fragment.
 */
public class OneDriveLoginActivity extends GoogleDriveLoginActivity {
    public static final String ACCESS_TOKEN_KEY = "onedrive_access_token";

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(Constants.LOCALHOST_REDIRECT_URI)) {
                    return false;
                }
                String token = Uri.parse(url.replace('#', '?')).getQueryParameter("access_token");
                if (token != null) {
                    PreferenceManager.getDefaultSharedPreferences(OneDriveLoginActivity.this).edit()
                            .putString(ACCESS_TOKEN_KEY, token).apply();
                }
                // Posted even with no token, e.g. after "?error=access_denied", so the listener
                // can detect failure from the missing key.
                EventBusManager.getInstance().post(new OneDriveAuthenticationEvent());
                finish();
                return true;
            }
        };
    }
}
