package com.milanor.launchpad.activity.myapps;

import com.milanor.launchpad.activity.base.BaseActivity;

public class HistoryActivity extends BaseActivity {
}
