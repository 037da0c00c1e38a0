package com.milanor.launchpad.activity.login;

import com.milanor.launchpad.activity.WebContentActivity;

public class AdfsLoginActivity extends WebContentActivity {
}
