/*
 * Binding for the main screen that exposes its drawer layout to the activity.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class MainScreenBinding extends PlainBinding {
    public final DrawerLayout drawerLayout;

    MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/main_screen_0");
        // The root view is itself the drawer, so main_screen's root must be a DrawerLayout, or
        // this cast throws ClassCastException.
        this.drawerLayout = (DrawerLayout) root;
    }

    public static MainScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MainScreenBinding(bindingComponent, view);
    }
}
