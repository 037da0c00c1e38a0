package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FolderCardBinding extends AppCardBinding {

    FolderCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FolderCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/folder_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FolderCardBinding(bindingComponent, view);
    }
}
