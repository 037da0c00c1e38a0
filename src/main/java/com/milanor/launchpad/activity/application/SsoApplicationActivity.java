package com.milanor.launchpad.activity.application;

import com.milanor.launchpad.activity.base.BaseActivity;

/**
 * The screen of a BE_SSO app (extra "nu.application.key"): its extension, then SsoApplicationFragment.
 */
public class SsoApplicationActivity extends BaseActivity {
}
