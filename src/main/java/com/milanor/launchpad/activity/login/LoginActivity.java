/*
 * Screen that hosts LoginFragment in the base activity's container.
 */
package com.milanor.launchpad.activity.login;

import android.os.Bundle;

import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.ui.fragments.login.LoginFragment;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; the fragment manager restores it after recreation.
        if (savedInstanceState == null) {
            showFragment(new LoginFragment(), false);
        }
    }
}
