/*
 * Activity that shows a page in a JavaScript-enabled web view, with the screen title and URL taken
 * from intent extras.
 */
package com.milanor.launchpad.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.base.BaseActivity;

/**
 * A titled page shown in a web view.
 */
public class WebContentActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the root layout's container, which BaseActivity.onCreate sets up first.
        getLayoutInflater().inflate(R.layout.empty_web_view, (ViewGroup) findViewById(R.id.container), true);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps link navigation inside this web view instead of passing it to an
        // outside browser; AdfsLoginActivity swaps in its own client after this runs.
        webView.setWebViewClient(new WebViewClient());
        setScreenTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
