/*
 * Switches the main content to the drawer section picked.
 */
package com.milanor.launchpad.callback;

import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;

public interface NavigationCallback {
    void navigateToSection(NavigationDrawerFragment.NavigationType type);
}
