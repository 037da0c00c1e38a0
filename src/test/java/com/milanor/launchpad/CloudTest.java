/*
 * Robolectric tests for sign-in: Google login through the backend, the Files section's drive list,
 * and Google Drive, Dropbox and OneDrive sign-in, each with a failed redirect and then a
 * successful one. Web sign-in screens are driven by building the activity the app just started and
 * calling its WebViewClient with a localhost redirect URL, so no page is loaded. Helpers such as
 * backend, idle, await, app and storeUser come statically from TestSupport.
 */
package com.milanor.launchpad;

import static com.milanor.launchpad.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.login.GoogleLoginActivity;
import com.milanor.launchpad.activity.login.LoginActivity;
import com.milanor.launchpad.model.events.GoogleAuthenticationEvent;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;
import com.tallalio.cloud.integration.activity.DropBoxLoginActivity;
import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;
import com.tallalio.cloud.integration.activity.OneDriveLoginActivity;
import com.tallalio.cloud.integration.business.dropbox.DropBoxAuthenticator;
import com.tallalio.cloud.integration.business.google.GoogleCloudAuthenticator;
import com.tallalio.cloud.integration.business.onedrive.OneDriveAuthenticator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Set by onEvent while the test is registered on greenrobot's default EventBus; googleLogin
     * waits for it.
     */
    private GoogleAuthenticationEvent event;
    /**
     * The Files section's list view, set by openFiles and used by rows and item clicks.
     */
    private ListView list;

    /**
     * greenrobot EventBus finds subscriber methods by the name onEvent, so this name must stay.
     */
    public void onEvent(GoogleAuthenticationEvent event) {
        this.event = event;
    }

    @Test
    public void googleLogin() {
        backend();
        EventBus.getDefault().register(this);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.google_login).performClick();
        redirect(GoogleLoginActivity.class, "?code=code-student");
        // The token exchange completes asynchronously, so the test polls until the event arrives.
        await(() -> event != null);
        EventBus.getDefault().unregister(this);
        // The code "code-student" must end as a token that the backend maps to username "student".
        assertEquals("student", backend().userForToken(event.getIdToken()).get("username").getAsString());
    }

    @Test
    public void filesListDrives() {
        storeUser("student");
        app().onCreate();
        openFiles();
        // The three cloud drives come first and are signed out; the two remaining drives show as
        // signed in for the stored user.
        assertEquals("[Google Drive: Not signed in, OneDrive: Not signed in, Dropbox: Not signed in, "
                + "Cloud drive: Signed in, School network: Signed in]", rows().toString());
    }

    @Test
    public void googleDriveSignIn() {
        backend();
        openFiles();
        // Row positions: 0 Google Drive, 1 OneDrive, 2 Dropbox, as the expected row order shows.
        list.performItemClick(null, 0, 0);
        // An unknown code must fail with the "Sign-in failed" toast before the retry.
        redirect(GoogleDriveLoginActivity.class, "?code=unknown");
        awaitError();
        list.performItemClick(null, 0, 0);
        redirect(GoogleDriveLoginActivity.class, "?code=code-newcomer");
        await(() -> rows().get(0).endsWith(": Signed in"));
        // A freshly built authenticator must see the sign-in, so the state is persisted rather
        // than held in the instance; logout must clear it for later instances too.
        GoogleCloudAuthenticator next = new GoogleCloudAuthenticator.Builder(app(), R.raw.client).build();
        assertTrue(next.isLoggedIn());
        next.logout();
        assertFalse(new GoogleCloudAuthenticator.Builder(app(), R.raw.client).build().isLoggedIn());
    }

    @Test
    public void dropboxSignIn() {
        openFiles();
        dropboxRedirect("not_approved=true");
        awaitError();
        // A successful redirect with token, secret and uid; the state parameter echoes the one
        // sent, as the SDK expects.
        dropboxRedirect("oauth_token=oauth2:&oauth_token_secret=token&uid=7");
        assertEquals("Dropbox: Signed in", rows().get(2));
        assertTrue(new DropBoxAuthenticator.Builder(app(), "key", "app").build().isLoggedIn());
    }

    @Test
    public void oneDriveSignIn() {
        openFiles();
        list.performItemClick(null, 1, 1);
        redirect(OneDriveLoginActivity.class, "?error=access_denied");
        awaitError();
        list.performItemClick(null, 1, 1);
        // The token arrives in the fragment, which OneDriveLoginActivity turns into a query before
        // reading it.
        redirect(OneDriveLoginActivity.class, "#access_token=token");
        assertEquals("OneDrive: Signed in", rows().get(1));
        OneDriveAuthenticator next = new OneDriveAuthenticator.Builder(app(), "id").build();
        next.logout();
        assertFalse(next.isLoggedIn());
    }

    private static void awaitError() {
        await(() -> ShadowToast.showedToast("Sign-in failed"));
    }

    /**
     * Clicks the Dropbox row and starts the SDK's screen. It then reads the state from the browser
     * intent that screen launched and delivers the redirect back as a new intent.
     */
    private void dropboxRedirect(String query) {
        list.performItemClick(null, 2, 2);
        ActivityController<DropBoxLoginActivity> dropbox = started(DropBoxLoginActivity.class);
        idle();
        Uri browser = shadowOf(app()).getNextStartedActivity().getData();
        dropbox.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("db-launchpad-dropbox-placeholder://1/connect?"
                + query + "&state=" + browser.getQueryParameter("state"))));
    }

    /**
     * Starts the main menu, opens Files, runs pending work, and keeps the content fragment's root
     * view as the list.
     */
    private void openFiles() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.navigateToSection(NavigationDrawerFragment.NavigationType.FILES);
        idle();
        list = (ListView) menu.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each item is a map whose "name" and "state" entries become "name: state".
            Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
            rows.add(row.get("name") + ": " + row.get("state"));
        }
        return rows;
    }

    /**
     * Waits for a started activity, checks its class, and builds it from that intent;
     * getNextStartedActivity consumes it, so the next call sees the following start.
     */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Feeds the page's WebViewClient a localhost URL plus the given query or fragment, standing
     * for the sign-in server's redirect.
     */
    private static void redirect(Class<? extends GoogleDriveLoginActivity> type, String query) {
        WebView page = started(type).get().findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost/" + query);
    }
}
