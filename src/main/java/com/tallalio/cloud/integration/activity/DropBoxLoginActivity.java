package com.tallalio.cloud.integration.activity;

import android.app.Activity;

public class DropBoxLoginActivity extends Activity {
}
