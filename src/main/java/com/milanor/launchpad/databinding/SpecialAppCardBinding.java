/*
 * Reuses the AppCardBinding behaviour for the special app card layout, passing that layout's tag
 * so the root view is checked against it.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SpecialAppCardBinding extends AppCardBinding {

    SpecialAppCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/special_app_card_0");
    }

    public static SpecialAppCardBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SpecialAppCardBinding(bindingComponent, view);
    }
}
