package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SpecialAppCardBinding extends AppCardBinding {

    SpecialAppCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SpecialAppCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/special_app_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpecialAppCardBinding(bindingComponent, view);
    }
}
