/*
 * Shows the discussion of the class passed in the intent, with the class name as the screen title.
 */
package com.milanor.launchpad.activity.classes;

import android.os.Bundle;

import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.model.classes.Class;
import com.milanor.launchpad.ui.fragments.classes.MessagesFragment;

/**
 * A class's name and discussion, from the extras "class" and "class_details".
 */
public class ClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects a Class parcelable under "class"; the title is set on every creation, because
        // the view model is rebuilt each time.
        setScreenTitle(((Class) getIntent().getParcelableExtra("class")).getName());
        // The messages fragment is added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            showFragment(new MessagesFragment(), false);
        }
    }
}
