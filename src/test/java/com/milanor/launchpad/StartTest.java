/*
 * Tests where the app goes after its splash screen and, once a user is stored, how the main menu's
 * navigation drawer switches sections. startSplash builds the splash activity, advances the main
 * looper two seconds and returns the intent the splash started. LoginTest reuses it, so it has
 * package access and asserts that the splash has finished. Without a stored user the target is the
 * login screen; after saveUser it is the main menu.
 */
package com.milanor.launchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.login.LoginActivity;
import com.milanor.launchpad.model.domain.User;
import com.milanor.launchpad.ui.fragments.classes.MyClassesFragment;
import com.milanor.launchpad.ui.fragments.files.FilesFragment;
import com.milanor.launchpad.ui.fragments.myapps.MyAppsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish within two seconds of main looper time, or the next assertion
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startsIntoLoginScreenWithoutStoredUser() {
        Intent next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every login control, including the ADFS, Google and privacy buttons, is visible on a
        // first start.
        for (int id : new int[]{R.id.login_username, R.id.login_password, R.id.login_school_code, R.id.enableUNIC,
                R.id.remember_password_checkbox, R.id.login, R.id.adfs_login, R.id.google_login, R.id.privacy}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }

    @Test
    public void startsIntoMainMenuWithStoredUserAndDrawerSwitchesSections() {
        // A user with just an id and a token is enough for the splash to pick the main menu.
        User user = new User();
        user.setUserId("1");
        user.setGWSToken("token");
        ((LaunchpadApp) RuntimeEnvironment.getApplication()).getInjector().userManager().saveUser(user);

        Intent next = startSplash();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // My Apps is the section shown first.
        assertTrue(content(menu) instanceof MyAppsFragment);
        assertEquals("My Apps", title(menu));

        // The drawer's list is the first child of the navigation_drawer container.
        ListView drawer = (ListView) ((ViewGroup) menu.findViewById(R.id.navigation_drawer)).getChildAt(0);
        // Clicking positions 1 and then 2 switches to My Classes and then Files; each idle lets
        // the fragment transaction run.
        drawer.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(menu) instanceof MyClassesFragment);
        assertEquals("My Classes", title(menu));
        drawer.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(menu) instanceof FilesFragment);
    }

    private static String title(MainMenuActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static Fragment content(MainMenuActivity activity) {
        // Returns whichever fragment currently fills main_content.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
