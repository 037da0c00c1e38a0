/*
 * Shows a Google sign-in page in a WebView and watches its navigations for the OAuth redirect URI.
 * When a navigation targets that URI, it wraps the URL in a GoogleAuthorizationEvent, posts it on
 * the shared event bus and closes itself. The start page comes from the launching intent's
 * AUTH_URL_KEY extra.
 */
package com.tallalio.cloud.integration.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.api.client.auth.oauth2.AuthorizationCodeResponseUrl;
import com.tallalio.cloud.integration.R;
import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.model.constants.Constants;
import com.tallalio.cloud.integration.model.event.GoogleAuthorizationEvent;

public class GoogleDriveLoginActivity extends Activity {

    public static final String AUTH_URL_KEY = "auth_url";

    protected WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.empty_web_view);

        webView = (WebView) this.findViewById(R.id.web_view);
        // The SuppressLint annotation on onCreate silences the lint warning that enabling
        // JavaScript raises.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(getWebViewClient());
        webView.loadUrl(getIntent().getStringExtra(AUTH_URL_KEY));
    }

    /**
     * Back answers as a denied sign-in, so the authenticator waiting for the redirect unregisters.
     */
    @Override
    public void onBackPressed() {
        // The redirect carries an error and no code, so the Google authenticator finds an empty
        // code and reports failure; finish runs inside this call.
        getWebViewClient().shouldOverrideUrlLoading(webView, Constants.LOCALHOST_REDIRECT_URI + "?error=access_denied");
    }

    /**
     * Returns a new client on each call, so subclasses can override it to supply their own.
     */
    protected WebViewClient getWebViewClient() {
        return new GoogleLoginWebViewClient();
    }

    protected class GoogleLoginWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean tokenReceived = false;

            // The OAuth redirect target carries the authorization response
            if (url.startsWith(Constants.LOCALHOST_REDIRECT_URI)) {
                EventBusManager.getInstance().post(new GoogleAuthorizationEvent(new AuthorizationCodeResponseUrl(url)));
                finish();
                tokenReceived = true;
            }

            // True tells the WebView the redirect was handled, so it never loads it; any other URL
            // loads normally.
            return tokenReceived;
        }
    }
}
