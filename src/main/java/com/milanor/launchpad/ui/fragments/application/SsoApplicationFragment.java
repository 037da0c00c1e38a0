/*
 * Opens an SSO web app in a WebView and logs the user in automatically. handleSsoExtension
 * collects selector/encrypted-value pairs, and decryptNextString and decryptString decrypt them
 * one at a time through a JavaScript AES routine into the shared credentials map. When that chain
 * ends, the WebView loads the extension's login URL, or a portal URL when nothing was decrypted.
 * SsoAppClient then uses finished pages to run the pre-auth script, inject the jQuery
 * fill-and-submit code and run the post-auth script. If pages keep finishing with no credentials,
 * getExtension refetches the extension and the chain restarts.
 */
package com.milanor.launchpad.ui.fragments.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.R;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.SsoExtensionParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.ssoapps.SsoExtension;
import com.milanor.launchpad.model.ssoapps.SsoSelector;
import com.milanor.launchpad.model.ssoapps.SsoUserAuth;
import com.milanor.launchpad.ui.view.webview.BaseCustomWebView;
import com.milanor.launchpad.ui.view.webview.SsoAppCustomWebView;
import com.milanor.launchpad.utils.AssetFileUtils;
import com.milanor.launchpad.utils.CollectionUtils;
import com.milanor.launchpad.utils.CryptUtils;
import com.milanor.launchpad.utils.jsevaluator.JsEvaluator;
import com.milanor.launchpad.utils.jsevaluator.interfaces.JsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * class to handle SSO apps
 */

public class SsoApplicationFragment extends BaseApplicationFragment {
    private SsoExtension ssoExtension;
    private SsoUserAuth ssoUserAuth;
    private AsyncTask processHtmlPageTask;
    private String aes256Script;
    private JsEvaluator jsEvaluator;
    private String tokenMd5;

    /**
     * Maps a raw selector to its decrypted value, already escaped for a double-quoted JavaScript
     * string. It is never cleared, so a restarted chain adds to or overwrites earlier entries.
     */
    private Map<String, String> credentials = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SsoExtensionRequestListener rewrites these arguments after a refetch, so a recreated
        // fragment starts from the newer extension.
        ssoExtension = getArguments().getParcelable("nu.ssoExtension.key");
        ssoUserAuth = getArguments().getParcelable("nu.userAuth.key");
        jsEvaluator = new JsEvaluator(getActivity());
        aes256Script = AssetFileUtils.getContentOfAsset(getActivity(), R.raw.aes);

        // tokenMD5 will be used to decrypt the username and password
        tokenMd5 = CryptUtils.md5(userDb.getUser().getGWSToken());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // enable the cookies for this webview
        CookieManager.getInstance().setAcceptCookie(true);
        // Starts the decryption chain, whose end loads the first page; it needs ssoExtension from
        // onCreate.
        handleSsoExtension();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // set the title of this activity.
        setTitle(ssoExtension.getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // cancel the task for processing html page
        if (processHtmlPageTask != null) {
            processHtmlPageTask.cancel(true);

            processHtmlPageTask = null;
        }
    }

    @Override
    protected void setAppViewClient() {
        SsoAppClient ssoAppClient = new SsoAppClient();
        // Lets scripts open windows automatically and sends a fixed desktop browser user-agent
        // string.
        baseCustomWebView.setJavaScriptCanOpenWindowsAutomatically(true);
        baseCustomWebView.setUserAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0");
        baseCustomWebView.setWebViewClient(ssoAppClient);
    }

    @Override
    public BaseCustomWebView getAppWebView() {
        return new SsoAppCustomWebView(getActivity(), appWebView, ssoExtension);
    }


    /**
     * The boolean flags make the pre-auth script, credential fill, submit notice and post-auth
     * script each happen at most once per client instance.
     */
    private class SsoAppClient extends AppBrowser {
        private String prevUrl; //url_address
        /**
         * Set by shouldOverrideUrlLoading and cleared on each page start; while it is true,
         * onPageFinished skips every script step.
         */
        private boolean redirected = false;
        private boolean saveCredentials = false;
        private boolean preAuthScriptExecuted = false;
        private boolean fillCredentials = false;
        private boolean submittedCredentials = false;
        private boolean postAuthScriptExecuted = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            redirected = false;

