/*
 * Receives the class whose row was tapped.
 */
package com.milanor.launchpad.callback;

import com.milanor.launchpad.model.classes.Class;

public interface OnClassInteractionCallback {
    void onClassClicked(Class aClass);
}
