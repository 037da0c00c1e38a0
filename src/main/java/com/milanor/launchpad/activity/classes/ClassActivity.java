package com.milanor.launchpad.activity.classes;

import com.milanor.launchpad.activity.base.BaseActivity;

public class ClassActivity extends BaseActivity {
}
