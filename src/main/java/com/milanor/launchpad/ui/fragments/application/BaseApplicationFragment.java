/*
 * Shows an app's page in a fragment that holds a WebView. onCreate takes the UserManager from the
 * application's injector, and onCreateView inflates the empty web view layout. onViewCreated then
 * finds the WebView, asks the subclass for its BaseCustomWebView, and lastly has the subclass
 * attach its client, which may be an AppBrowser that shows progress during each page load.
 */
package com.milanor.launchpad.ui.fragments.application;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;
import com.milanor.launchpad.ui.view.webview.BaseCustomWebView;

/**
 * An app shown in a web view; subclasses give the web view's form and client.
 */
public abstract class BaseApplicationFragment extends BaseFragment {
    protected WebView appWebView;
    protected BaseCustomWebView baseCustomWebView;
    protected UserManager userDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This needs an attached activity whose application is a LaunchpadApp, or the cast fails.
        // userDb is set before super.onCreate, so it is ready for anything that runs from there
        // on.
        userDb = ((LaunchpadApp) getActivity().getApplication()).getInjector().userManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // appWebView is assigned before both abstract calls, so subclasses can use it inside
        // getAppWebView and setAppViewClient.
        appWebView = (WebView) view.findViewById(R.id.web_view);
        baseCustomWebView = getAppWebView();
        setAppViewClient();
    }

    protected abstract void setAppViewClient();

    /**
     * Called once from onViewCreated, and its result is kept in baseCustomWebView.
     */
    public abstract BaseCustomWebView getAppWebView();

    /**
     * Shows progress while a page loads.
     */
    protected class AppBrowser extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the progress indicator, and onPageFinished dismisses it.
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress();
        }
    }
}
