/*
 * Shows the splash layout for two seconds, then sends the user to MainMenuActivity if logged in or
 * to the login screen otherwise, and closes itself. The delay runs through a Handler message with
 * what set to 0. onDestroy removes that message, so a destroyed activity never navigates.
 */
package com.milanor.launchpad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.utils.NavigationUtils;
import com.splunk.mint.Mint;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    private static final long SPLASH_SCREEN_DELAY = 2000;

    private SplashHandler splashHandler;

    @Inject
    UserManager userManager;

    @Inject
    AppsManager appsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        ((LaunchpadApp)getApplication()).getInjector().inject(this);

        // The handler reads userManager when it fires, so the injection above must come first.
        splashHandler = new SplashHandler(this);
        splashHandler.sendEmptyMessageDelayed(0, SPLASH_SCREEN_DELAY);

        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (splashHandler != null) {
            splashHandler.removeMessages(0);
            splashHandler = null;
        }
    }

    /**
     * Static, with a weak reference, so the pending message keeps the handler alive without
     * stopping the activity from being garbage-collected.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> splashActivityWeakReference;

        SplashHandler(SplashActivity splashActivity) {
            splashActivityWeakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity splashActivity = splashActivityWeakReference.get();

            // A cleared reference means the activity is gone, and the message is dropped.
            if (splashActivity != null) {
                if (splashActivity.userManager.isLoggedIn()) {
                    Intent intent = new Intent(splashActivity, MainMenuActivity.class);
                    splashActivity.startActivity(intent);
                } else {
                    NavigationUtils.navigateToLogin(splashActivity);
                }

                // Finishing takes the splash screen off the back stack, so pressing Back on the
                // next screen does not return here.
                splashActivity.finish();
            }
        }
    }
}
