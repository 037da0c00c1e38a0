/*
 * Home screen that inflates the drawer layout into the base activity's container and wires a
 * drawer toggle to the toolbar. It also swaps section fragments into the main content area when
 * the drawer fragment reports a choice through NavigationCallback.
 */
package com.milanor.launchpad.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.ViewGroup;

import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.callback.NavigationCallback;
import com.milanor.launchpad.databinding.MainScreenBinding;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;
import com.milanor.launchpad.ui.fragments.classes.MyClassesFragment;
import com.milanor.launchpad.ui.fragments.files.FilesFragment;
import com.milanor.launchpad.ui.fragments.myapps.MyAppsFragment;

/**
 * The logged-in home: My Apps first, and a drawer that switches between the sections.
 */
public class MainMenuActivity extends BaseActivity implements NavigationCallback {
    private MainScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches main_screen inside the root layout's container, so super.onCreate must run
        // first to set that root.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_screen,
                (ViewGroup) findViewById(R.id.container), true);
        // The toggle links the drawer to the toolbar's navigation button; the two strings are the
        // open and close descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar), R.string.open_menu, R.string.close_menu);
        binding.drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();
        // Only on first creation; after recreation the fragment manager restores the drawer and
        // section fragments itself, and adding them again would reset the chosen section to My
        // Apps.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navigation_drawer, new NavigationDrawerFragment()).commit();
            navigateToSection(NavigationDrawerFragment.NavigationType.MY_APPS);
        }
    }

    @Override
    public void navigateToSection(NavigationDrawerFragment.NavigationType type) {
        Fragment fragment;
        switch (type) {
            case MY_CLASSES:
                fragment = new MyClassesFragment();
                break;
            case FILES:
                fragment = new FilesFragment();
                break;
            // MY_APPS and any other type not listed above fall back to My Apps.
            default:
                fragment = new MyAppsFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        // Closing after the swap shows the new section at once when the choice came from the open
        // drawer.
        binding.drawerLayout.closeDrawers();
    }
}
