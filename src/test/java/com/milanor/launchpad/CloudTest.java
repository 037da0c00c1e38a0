package com.milanor.launchpad;

import static com.milanor.launchpad.TestSupport.app;
import static com.milanor.launchpad.TestSupport.await;
import static com.milanor.launchpad.TestSupport.backend;
import static com.milanor.launchpad.TestSupport.idle;
import static com.milanor.launchpad.TestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.login.GoogleLoginActivity;
import com.milanor.launchpad.activity.login.LoginActivity;
import com.milanor.launchpad.model.drive.Drive;
import com.milanor.launchpad.model.events.GoogleAuthenticationEvent;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;
import com.tallalio.cloud.integration.activity.DropBoxLoginActivity;
import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;
import com.tallalio.cloud.integration.activity.OneDriveLoginActivity;
import com.tallalio.cloud.integration.business.CloudManagerFactory;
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
    private final List<GoogleAuthenticationEvent> events = new ArrayList<>();
    private MainMenuActivity menu;
    private ListView list;

    public void onEvent(GoogleAuthenticationEvent event) {
        events.add(event);
    }

    @Test
    public void googleLoginPostsTokensAndRegistersGoogleDrive() {
        EventBus.getDefault().register(this);
        googleLogin("http://localhost/?code=google-code-student");
        await(() -> events.size() == 1);
        assertEquals("student", backend().userForToken(events.get(0).getIdToken()).get("username").getAsString());
        assertTrue(CloudManagerFactory.getCloudManagers().get(Drive.GOOGLE_DRIVE).isLoggedIn());

        googleLogin("http://localhost/?code=unknown");
        await(() -> events.size() == 2);
        googleLogin("http://localhost/?error=access_denied");
        assertFalse(events.get(1).isSuccess() || events.get(2).isSuccess());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void filesListsDrivesAndTheirState() {
        storeUser("student");
        app().onCreate();
        openFiles();
        assertEquals("[Google Drive: Not signed in, OneDrive: Not signed in, Dropbox: Not signed in, "
                + "Cloud drive: Signed in, School network: Signed in]", rows().toString());
        list.performItemClick(null, 3, 3);
        idle();
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void googleDriveSignInKeepsTokensUntilLogout() {
        openFiles();
        list.performItemClick(null, 0, 0);
        redirect(started(menu, GoogleDriveLoginActivity.class), "http://localhost/?code=google-code-newcomer");
        await(() -> rows().get(0).endsWith(": Signed in"));
        new GoogleCloudAuthenticator.Builder(app(), R.raw.client).build().logout();
        assertFalse(new GoogleCloudAuthenticator.Builder(app(), R.raw.client).build().isLoggedIn());
    }

    @Test
    public void dropboxSignInTakesTokenFromRedirect() {
        ActivityController<DropBoxLoginActivity> dropbox = dropboxLogin();
        String state = shadowOf(dropbox.get()).getNextStartedActivity().getData().getQueryParameter("state");
        dropbox.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("db-launchpad-dropbox-placeholder://1/connect"
                + "?oauth_token=oauth2:&oauth_token_secret=dropbox-token&uid=7&state=" + state)));
        idle();
        assertEquals("Dropbox: Signed in", rows().get(2));
        assertTrue(new DropBoxAuthenticator.Builder(app(), "key", "app").build().isLoggedIn());
    }

    @Test
    public void oneDriveSignInStoresTokenFromRedirect() {
        openFiles();
        list.performItemClick(null, 1, 1);
        GoogleDriveLoginActivity login = started(menu, OneDriveLoginActivity.class);
        assertTrue(shadowOf((WebView) login.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://login.live.com/"));
        redirect(login, "http://localhost/#access_token=onedrive-token&token_type=bearer");
        idle();
        assertEquals("OneDrive: Signed in", rows().get(1));
        OneDriveAuthenticator next = new OneDriveAuthenticator.Builder(app(), "id").build();
        assertTrue(next.isLoggedIn());
        next.logout();
        assertFalse(next.isLoggedIn());
    }

    @Test
    public void failedDriveSignInsShowErrorAndStaySignedOut() {
        openFiles();
        list.performItemClick(null, 1, 1);
        redirect(started(menu, OneDriveLoginActivity.class), "http://localhost/?error=access_denied");
        awaitError();
        list.performItemClick(null, 0, 0);
        redirect(started(menu, GoogleDriveLoginActivity.class), "http://localhost/?code=unknown");
        awaitError();
        dropboxLogin().pause().resume();
        awaitError();
        assertEquals("[Google Drive: Not signed in, OneDrive: Not signed in, Dropbox: Not signed in]",
                rows().subList(0, 3).toString());
    }

    private static void awaitError() {
        await(() -> ShadowToast.showedToast("Could not sign in to this drive"));
        ShadowToast.reset();
    }

    private void googleLogin(String redirect) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.google_login).performClick();
        redirect(started(login, GoogleLoginActivity.class), redirect);
    }

    private ActivityController<DropBoxLoginActivity> dropboxLogin() {
        openFiles();
        list.performItemClick(null, 2, 2);
        idle();
        ActivityController<DropBoxLoginActivity> dropbox = Robolectric.buildActivity(DropBoxLoginActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        idle();
        return dropbox;
    }

    private void openFiles() {
        storeUser("newcomer");
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.navigateToSection(NavigationDrawerFragment.NavigationType.FILES);
        idle();
        list = (ListView) menu.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
            rows.add(row.get("name") + ": " + row.get("state"));
        }
        return rows;
    }

    private static <T extends GoogleDriveLoginActivity> T started(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void redirect(GoogleDriveLoginActivity login, String url) {
        WebView webView = login.findViewById(R.id.web_view);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