            // After the fill, the next page start is taken as the submission and is reported once
            // to the page's submittedCredentials function.
            if (fillCredentials && !submittedCredentials) { //if the credentials were filled in but not yet reported as submitted
                submittedCredentials = true;
                baseCustomWebView.loadUrl("javascript: submittedCredentials();"); //notify the page script that the credentials were submitted
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On a blank or missing URL the last recorded page is restored, and a prevUrl that is
            // not a valid URL is handed to loadData as content.
            if (url == null || url.isEmpty() || url.equals("about:blank")) {
                if (URLUtil.isValidUrl(prevUrl)) baseCustomWebView.loadUrl(prevUrl);
                else baseCustomWebView.loadData(prevUrl);
            } else if (credentials.size() == 0) { //no decrypted credentials to fill in
                // With nothing decrypted, the first such finished page only sets the flag. The
                // second one triggers getExtension; for example, the portal page finishes, then
                // another page finishes, and the refetch starts.
                if (!saveCredentials) saveCredentials = true;
                else getExtension();
            } else { //credentials are available
                prevUrl = url;
                if (!redirected) { //If URI has not redirected
                    //if the pre-auth script has not been executed yet
                    if (!preAuthScriptExecuted && !TextUtils.isEmpty(ssoExtension.getPreAuthScript())) {
                        preAuthScriptExecuted = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String jsPreAuthScript = ssoExtension.getPreAuthScript();
                                baseCustomWebView.loadUrl(jsPreAuthScript);
                            }
                        }, ssoExtension.getPreAuthDelay());
                    } else if (!fillCredentials && credentials.size() > 0) {//if you did not entered credential and credential size > 0
                        fillCredentials = true; //fill the credentials to enter the value in other html elements eg., username, password
                        String submitSelector = "";
                        //find the selector of the submit button
                        for (SsoSelector selector : ssoExtension.getSelectors()) {
                            if (selector.getType() == SsoSelector.SelectorType.SUBMIT) {
                                submitSelector = escapeJsString(selector.getSel());
                                break;
                            }
                        }

                        String fillCredentialsScript = "";
                        String checkCredentialsScript = "";
                        String submitCredentialsScript = "";
                        int index = 0;
                        //build the fill, check and submit scripts from the credentials
                        for (String rawKey : credentials.keySet()) {
                            String key = escapeJsString(rawKey);
                            fillCredentialsScript += "$(\"" + key + "\").val(\"" + credentials.get(rawKey) + "\").attr(\"value\", \"" + credentials.get(rawKey) + "\");";
                            checkCredentialsScript += "$(\"" + key + "\").val() === \"" + credentials.get(rawKey) + "\"";
                            if (index == credentials.size() - 1) {
                                submitCredentialsScript = "if ($(\"" + submitSelector + "\").length) { $(\"" + submitSelector + "\").click(); } else { $(\"" + key + "\").closest(\"form\").submit(); }";
                            } else {
                                checkCredentialsScript += " && ";
                            }

                            index++;

                        }

                        //Loads the Javascript code to login using credentials
                        Context context = view.getContext().getApplicationContext();
                        // jQuery is prepended, then String.format places the fill, submit and
                        // check scripts as the first, second and third template arguments.
                        String fillCredentialsJs = "javascript: " +
                                AssetFileUtils.getContentOfAsset(context, R.raw.jquery_3_2_0) +
                                String.format(AssetFileUtils.getContentOfAsset(context, R.raw.credentials),
                                        fillCredentialsScript,
                                        submitCredentialsScript,
                                        checkCredentialsScript);
                        baseCustomWebView.loadUrl(fillCredentialsJs);

                    } else if (!postAuthScriptExecuted && !TextUtils.isEmpty(ssoExtension.getPostAuthScript())) {
                        //run the post-auth script once
                        postAuthScriptExecuted = true;
                        // Post-auth runs once with its own delay, and only on a page after the
                        // fill step.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String jsPostAuthScript = ssoExtension.getPostAuthScript();
                                baseCustomWebView.loadUrl(jsPostAuthScript);
                            }
                        }, ssoExtension.getPostAuthDelay());
                    }
                }
            }
        }

        //Called When the Webpage is redirected
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this WebView itself and returns true; the flag stays set until the
            // next page start.
            redirected = true;
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * @param rawCredentials iterator over selector/encrypted value pairs
     */
    private void decryptString(final Iterator<Pair<String, String>> rawCredentials) {
        // Requires hasNext, which decryptNextString checks before each call. A pair missing a
        // selector or a ciphertext is skipped with no JavaScript call.
        final Pair<String, String> rawCredential = rawCredentials.next();
        if (TextUtils.isEmpty(rawCredential.first) || TextUtils.isEmpty(rawCredential.second)) {
            // if nothing to decrypt, continue to the next one
            decryptNextString(rawCredentials);
        } else {
            // Calls aesDecryption with the ciphertext and tokenMd5. The callback stores a
            // non-empty result before moving on, so decryptions run strictly one after another; a
            // repeated selector keeps the later value.
            jsEvaluator.callFunction(aes256Script,
                    new JsCallback() {
                        @Override
                        public void onResult(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                // escape for use inside a double-quoted JavaScript string
                                credentials.put(rawCredential.first, escapeJsString(value));
                            }

                            decryptNextString(rawCredentials);
                        }
                    },
                    "aesDecryption",
                    rawCredential.second, tokenMd5);
        }
    }

    private static String escapeJsString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c < 0x20 || c == '\'' || c == '<' || c == '>' || c == '%'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void decryptNextString(Iterator<Pair<String, String>> rawCredentials) {
        if (rawCredentials.hasNext()) {
            decryptString(rawCredentials);
        } else {
            // With no credentials, the portal URL takes the app id, user token and class id. The
            // class id query is added only for ids of 0 or more, and String.format ignores the
            // third argument otherwise; for example, class id -1 gives the two-segment form.
            if (credentials.size() == 0) {
                String urlTemplate;
                if (ssoExtension.getClassId() >= 0) {
                    urlTemplate = "https://portal.vendor.example/browsersso/%1$d/%2$s?classid=%3$d";
                } else {
                    urlTemplate = "https://portal.vendor.example/browsersso/%1$d/%2$s";
                }

                baseCustomWebView.loadUrl(String.format(Locale.ENGLISH, urlTemplate,
                        ssoExtension.getAppId(),
                        userDb.getUser().getGWSToken(),
                        ssoExtension.getClassId()));
            } else {
                // With credentials, the login page opens and SsoAppClient fills it when it
                // finishes.
                baseCustomWebView.loadUrl(ssoExtension.getLoginUrl());
            }
        }
    }

    private void handleSsoExtension() {
        // Extension selectors come first, then the username and password field ids when user auth
        // exists. An empty list ends the chain at once and leads to the portal URL.
        List<Pair<String, String>> rawCredentials = new ArrayList<>();
        for (SsoSelector selector : ssoExtension.getSelectors()) {
            rawCredentials.add(Pair.create(selector.getSel(), selector.getValue()));
        }

        if (ssoUserAuth != null) {
            rawCredentials.add(Pair.create(ssoUserAuth.getLoginUsernameFieldId(), ssoUserAuth.getLoginUsername()));
            rawCredentials.add(Pair.create(ssoUserAuth.getLoginPasswordFiledId(), ssoUserAuth.getLoginPassword()));
        }

        decryptNextString(rawCredentials.iterator());
    }

    private void getExtension() {
        // The class id goes into the path only when it is above 0, so 0 and negative ids leave the
        // last segment empty.
        String classIdText = ssoExtension.getClassId() > 0 ? String.valueOf(ssoExtension.getClassId()) : "";
        getRequestQueue().add(
                new ApiRequest<>(Request.Method.GET,
                        String.format(Locale.ENGLISH,
                                "https://api.vendor.example/extensions/sso/%1$d/%2$s",
                                ssoExtension.getAppId(), classIdText), new SsoExtensionRequestListener(),
                        new SsoExtensionParser())
                        .withAuth()
        );
    }

    private class SsoExtensionRequestListener implements RequestListener<SsoExtension> {

        @Override
        public void onErrorResponse(VolleyError error) {
            handleError(error);
        }

        @Override
        public void onResponse(SsoExtension response) {
            // Only status 1 is acted on. The new extension and the first user auth replace the
            // fields, are written back into the arguments, and the chain restarts.
            if (response.getStatus() == 1) {
                ssoExtension = response;
                ssoUserAuth = CollectionUtils.isEmpty(response.getUserauth()) ? null : response.getUserauth().get(0);

                getArguments().putParcelable("nu.ssoExtension.key", ssoExtension);
                getArguments().putParcelable("nu.userAuth.key", ssoUserAuth);

                handleSsoExtension();
            }
        }
    }
}
