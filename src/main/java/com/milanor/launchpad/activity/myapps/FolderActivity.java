package com.milanor.launchpad.activity.myapps;

import android.os.Bundle;

import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.ui.fragments.myapps.FolderFragment;

/**
 * One folder of My Apps; the folder comes in the extras, under FolderFragment's argument key.
 */
public class FolderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FolderFragment fragment = new FolderFragment();
            fragment.setArguments(getIntent().getExtras());
            showFragment(fragment, false);
        }
    }
}
