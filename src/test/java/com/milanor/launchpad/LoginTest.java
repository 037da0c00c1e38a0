/*
 * Drives the login screen under Robolectric against the test backend: each test reaches the login
 * activity through the splash screen, fills the username and password fields and clicks login. It
 * then waits for the main menu to be started, or for a toast, dialog or field error. The helpers
 * share the login field, which setup fills before each test and some tests replace to act like a
 * later app start. The ADFS test passes a sign-in intent through the web view client's redirect
 * handling and hands the result back to the login activity by hand. The Google test posts
 * authentication events on the default EventBus.
 */
package com.milanor.launchpad;

import static com.milanor.launchpad.TestSupport.await;
import static com.milanor.launchpad.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.WebContentActivity;
import com.milanor.launchpad.activity.login.AdfsLoginActivity;
import com.milanor.launchpad.activity.login.LoginActivity;
import com.milanor.launchpad.model.events.GoogleAuthenticationEvent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Login activity under test; open sets it before each test, and keptCredentialsLogIn and
     * passwordChangeThenLogsIn use new instances built without the splash intent.
     */
    private LoginActivity login;

    @Before
    public void open() {
        // Calling backend() first makes sure BackendServer.start() has run before any activity
        // sends a request.
        backend();
        // Builds the login activity from the intent the splash screen started, so it launches the
        // way the app's own start does.
        login = buildActivity(LoginActivity.class, StartTest.startSplash()).setup().get();
        // Runs pending main looper work so the screen's first posts are done before a test touches
        // it.
        TestSupport.idle();
    }

    /**
     * The generic findViewById casts the view to EditText at the call site, so passing the id of
     * another view type fails with ClassCastException.
     */
    private EditText field(int id) {
        return login.findViewById(id);
    }

    /**
     * Empty strings are typed as given, so the validation cases can trigger field errors.
     */
    private void logIn(String username, String password) {
        field(R.id.login_username).setText(username);
        field(R.id.login_password).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /**
     * The wait only peeks, leaving the intent queued; getNextStartedActivity then takes it and
     * checks that it targets MainMenuActivity.
     */
    private static void awaitMenu(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls through TestSupport.await until the latest toast text equals the expected message,
     * failing after ten seconds.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the ADFS activity from the sign-in intent and checks that it loaded the ADFS
     * authorize page. It then feeds REDIRECT_URL with a token query to the web view client, which
     * is how the page signals completion.
     */
    private static AdfsLoginActivity redirect(Intent signIn, String token) {
        AdfsLoginActivity adfs = buildActivity(AdfsLoginActivity.class, signIn).setup().get();
        WebView web = adfs.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl()
                .startsWith("https://adfs.launchpad.example/adfs/ls/?client_id=launchpad&"));
        shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, AdfsLoginActivity.REDIRECT_URL + "?token=" + token);
        return adfs;
    }

    @Test
    public void logsInAndNextStartShowsMenu() {
        // An empty username sets an error on the username field, and an empty password with a
        // username sets one on the password field.
        logIn("", "secret");
        assertNotNull(field(R.id.login_username).getError());
        logIn("student", "");
        assertNotNull(field(R.id.login_password).getError());
        // No dialog has appeared yet, so neither invalid input got past local validation.
        assertNull(ShadowDialog.getLatestDialog());
        // A wrong password reaches the backend and comes back as a toast, not as a field error.
        logIn("student", "wrong");
        awaitToast("Wrong username or password");
        logIn("student", "secret");
        awaitMenu(login);
        // Running the splash again after a successful login leads straight to the main menu,
        // because the user was stored.
        assertEquals(MainMenuActivity.class.getName(), StartTest.startSplash().getComponent().getClassName());
    }

    @Test
    public void keptCredentialsLogIn() {
        logIn("student", "secret");
        awaitMenu(login);
        // Counts the dialogs shown so far, so the next check proves that opening the login screen
        // again shows no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        login = buildActivity(LoginActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        ((CheckBox) login.findViewById(R.id.remember_password_checkbox)).setChecked(true);
        // The remember checkbox was set just above, so this login keeps the credentials. A fresh
        // login screen then goes to the menu with no input at all.
        logIn("student", "secret");
        awaitMenu(login);
        awaitMenu(buildActivity(LoginActivity.class).setup().get());
    }

    @Test
    public void unicHidesSchoolCode() {
        // Checking enableUNIC removes the school code field from layout with GONE, not INVISIBLE,
        // and unchecking shows it again.
        CheckBox unic = login.findViewById(R.id.enableUNIC);
        unic.setChecked(true);
        assertEquals(View.GONE, field(R.id.login_school_code).getVisibility());
        unic.setChecked(false);
        assertEquals(View.VISIBLE, field(R.id.login_school_code).getVisibility());
    }

    @Test
    public void chosenDomainLogsIn() {
        // These credentials make login ask for a domain in a list dialog; the wait ends once its
        // list view exists.
        logIn("teacher", "south1");
        await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        // Picks the second entry (index 1), after which the stored user's domain name must be
        // south.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        awaitMenu(login);
        assertEquals("south", TestSupport.app().getInjector().userManager().getUser().getUserDomainName());
    }

    @Test
    public void passwordChangeThenLogsIn() {
        // The seed user at index 3 gets a temporary password and a flag requiring a change, so
        // login leads to the change-password form instead of the menu.
        backend().users().get(3).addProperty("password", "temporary");
        backend().users().get(3).addProperty("mustChangePassword", true);
        ((CheckBox) login.findViewById(R.id.remember_password_checkbox)).setChecked(true);
        // Remember is checked before logging in, so the changed password is kept for the last
        // check.
        logIn("newcomer", "temporary");
        await(() -> field(R.id.new_password) != null);
        View change = login.findViewById(R.id.change_password);
        // An empty submit sets an error on the new password, a mismatch sets one on the
        // confirmation, and only matching values go through.
        change.performClick();
        assertNotNull(field(R.id.new_password).getError());
        field(R.id.new_password).setText("fresh1");
        field(R.id.confirm_password).setText("fresh2");
        change.performClick();
        assertNotNull(field(R.id.confirm_password).getError());
        field(R.id.confirm_password).setText("fresh1");
        change.performClick();
        awaitMenu(login);
        // A new login screen goes to the menu by itself using the kept, changed credentials.
        awaitMenu(buildActivity(LoginActivity.class).setup().get());
    }

    @Test
    public void adfsLogsInOnce() {
        // The ADFS button starts a sign-in activity; the same intent is reused for both attempts
        // below.
        login.findViewById(R.id.adfs_login).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // The backend rejects this token, so the invalid cloud user message is toasted and the
        // ADFS activity ends with RESULT_CANCELED.
        AdfsLoginActivity adfs = redirect(signIn, "bad");
        awaitToast(login.getString(R.string.invalid_cloud_user));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adfs).getResultCode());

        // A token issued for the first seed user lets the ADFS activity finish with RESULT_OK.
        // Login still starts nothing until it receives that result.
        adfs = redirect(signIn, backend().issueToken(backend().users().get(0)));
        await(adfs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adfs).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Delivering the activity result to login is what makes it open the menu.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, null);
        awaitMenu(login);
    }

    @Test
    public void privacyPage() {
        // Privacy starts WebContentActivity, which shows the Privacy title and loads the privacy
        // page URL.
        login.findViewById(R.id.privacy).performClick();
        Activity page = buildActivity(WebContentActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("Privacy", ((EditText) page.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.launchpad.example/privacy/",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void googleSignIn() {
        // An event built with no arguments is treated as a failed sign-in and gives the generic
        // error toast.
        EventBus.getDefault().post(new GoogleAuthenticationEvent());
        awaitToast(login.getString(R.string.generic_error));
        // An event carrying a token for the second seed user logs in, and the stored user then has
        // id 2001.
        EventBus.getDefault().post(new GoogleAuthenticationEvent(backend().issueToken(backend().users().get(1)), "", ""));
        awaitMenu(login);
        assertEquals("2001", TestSupport.app().getInjector().userManager().getUser().getUserId());
    }
}
