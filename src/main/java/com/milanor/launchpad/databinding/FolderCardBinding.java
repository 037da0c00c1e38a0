/*
 * Binding for a folder card; it reuses AppCardBinding's name view and setVariable, which accepts
 * BR.folder, under the folder_card tag.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FolderCardBinding extends AppCardBinding {

    FolderCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/folder_card_0");
    }

    public static FolderCardBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FolderCardBinding(bindingComponent, view);
    }
}
