package com.milanor.launchpad.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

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
        fragment.startActivityForResult(new Intent(fragment.getContext(), AdfsLoginActivity.class), requestCode);
    }

    public static void navigateToSsoApplication(AppModel app, Activity activity) {
        activity.startActivity(new Intent(activity, SsoApplicationActivity.class).putExtra("nu.application.key", app));
    }
}
