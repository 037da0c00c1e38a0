package com.milanor.launchpad.activity.login;

import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;

/**
 * The Google sign-in screen of the login page.
 */
public class GoogleLoginActivity extends GoogleDriveLoginActivity {
}
