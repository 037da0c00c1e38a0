/*
 * Screen that hosts HistoryFragment in the base activity's container.
 */
package com.milanor.launchpad.activity.myapps;

import android.os.Bundle;

import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.ui.fragments.myapps.HistoryFragment;

public class HistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; the fragment manager restores it after recreation.
        if (savedInstanceState == null) {
            showFragment(new HistoryFragment(), false);
        }
    }
}
