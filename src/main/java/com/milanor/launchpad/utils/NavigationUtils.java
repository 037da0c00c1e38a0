/*
 * Starts the app's screens with the extras each one reads: login, a titled web page, the ADFS
 * sign-in page for a result, and an SSO app. Each helper builds an explicit Intent and launches it
 * from the given activity or fragment.
 */
package com.milanor.launchpad.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.WebContentActivity;
import com.milanor.launchpad.activity.application.SsoApplicationActivity;
import com.milanor.launchpad.activity.login.AdfsLoginActivity;
import com.milanor.launchpad.activity.login.LoginActivity;
import com.milanor.launchpad.model.apps.AppModel;

public class NavigationUtils {
    public static void navigateToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void navigateToWebContent(String title, String url, Activity activity) {
        activity.startActivity(new Intent(activity, WebContentActivity.class)
                .putExtra(WebContentActivity.EXTRA_TITLE, title)
                .putExtra(WebContentActivity.EXTRA_URL, url));
    }

    public static void navigateToAdfsLoginScreen(int requestCode, Fragment fragment) {
        // The URL carries the client id from the adfs_code string resource and AdfsLoginActivity's
        // REDIRECT_URL; appendQueryParameter percent-encodes both.
        String url = Uri.parse("https://adfs.launchpad.example/adfs/ls/").buildUpon()
                .appendQueryParameter("client_id", fragment.getString(R.string.adfs_code))
                .appendQueryParameter("redirect_uri", AdfsLoginActivity.REDIRECT_URL)
                .build().toString();
        // Started for a result so the outcome returns to this fragment's onActivityResult with
        // requestCode; the ADFS screen reads WebContentActivity's title and URL keys.
        fragment.startActivityForResult(new Intent(fragment.getContext(), AdfsLoginActivity.class)
                .putExtra(WebContentActivity.EXTRA_TITLE, fragment.getString(R.string.login_adfs))
                .putExtra(WebContentActivity.EXTRA_URL, url), requestCode);
    }

    public static void navigateToSsoApplication(AppModel app, Activity activity) {
        // The AppModel travels under the literal key "nu.application.key", so the receiving screen
        // must read that same key.
        activity.startActivity(new Intent(activity, SsoApplicationActivity.class).putExtra("nu.application.key", app));
    }
}
