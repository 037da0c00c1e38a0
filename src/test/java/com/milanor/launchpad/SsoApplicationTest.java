/*
 * Tests the single sign-on web app screen. open builds an app model of type BE_SSO, lets
 * NavigationUtils start the screen from a bare activity, and builds SsoApplicationActivity from
 * the started intent. The activity fetches the app's SSO extension and drives a WebView; the tests
 * call the client's onPageStarted and onPageFinished by hand and read the last loaded URL to see
 * each injected script. Timed steps are reached by advancing the main looper clock, and Volley
 * request-finished listeners count or record the requests.
 */
package com.milanor.launchpad;

import static com.milanor.launchpad.TestSupport.app;
import static com.milanor.launchpad.TestSupport.await;
import static com.milanor.launchpad.TestSupport.idle;
import static com.milanor.launchpad.TestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.RequestQueue;
import com.google.gson.JsonParser;
import com.milanor.launchpad.activity.application.SsoApplicationActivity;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.utils.NavigationUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.SsoRoutes;

@RunWith(RobolectricTestRunner.class)
public class SsoApplicationTest {

    /**
     * Only id and type are set; navigateToSsoApplication turns them into the intent the app itself
     * would start.
     */
    private static ActivityController<SsoApplicationActivity> open(long appId) {
        AppModel app = new AppModel();
        app.setId(appId);
        app.setType(AppModel.AppType.BE_SSO.getType());
        // A bare Activity serves only to capture the intent that navigation starts.
        Activity myApps = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.navigateToSsoApplication(app, myApps);
        return Robolectric.buildActivity(SsoApplicationActivity.class, shadowOf(myApps).getNextStartedActivity()).setup();
    }

    private static WebView webView(long appId) {
        SsoApplicationActivity activity = open(appId).get();
        // Waits because web_view need not be present right after setup.
        await(() -> activity.findViewById(R.id.web_view) != null);
        return (WebView) activity.findViewById(R.id.web_view);
    }

    private static void waitMillis(long millis) {
        // Advances the main looper clock by that many milliseconds, running delayed posts that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void signsInWithDecryptedValuesStepByStep() {
        storeUser("student");
        // App 12 with the student's stored credentials loads its login page directly, in a view
        // with JavaScript on and a user agent ending in Firefox/25.0.
        WebView webView = webView(12);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        assertEquals("https://reading.example/login", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getUserAgentString().endsWith("Firefox/25.0"));

        // The first finish schedules a cookie script 500 ms later: at 499 ms nothing new has
        // loaded, and one more millisecond loads it.
        client.onPageFinished(webView, "https://reading.example/login");
        waitMillis(499);
        assertEquals("https://reading.example/login", shadow.getLastLoadedUrl());
        waitMillis(1);
        assertEquals("javascript: document.cookie = 'lang=en';", shadow.getLastLoadedUrl());

        // A second finish on the same URL injects jQuery, then scripts that fill school, user and
        // password, with the quote in the password escaped. The sign-in button is clicked only if
        // it exists.
        client.onPageFinished(webView, "https://reading.example/login");
        String fill = shadow.getLastLoadedUrl();
        assertTrue(fill.startsWith("javascript: /*! jQuery v3.2.0"));
        assertTrue(fill.contains("$(\"#school\").val(\"North High\")"));
        assertTrue(fill.contains("$(\"#user\").val(\"sam.student\")"));
        assertTrue(fill.contains("$(\"#pass\").val(\"r3ad\\\"ng\")"));
        assertTrue(fill.contains("if ($(\"button.sign-in\").length) { $(\"button.sign-in\").click(); }"));

        // Starting the next page runs submittedCredentials and shows a dialog, which that page's
        // finish hides. 300 ms later the view scrolls to the top.
        client.onPageStarted(webView, "https://reading.example/home", null);
        assertEquals("javascript: submittedCredentials();", shadow.getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, "https://reading.example/home");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitMillis(300);
        assertEquals("javascript: window.scrollTo(0, 0);", shadow.getLastLoadedUrl());

        // A finished about:blank makes the activity reload the last real page, here the home page.
        client.onPageFinished(webView, "about:blank");
        assertEquals("https://reading.example/home", shadow.getLastLoadedUrl());
    }

    @Test
    public void withoutCredentialsOpensPortalAndRefetchesOnSecondPage() {
        // newcomer has no stored credentials for these apps, so app 15 opens the vendor portal
        // with the user's token appended.
        String token = storeUser("newcomer").getGWSToken();
        assertEquals("https://portal.vendor.example/browsersso/15/" + token, shadowOf(webView(15)).getLastLoadedUrl());

        WebView webView = webView(14);
        // App 14's portal URL also carries a classid query.
        String portal = "https://portal.vendor.example/browsersso/14/" + token + "?classid=7";
        assertEquals(portal, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, portal);
        // Credentials for user 1002 are added only after the first portal finish. The second
        // finish then refetches the extension for class 7, finds them and loads the app's login
        // page.
        SsoRoutes.extensions.getAsJsonObject("14").getAsJsonObject("credentials").add("1002",
                JsonParser.parseString("{\"loginPasswordFieldId\": \"#pin\", \"loginPassword\": \"4711\"}"));
        List<String> asked = new ArrayList<>();
        RequestQueue.RequestFinishedListener<Object> listener = request -> asked.add(request.getUrl());
        app().getInjector().requestQueue().addRequestFinishedListener(listener);
        try {
            client.onPageFinished(webView, portal);
            await(() -> "https://math.example/login".equals(shadowOf(webView).getLastLoadedUrl()));
            // Exactly one request is made: the extension lookup for app 14 and class 7.
            assertEquals(Collections.singletonList("https://api.vendor.example/extensions/sso/14/7"), asked);
        } finally {
            // The cleanup runs even when an assertion fails, because SsoRoutes.extensions is
            // static and later tests read it.
            app().getInjector().requestQueue().removeRequestFinishedListener(listener);
            SsoRoutes.extensions.getAsJsonObject("14").getAsJsonObject("credentials").remove("1002");
        }
    }

    @Test
    public void answerAfterLeavingIsIgnoredOrShownOnReturn() {
        storeUser("student");
        RequestQueue queue = app().getInjector().requestQueue();
        int[] finished = {0};
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished[0]++;
        queue.addRequestFinishedListener(listener);
        // Stopping the queue holds both screens' extension fetches until both have left the
        // foreground.
        queue.stop();
        try {
            ActivityController<SsoApplicationActivity> closed = open(12);
            ActivityController<SsoApplicationActivity> backgrounded = open(12);
            // One screen is closed with back and destroyed; the other is only stopped, with its
            // state saved.
            closed.get().onBackPressed();
            closed.pause().stop().destroy();
            backgrounded.pause().stop().saveInstanceState(new Bundle());
            queue.start();
            // Both fetches finish while neither screen is resumed.
            await(() -> finished[0] == 2);
            // Back in the foreground, the stopped screen applies its held answer and loads the
            // login page.
            backgrounded.restart().resume();
            idle();
            WebView webView = (WebView) backgrounded.get().findViewById(R.id.web_view);
            assertEquals("https://reading.example/login", shadowOf(webView).getLastLoadedUrl());
        } finally {
            // Restarts the queue even after a failure so requests in later tests are processed.
            queue.start();
            queue.removeRequestFinishedListener(listener);
        }
    }

    @Test
    public void failedFetchShowsError() {
        storeUser("student");
        // App 99 has no extension on the backend, so the fetch fails and its error text is
        // toasted.
        open(99);
        await(() -> "No SSO extension for this app".equals(ShadowToast.getTextOfLatestToast()));
    }
}
